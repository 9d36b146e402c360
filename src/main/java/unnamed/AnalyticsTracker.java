package unnamed;

import android.content.Context;

/** The embedded analytics' tracker ({@link AnalyticsManager}). */
public interface AnalyticsTracker {
    void reportInstall(Context context);

    void reportSignUpFailed(Context context, String method, String desc);
}
