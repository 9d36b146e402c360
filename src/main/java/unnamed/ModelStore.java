package unnamed;

import com.google.gson.Gson;

/** Small models kept as JSON in the preferences, read back by key and type. */
public class ModelStore {
    private static final ModelStore INSTANCE = new ModelStore();
    private final Gson gson = new Gson();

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
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
