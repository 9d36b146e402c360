package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Whether the signed-in user is on another user's blacklist, by that user's uid, as last asked. */
public final class BlacklistCache {
    public static final Map<String, Boolean> states = new ConcurrentHashMap<>();
    /** Another name for {@link #states}: the same map. */
    public static final Map<String, Boolean> statusMap = states;

    private BlacklistCache() {
    }
}
