/*
 * Every method lands on one of five ButterKnife Utils calls: required lookup, required typed
 * lookup, optional typed lookup, cast, or null-filtering array. The extra names take the same
 * arguments and behave the same, so any one of them can replace another.
 */
package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/** The hand-written view bindings' finder: ButterKnife's runtime {@link Utils} under the names they call. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * Utils throws IllegalStateException naming who when the id has no view, so this never returns
     * null.
     */
    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredView(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    public static View find(View source, int id, String who) {
        return findRequiredView(source, id, who);
    }

    public static <T> T find(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    public static View findView(View source, int id, String who) {
        return findRequiredView(source, id, who);
    }

    public static <T> T findView(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    /**
     * Finds the required view and then casts it; a wrong type throws IllegalStateException naming
     * who, not ClassCastException.
     */
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findTyped(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findTypedView(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findViewOfType(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    /**
     * A missing view gives null here instead of an exception; a wrong type still throws.
     */
    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    /**
     * Casts a view already found; who appears only in the error message.
     */
    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    public static <T> T findTypedViewAs(View view, int id, String who, Class<T> cls) {
        return castView(view, id, who, cls);
    }

    @SafeVarargs
    public static <T> T[] arrayFilteringNull(T... views) {
        return Utils.arrayFilteringNull(views);
    }

    /**
     * Nulls are dropped as in arrayFilteringNull, so the result can be shorter than the argument
     * list.
     */
    @SafeVarargs
    public static <T> T[] arrayOf(T... views) {
        return Utils.arrayFilteringNull(views);
    }

    @SafeVarargs
    public static <T> T[] collectViews(T... views) {
        return arrayOf(views);
    }
}
