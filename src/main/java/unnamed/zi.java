package unnamed;

import android.view.View;

/** Short names of {@link ViewFinder} used by some view bindings: a = findRequiredView, b = findRequiredViewAsType. */
public final class zi {
    private zi() {
    }

    public static View a(View source, int id, String who) {
        return ViewFinder.findRequiredView(source, id, who);
    }

    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return ViewFinder.findRequiredViewAsType(source, id, who, cls);
    }
}
