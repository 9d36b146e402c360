package unnamed;

/** The app's plug-ins, set up by the main screen; this build ships none. */
public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
