package unnamed;

/** Another name for the app's settings, {@link PreferenceFlags}. */
public class PreferenceUtils extends PreferenceFlags {
}
