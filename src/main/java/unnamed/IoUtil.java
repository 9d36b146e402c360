package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class IoUtil {
    /** The only character set {@link LineReader} reads. */
    public static final Charset CHARSET = StandardCharsets.US_ASCII;
}
