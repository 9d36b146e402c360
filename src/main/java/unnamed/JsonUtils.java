package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * The app's JSON converter (Gson). A field's JSON key is the one its SerializedName, {@link JsonKey}
 * or {@link JsonField} names, else the field name. Text that does not parse gives null.
 */
public class JsonUtils {
    public static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(JsonUtils::keyOf).create();

    static String keyOf(Field field) {
        JsonKey k = field.getAnnotation(JsonKey.class);
        if (k != null) {
            return k.value();
        }
        JsonField f = field.getAnnotation(JsonField.class);
        if (f != null) {
            return f.value();
        }
        return FieldNamingPolicy.IDENTITY.translateName(field);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return fromJson(json, (Type) type);
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Whether two JSON objects hold the same text (both null counts as the same). */
    public static boolean isSame(org.json.JSONObject a, org.json.JSONObject b) {
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }
}
