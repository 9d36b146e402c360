package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/** The card view as its look maker sees it. */
public interface CardViewDelegate {
    /** Sets the card's background. */
    void setCardBackground(Drawable background);

    /** The card's background. */
    Drawable getCardBackground();

    /** The card view itself. */
    View getCardView();

    /** Whether the card adds padding for its shadow (compat padding). */
    boolean getUseCompatPadding();

    /** Whether the content is kept off the rounded corners. */
    boolean getPreventCornerOverlap();

    /** Sets the padding kept for the shadow. */
    void setShadowPadding(int left, int top, int right, int bottom);
}
