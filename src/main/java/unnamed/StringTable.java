package unnamed;

/** Another name for the hidden-string accessor {@link Strings}. */
public final class StringTable {
    private StringTable() {
    }

    public static String get(String s) {
        return Strings.get(s);
    }

    public static String decode(String s) {
        return Strings.get(s);
    }
}
