package unnamed;

/** Why the media picker ended without media: CANCEL when the user backed out, else the failure's message. PickState is another name. */
public class MediaError {
    public static final MediaError CANCEL = new MediaError(0, "");

    public final int code;
    private final String message;

    public MediaError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
