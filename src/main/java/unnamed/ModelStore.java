package unnamed;

/** Small models kept as JSON in the preferences, read back by key and type (keys as JsonUtils names them). */
public class ModelStore {
    private static final ModelStore INSTANCE = new ModelStore();

    public static ModelStore getInstance() {
        return INSTANCE;
    }

    /** The stored model, or null when there is none or it does not parse. */
    public <T> T get(String key, Class<T> type) {
        String json = PreferenceFlags.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return JsonUtils.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
