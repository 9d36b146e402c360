package unnamed;

/**
 * The app's remote configuration: JSON values by key, kept in the app's settings
 * ({@link PreferenceFlags}). The code holds no call that fetches them, so a value is there only if
 * something stored it; otherwise getObject gives null.
 */
public class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public <T> T getObject(String key, Class<T> type) {
        return JsonUtils.fromJson(PreferenceFlags.getString(key, ""), type);
    }

    // The embedded AppLog engine's server config (ConfigFetcher): its preferences, the last config and
    // its real-time event list (null until read again).
    public android.content.SharedPreferences prefs;
    public org.json.JSONObject config;
    public org.json.JSONArray realTimeEvents;
}
