package unnamed;

/** Another name for the hidden-string accessor {@link Strings}. */
public final class StringResolver {
    private StringResolver() {
    }

    public static String resolve(String s) {
        return Strings.get(s);
    }

    public static String decode(String s) {
        return Strings.get(s);
    }
}
