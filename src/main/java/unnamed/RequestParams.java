package unnamed;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/** The payload of a team-room websocket request, built into a message by {@link RequestBuilder}. */
public class RequestParams extends LinkedHashMap<String, Object> {

    // As a request of the payment SDK (Transport2): its transaction code, session and progress messages.
    public String session;
    public String code;

    public String getCode() {
        return code;
    }

    public boolean isValid() {
        return !PayUtils.isEmpty(getCode());
    }

    /** String resources shown while sending, waiting and receiving. */
    public int[] getMessageIds() {
        return new int[0];
    }

    /** The parameters as a JSON text. */
    public String getBody() {
        return new JSONObject(this).toString();
    }

    public String withSession(String token) {
        return token == null ? "" : token;
    }
}
