/*
 * Stores the card's color and corner radius in a RoundRectDrawable set as the background, and uses
 * the view's own elevation for the shadow. Max elevation is not applied to the view. It is stored
 * as the drawable's padding and read back from there, and each change to it recomputes the card's
 * shadow padding through updatePadding. Most methods reach the drawable through getCardBackground,
 * so initialize must run first.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

public class CardViewApi21Impl implements CardViewImpl {

    @Override
    public void initialize(CardViewDelegate cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        RoundRectDrawable backgroundDrawable = new RoundRectDrawable(backgroundColor, radius);
        cardView.setCardBackground(backgroundDrawable);
        View view = cardView.getCardView();
        view.setClipToOutline(true);
        view.setElevation(elevation);
        // Runs after the background is set, since setMaxElevation reads the drawable through
        // getCardBackground.
        setMaxElevation(cardView, maxElevation);
    }

    @Override
    public void setBackgroundColor(CardViewDelegate cardView, ColorStateList color) {
        getCardBackground(cardView).setColor(color);
    }

    @Override
    public ColorStateList getBackgroundColor(CardViewDelegate cardView) {
        return getCardBackground(cardView).getColor();
    }

    @Override
    public void setMaxElevation(CardViewDelegate cardView, float maxElevation) {
        getCardBackground(cardView).setPadding(maxElevation, cardView.getUseCompatPadding(), cardView.getPreventCornerOverlap());
        // Recomputes shadow padding from the value just stored, so it must follow setPadding.
        updatePadding(cardView);
    }

    @Override
    public void initStatic() {
    }

    @Override
    public float getRadius(CardViewDelegate cardView) {
        return getCardBackground(cardView).getRadius();
    }

    @Override
    public void setRadius(CardViewDelegate cardView, float radius) {
        getCardBackground(cardView).setRadius(radius);
    }

    @Override
    public void setElevation2(CardViewDelegate cardView, float elevation) {
        // Changes only the view's elevation; the max elevation kept in the drawable and the shadow
        // padding stay as they were.
        cardView.getCardView().setElevation(elevation);
    }

    @Override
    public float getElevation2(CardViewDelegate cardView) {
        return cardView.getCardView().getElevation();
    }

    @Override
    public float getMaxElevation(CardViewDelegate cardView) {
        return getCardBackground(cardView).getPadding();
    }

    @Override
    public float getMinWidth(CardViewDelegate cardView) {
        // A card can shrink no further than two corners side by side; radius 8 gives 16.
        return getRadius(cardView) * 2;
    }

    @Override
    public float getMinHeight(CardViewDelegate cardView) {
        return getRadius(cardView) * 2;
    }

    @Override
    public void onCompatPaddingChanged(CardViewDelegate cardView) {
        // Re-applies the current max elevation so the drawable and shadow padding pick up the
        // changed compat padding flag.
        setMaxElevation(cardView, getMaxElevation(cardView));
    }

    @Override
    public void refreshPadding(CardViewDelegate cardView) {
        setMaxElevation(cardView, getMaxElevation(cardView));
    }

    public final RoundRectDrawable getCardBackground(CardViewDelegate cardView) {
        // Throws ClassCastException if the card's background is not a RoundRectDrawable.
        return (RoundRectDrawable) cardView.getCardBackground();
    }

    public void updatePadding(CardViewDelegate cardView) {
        // When cardView.getUseCompatPadding() is false, all padding is cleared and elevation is ignored.
        if (!cardView.getUseCompatPadding()) {
            cardView.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float elevation = getMaxElevation(cardView);
        float radius = getRadius(cardView);
        // Rounded up so a fractional shadow extent is not cut off; 4.2 becomes 5. Left and right
        // share hPadding, top and bottom share vPadding.
        int hPadding = (int) Math.ceil(CardShadowPadding.calculateHorizontalPadding(elevation, radius, cardView.getPreventCornerOverlap()));
        int vPadding = (int) Math.ceil(CardShadowPadding.calculateVerticalPadding(elevation, radius, cardView.getPreventCornerOverlap()));
        cardView.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
    }
}
