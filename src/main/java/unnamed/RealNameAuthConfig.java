/*
 * A singleton of its own whose isAuthRequired reads the same remote switch as
 * RealNameManager.isEnabled.
 */
package unnamed;

/** Another name for {@link RealNameManager}. */
public class RealNameAuthConfig extends RealNameManager {
    private static final RealNameAuthConfig INSTANCE = new RealNameAuthConfig();

    public static RealNameAuthConfig getInstance() {
        return INSTANCE;
    }

    public boolean isAuthRequired() {
        return isEnabled();
    }
}
