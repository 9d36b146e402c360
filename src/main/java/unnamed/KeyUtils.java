package unnamed;

import android.util.Base64;

/** The request-encryption key: the app secret is kept Base64-encoded. */
public final class KeyUtils {
    private KeyUtils() {
    }

    public static byte[] deriveKey(byte[] secret) {
        return Base64.decode(secret, Base64.DEFAULT);
    }
}
