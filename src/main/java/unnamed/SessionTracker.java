package unnamed;

import android.os.Bundle;

/** The AppLog engine's play session: when it began; a session of at least a minimum length is reported once. */
public class SessionTracker {
    public long sessionStart;

    /** The ended session's length (ms) if it lasted at least minDuration, else null; a new session starts then. */
    public Bundle buildBundle(long now, long minDuration) {
        if (sessionStart <= 0 || now - sessionStart < minDuration) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("duration", now - sessionStart);
        sessionStart = now;
        return bundle;
    }
}
