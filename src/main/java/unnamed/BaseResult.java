package unnamed;

/** A parsed answer of the payment SDK's transport: a code, a message and whether it succeeded. */
public abstract class BaseResult {
    public abstract String getCode();

    public abstract String getMessage();

    public abstract boolean isSuccess();

    /** Parses an answer's JSON into the given result class. */
    public static <T extends BaseResult> T parse(String json, Class<T> type) {
        return JsonUtils.fromJson(json, type);
    }
}
