package unnamed;

/** Another name for the hidden-string accessor {@link Strings}. */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decode(String s) {
        return Strings.get(s);
    }
}
