package unnamed;

import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners the AppLog server config that was fetched, and whether it changed. */
public class ConfigDispatcher {
    private static final ConfigDispatcher INSTANCE = new ConfigDispatcher();

    public interface Listener {
        void onConfig(boolean changed, JSONObject config);
    }

    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static ConfigDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(boolean changed, JSONObject config) {
        for (Listener listener : listeners) {
            listener.onConfig(changed, config);
        }
    }
}
