package unnamed;

/** Character counts as the length limits see them. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Characters (code points) in the text. */
    public static int countChars(CharSequence text) {
        return count(text, 0, text == null ? 0 : text.length(), false);
    }

    /** Characters in text[start, end); with {@code wideCountsTwo} a character beyond Latin-1 counts two. */
    static int count(CharSequence text, int start, int end, boolean wideCountsTwo) {
        int n = 0;
        for (int i = start; i < end; ) {
            int cp = Character.codePointAt(text, i);
            n += weight(cp, wideCountsTwo);
            i += Character.charCount(cp);
        }
        return n;
    }

    static int weight(int codePoint, boolean wideCountsTwo) {
        return wideCountsTwo && codePoint > 0xFF ? 2 : 1;
    }
}
