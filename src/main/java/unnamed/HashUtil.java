package unnamed;

/** MD5 of a text as hex, cut to the given length; mode 0 lower case, else upper case. */
public class HashUtil {

    public static String hash(String text, int length, int mode) {
        try {
            String value = HashUtils.digest(text.getBytes(CharsetConfig.charset));
            value = value.substring(0, Math.min(length, value.length()));
            return mode == 0 ? value : value.toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }
}
