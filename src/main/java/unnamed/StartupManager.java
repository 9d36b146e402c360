package unnamed;

/** Start-up work the main screen starts; this build has no deferred start-up tasks. */
public class StartupManager {
    private static final StartupManager INSTANCE = new StartupManager();

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
