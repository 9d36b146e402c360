package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

public class CardViewApi21Impl implements k7 {

    @Override
    public void initialize(j7 cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        l7 backgroundDrawable = new l7(backgroundColor, radius);
        cardView.a(backgroundDrawable);
        View view = cardView.d();
        // Child content is clipped to the outline the background drawable supplies.
        view.setClipToOutline(true);
        view.setElevation(elevation);
        setMaxElevation(cardView, maxElevation);
    }

    @Override
    public void setBackgroundColor(j7 cardView, ColorStateList color) {
        getCardBackground(cardView).b(color);
    }

    @Override
    public ColorStateList getBackgroundColor(j7 cardView) {
        return getCardBackground(cardView).a();
    }

    @Override
    public void setMaxElevation(j7 cardView, float maxElevation) {
        getCardBackground(cardView).a(maxElevation, cardView.b(), cardView.a());
        updatePadding(cardView);
    }

    @Override
    public void initStatic() {
    }

    @Override
    public float getRadius(j7 cardView) {
        return getCardBackground(cardView).c();
    }

    @Override
    public void setRadius(j7 cardView, float radius) {
        getCardBackground(cardView).a(radius);
    }

    @Override
    public void setElevation2(j7 cardView, float elevation) {
        cardView.d().setElevation(elevation);
    }

    @Override
    public float getElevation2(j7 cardView) {
        return cardView.d().getElevation();
    }

    @Override
    public float getMaxElevation(j7 cardView) {
        return getCardBackground(cardView).b();
    }

    @Override
    public float getMinWidth(j7 cardView) {
        // The minimum is twice the corner radius: radius 8 gives 16.
        return getRadius(cardView) * 2;
    }

    @Override
    public float getMinHeight(j7 cardView) {
        return getRadius(cardView) * 2;
    }

    @Override
    public void onCompatPaddingChanged(j7 cardView) {
        // Reapplying the current max elevation recomputes padding through updatePadding.
        setMaxElevation(cardView, getMaxElevation(cardView));
    }

    @Override
    public void refreshPadding(j7 cardView) {
        setMaxElevation(cardView, getMaxElevation(cardView));
    }

    public final l7 getCardBackground(j7 cardView) {
        // Throws ClassCastException if the card's background is not an l7.
        return (l7) cardView.c();
    }

    public void updatePadding(j7 cardView) {
        // When cardView.b() is false, all padding is cleared and elevation is ignored.
        if (!cardView.b()) {
            cardView.a(0, 0, 0, 0);
            return;
        }
        float elevation = getMaxElevation(cardView);
        float radius = getRadius(cardView);
        // Rounding up keeps padding at least the computed size: 3.2 becomes 4.
        int hPadding = (int) Math.ceil(m7.a(elevation, radius, cardView.a()));
        int vPadding = (int) Math.ceil(m7.b(elevation, radius, cardView.a()));
        cardView.a(hPadding, vPadding, hPadding, vPadding);
    }
}
