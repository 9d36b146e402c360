package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/** The card view as its look maker sees it. */
public interface j7 {
    /** Sets the card's background. */
    void a(Drawable background);

    /** The card's background. */
    Drawable c();

    /** The card view itself. */
    View d();

    /** Whether the card adds padding for its shadow (compat padding). */
    boolean b();

    /** Whether the content is kept off the rounded corners. */
    boolean a();

    /** Sets the padding kept for the shadow. */
    void a(int left, int top, int right, int bottom);
}
