/*
 * Subclass of MaxLengthFilter that passes its three constructor arguments through unchanged.
 */
package unnamed;

/** Another name for {@link MaxLengthFilter}. */
public class InputLengthFilter extends MaxLengthFilter {

    public InputLengthFilter(int maxLength, boolean wideCountsTwo, boolean rejectOverflow) {
        super(maxLength, wideCountsTwo, rejectOverflow);
    }
}
