package unnamed;

/** The character set of the payment SDK's texts. */
public class CharsetConfig {
    public static final String charset = "UTF-8";
}
