package unnamed;

import java.util.UUID;

/** Builds a team-room websocket request: a {@link TeamProtocol} frame with the action and its payload. */
public final class RequestBuilder {
    private RequestBuilder() {
    }

    public static String buildRequestByAction(int action, RequestParams params) {
        TeamProtocol request = new TeamProtocol();
        request.action = action;
        request.msgid = UUID.randomUUID().toString();
        request.payload = params;
        request.timestamp = NetworkTime.getCurrentTimeMillis();
        return JsonUtils.toJson(request);
    }
}
