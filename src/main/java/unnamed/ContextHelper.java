package unnamed;

import android.app.Application;
import android.content.Context;

/** Keeps the application context for helpers that are called without one. */
public final class ContextHelper {
    private static Application application;

    private ContextHelper() {
    }

    public static void install(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
