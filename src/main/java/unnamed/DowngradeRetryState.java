/*
 * Holds downgrade retry state for one key prefix, backed by appConfig's preferences under keys
 * formed from the prefix plus "downgrade_time" or "downgrade_index". The constructor restores the
 * saved index while the saved time is recent and otherwise deletes both entries; the other
 * counters start at zero.
 */
package unnamed;

public class DowngradeRetryState {
    public static final long[][] limits = {
            {120000, 0, 12},
            {120000, 5, 1},
            {120000 * 2, 5, 1},
            {120000 * 4, 4, 1},
            {120000 * 8, 2, 1},
    };

    public int successCount;
    public int downgradeIndex;
    public long windowStart;
    public long downgradeTime;
    public int requestCount;

    public AppConfig appConfig;
    public String prefix;

    public DowngradeRetryState(String key, AppConfig config) {
        this.appConfig = config;
        this.prefix = key;
        this.downgradeIndex = 0;
        // A stored downgrade state stays valid for three hours
        long downgradeTime = this.appConfig.preferences.getLong(this.prefix + "downgrade_time", 0);
        // A missing time reads as 0, so the difference equals the current epoch time and both
        // stored entries are removed.
        if (System.currentTimeMillis() - downgradeTime < 180 * 60 * 1000) {
            this.downgradeIndex = this.appConfig.preferences.getInt(this.prefix + "downgrade_index", 0);
        } else {
            this.appConfig.preferences.edit().remove(this.prefix + "downgrade_time")
                    .remove(this.prefix + "downgrade_index").apply();
        }
    }

    public final boolean isEnabled() {
        return this.appConfig.options.isEnabled();
    }
}
