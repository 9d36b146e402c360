/*
 * Mirrors MediaError. of(...) maps the cancel code to the shared CANCEL instance and rewraps any
 * other error with its code and message.
 */
package unnamed;

/** Another name for {@link MediaError}. */
public class PickState extends MediaError {
    public static final PickState CANCEL = new PickState(MediaError.CANCEL.code, MediaError.CANCEL.getMessage());

    public PickState(int code, String message) {
        super(code, message);
    }

    static PickState of(MediaError error) {
        return error.code == CANCEL.code ? CANCEL : new PickState(error.code, error.getMessage());
    }
}
