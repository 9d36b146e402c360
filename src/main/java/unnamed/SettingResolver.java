package unnamed;

/** Another name for the hidden-string accessor {@link Strings}. */
public final class SettingResolver {
    private SettingResolver() {
    }

    public static String resolve(String s) {
        return Strings.get(s);
    }
}
