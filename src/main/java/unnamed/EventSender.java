package unnamed;

import org.json.JSONObject;

/** Sees each pack header before the AppLog engine sends it. */
public interface EventSender {
    void process(JSONObject header);
}
