package unnamed;

import java.security.MessageDigest;

public class HashUtils {
    /** MD5 of the bytes as lower-case hex; null if there is no MD5. */
    public static String digest(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
