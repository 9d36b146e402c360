package unnamed;

/** Another name for {@link JsonUtils}, used as an instance. */
public class JsonConverter {
    public <T> T fromJson(String json, Class<T> type) {
        return JsonUtils.fromJson(json, type);
    }
}
