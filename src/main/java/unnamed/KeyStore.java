package unnamed;

/** The payment SDK's session keys (none until a key exchange sets them). */
public class KeyStore {
    public static volatile byte[] decryptKey;
    public static volatile byte[] verifyKey;

    public static byte[] getDecryptKey() {
        return decryptKey;
    }

    public static byte[] getVerifyKey() {
        return verifyKey;
    }
}
