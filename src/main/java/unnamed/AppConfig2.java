package unnamed;

/** The payment SDK's defaults. */
public class AppConfig2 {
    public static String defaultValue = "";
}
