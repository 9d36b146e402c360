package unnamed;

import java.nio.charset.StandardCharsets;

/** A file name for a downloaded address: the MD5 of the address, in hex. */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    public static String toFileName(String url) {
        return HashUtils.digest(url.getBytes(StandardCharsets.UTF_8));
    }
}
