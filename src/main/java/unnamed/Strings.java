package unnamed;

/**
 * The code's hidden-string accessor. The first commit keeps its texts out of sight; this accessor
 * decodes nothing and hands back what it is given. StringDecoder, StringResolver, StringTable,
 * StringCipher and SettingResolver are other names for it.
 */
public final class Strings {
    private Strings() {
    }

    public static String get(String s) {
        return s;
    }

    public static String decode(String s) {
        return get(s);
    }

    public static String resolve(String s) {
        return get(s);
    }

    public static String addr(String s) {
        return get(s);
    }
}
