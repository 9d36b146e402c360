/*
 * A strategy for drawing a card. Each method takes the CardViewDelegate it works on, so one
 * implementation can serve many cards. It reads and writes each card's background, padding and
 * elevation through that delegate.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

/** What a card view's look is made by (corner radius, background colour, elevation, padding). */
public interface CardViewImpl {
    /**
     * Receives the starting colour, corner radius, elevation and maximum elevation together in one
     * call.
     */
    void initialize(CardViewDelegate cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void setBackgroundColor(CardViewDelegate cardView, ColorStateList color);

    ColorStateList getBackgroundColor(CardViewDelegate cardView);

    void setMaxElevation(CardViewDelegate cardView, float maxElevation);

    float getMaxElevation(CardViewDelegate cardView);

    void initStatic();

    float getRadius(CardViewDelegate cardView);

    void setRadius(CardViewDelegate cardView, float radius);

    void setElevation2(CardViewDelegate cardView, float elevation);

    float getElevation2(CardViewDelegate cardView);

    float getMinWidth(CardViewDelegate cardView);

    float getMinHeight(CardViewDelegate cardView);

    void onCompatPaddingChanged(CardViewDelegate cardView);

    void refreshPadding(CardViewDelegate cardView);
}
