package unnamed;

import android.view.View;

/** Short names of {@link ViewFinder} used by some view bindings: a = findRequiredView (with a type: castView), b = findRequiredViewAsType. */
public final class zi {
    private zi() {
    }

    public static View a(View source, int id, String who) {
        return ViewFinder.findRequiredView(source, id, who);
    }

    /** castView: the view found already, checked to be of the type. */
    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return ViewFinder.castView(view, id, who, cls);
    }

    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return ViewFinder.findRequiredViewAsType(source, id, who, cls);
    }
}
