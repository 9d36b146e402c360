package unnamed;

public class DowngradeRetryState {
    public static final long[][] RETRY_SCHEDULE = {
            {120000, 0, 12},
            {120000, 5, 1},
            {120000 * 2, 5, 1},
            {120000 * 4, 4, 1},
            {120000 * 8, 2, 1},
    };

    public int currentLevel;
    public int downgradeIndex;
    public long startTime;
    public long lastTime;
    public int retryCount;

    public AppConfig config;
    public String keyPrefix;

    public DowngradeRetryState(String key, AppConfig config) {
        this.config = config;
        this.keyPrefix = key;
        this.downgradeIndex = 0;
        // A stored downgrade state stays valid for three hours
        long downgradeTime = this.config.prefs.getLong(this.keyPrefix + "downgrade_time", 0);
        if (System.currentTimeMillis() - downgradeTime < 180 * 60 * 1000) {
            this.downgradeIndex = this.config.prefs.getInt(this.keyPrefix + "downgrade_index", 0);
        } else {
            this.config.prefs.edit().remove(this.keyPrefix + "downgrade_time")
                    .remove(this.keyPrefix + "downgrade_index").apply();
        }
    }

    public final boolean isEnabled() {
        return this.config.options.isEnabled();
    }
}
