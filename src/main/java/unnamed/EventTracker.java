package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Local event tracking: each event is written to the log with its parameters; nothing is sent
 * anywhere. Analytics, ActionTracker and StatisticsHelper hand on to it.
 */
public class EventTracker {
    private static final String TAG = "Event";
    private static final EventTracker INSTANCE = new EventTracker();

    private boolean initialized;

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public void track(String event) {
        track(event, (Map<String, ?>) null);
    }

    public void track(String event, Map<String, ?> params) {
        if (initialized) {
            Log.i(TAG, params == null ? String.valueOf(event) : event + ' ' + params);
        }
    }

    public void trackProperty(String event, String key, String value) {
        track(event, Collections.singletonMap(key, value));
    }

    public void onEvent(String event) {
        track(event);
    }

    public void onEvent(String event, Map<String, ?> params) {
        track(event, params);
    }

    public void trackEvent(String event) {
        track(event);
    }

    public void trackEvent(String event, Map<String, ?> params) {
        track(event, params);
    }

    public void onEventWithParams(String event, Map<String, ?> params) {
        track(event, params);
    }

    public void onEventWithData(String event, Map<String, ?> params) {
        track(event, params);
    }

    public void trackWithParams(String event, Map<String, ?> params) {
        track(event, params);
    }

    public void trackWithData(String event, Map<String, ?> params) {
        track(event, params);
    }

    /** The embedded analytics' session events. */
    public static void track(String event, Bundle params) {
        Map<String, Object> map = null;
        if (params != null) {
            map = new HashMap<>();
            for (String key : params.keySet()) {
                map.put(key, params.get(key));
            }
        }
        INSTANCE.track(event, map);
    }

    /** Events are written as they come: nothing is held back. */
    public static void flush() {
    }

    /** The embedded analytics' sender that sees each pack header (EventSenderTask); none unless set. */
    public static EventSender sender;

    public static EventSender getSender() {
        return sender;
    }
}
