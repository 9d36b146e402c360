/*
 * Turns a string into its UTF-8 bytes, so "é" becomes two bytes.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public class EncodingUtils {
    public static byte[] encode(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
