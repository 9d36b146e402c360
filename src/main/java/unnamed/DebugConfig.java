package unnamed;

/** Whether the payment SDK logs its errors. */
public class DebugConfig {
    public static boolean enabled = false;
}
