/*
 * Two callbacks: one with flat event fields, one with an event as a JSON object.
 */
package unnamed;

import org.json.JSONObject;

/** Hears the AppLog engine's events. */
public interface StatsListener {
    void onEvent(String tag, String label, String category, long extValue, long extValue2, String extJson);

    void onJsonEvent(String eventType, JSONObject jsonObj);
}
