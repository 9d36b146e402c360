package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits input to a number of characters (see {@link StringUtils#countChars}); with {@code wideCountsTwo}
 * a character beyond Latin-1 counts two. Input that does not fit is cut to fit, or dropped whole
 * with {@code rejectOverflow}. InputLengthFilter is another name.
 */
public class MaxLengthFilter implements InputFilter {
    private final int maxLength;
    private final boolean wideCountsTwo;
    private final boolean rejectOverflow;

    public MaxLengthFilter(int maxLength) {
        this(maxLength, false, false);
    }

    public MaxLengthFilter(int maxLength, boolean wideCountsTwo, boolean rejectOverflow) {
        this.maxLength = maxLength;
        this.wideCountsTwo = wideCountsTwo;
        this.rejectOverflow = rejectOverflow;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int room = maxLength - StringUtils.count(dest, 0, dstart, wideCountsTwo)
                - StringUtils.count(dest, dend, dest.length(), wideCountsTwo);
        int i = start;
        while (i < end) {
            int cp = Character.codePointAt(source, i);
            room -= StringUtils.weight(cp, wideCountsTwo);
            if (room < 0) {
                break;
            }
            i += Character.charCount(cp);
        }
        if (i == end) {
            return null;
        }
        return rejectOverflow ? "" : source.subSequence(start, i);
    }
}
