package unnamed;

/** Set-up the main screen asks for once it opens; this build has no further modules to set up. */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init() {
    }
}
