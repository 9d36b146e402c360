package unnamed;

import java.security.MessageDigest;

/** MD5 of a text as hex, cut to the given length; mode 0 lower case, else upper case. */
public class HashUtil {

    public static String hash(String text, int length, int mode) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(CharsetConfig.charset))) {
                hex.append(String.format("%02x", b));
            }
            String value = hex.substring(0, Math.min(length, hex.length()));
            return mode == 0 ? value : value.toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }
}
