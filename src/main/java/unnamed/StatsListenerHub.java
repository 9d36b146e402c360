/*
 * Singleton that forwards each stats callback to every listener held as a key in its map, passing
 * onEvent and onJsonEvent arguments through unchanged.
 */
package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class StatsListenerHub implements StatsListener {
    /**
     * Keys are held weakly, so a listener no longer referenced elsewhere drops out of the fan-out;
     * the values are never read.
     */
    public Map<StatsListener, Object> listeners = new WeakHashMap<>();


    public static volatile StatsListenerHub instance;
    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock keeps concurrent first calls from creating two.
     */
    public static StatsListenerHub getInstance() {
        if (instance == null) {
            synchronized (StatsListenerHub.class) {
                if (instance == null) {
                    instance = new StatsListenerHub();
                }
            }
        }
        return instance;
    }

    public StatsListenerHub() {
    }

    @Override
    public void onEvent(String tag, String label, String category, long extValue, long extValue2, String extJson) {
        for (StatsListener statsListener : listeners.keySet()) {
            statsListener.onEvent(tag, label, category, extValue, extValue2, extJson);
        }
    }

    @Override
    public void onJsonEvent(String eventType, JSONObject jsonObj) {
        for (StatsListener statsListener : listeners.keySet()) {
            statsListener.onJsonEvent(eventType, jsonObj);
        }
    }
}
