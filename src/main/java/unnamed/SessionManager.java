package unnamed;

/** The payment SDK's session: the token the server hands out, and whether session keys are set. */
public class SessionManager {
    private static String token;

    public static boolean isSecureChannel() {
        return KeyStore.getDecryptKey() != null && KeyStore.getVerifyKey() != null;
    }

    public static synchronized String getToken() {
        return token;
    }

    public static synchronized void setToken(String value) {
        token = value;
    }

    public static synchronized void clearSession() {
        token = null;
        KeyStore.decryptKey = null;
        KeyStore.verifyKey = null;
    }

    public void logout() {
        clearSession();
    }
}
