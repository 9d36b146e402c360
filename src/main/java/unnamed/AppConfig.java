package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The AppLog engine's settings: the app's context, its preferences file and its options. */
public class AppConfig {
    public final Context context;
    public final SharedPreferences preferences;
    public final Options options = new Options();

    public AppConfig(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
    }

    public static class Options {
        /** Whether sending slows down when the server is congested. */
        public boolean congestionControl;

        public boolean isEnabled() {
            return congestionControl;
        }
    }
}
