package unnamed;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A tap on a view bound by a *_ViewBinding: ButterKnife's listener takes one tap, then waits for the
 * main looper to allow the next. Its flag is static and outlives a test whose looper was cleared
 * before it ran, so it is set again here; the looper runs after the tap.
 */
public final class BoundClicks {
    private BoundClicks() {
    }

    public static void tap(View view) {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        try {
            view.performClick();
        } finally {
            shadowOf(getMainLooper()).idle();
        }
    }
}
