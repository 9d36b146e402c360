package unnamed;

/** Another name for {@link MediaError}: c() = getMessage. */
public class v61 extends MediaError {
    public static final v61 CANCEL = new v61(MediaError.CANCEL.code, MediaError.CANCEL.getMessage());

    public v61(int code, String message) {
        super(code, message);
    }

    static v61 of(MediaError error) {
        return error.code == CANCEL.code ? CANCEL : new v61(error.code, error.getMessage());
    }

    public String c() {
        return getMessage();
    }
}
