package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

/** What a card view's look is made by (corner radius, background colour, elevation, padding). */
public interface k7 {
    void initialize(j7 cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void setBackgroundColor(j7 cardView, ColorStateList color);

    ColorStateList getBackgroundColor(j7 cardView);

    void setMaxElevation(j7 cardView, float maxElevation);

    float getMaxElevation(j7 cardView);

    void initStatic();

    float getRadius(j7 cardView);

    void setRadius(j7 cardView, float radius);

    void setElevation2(j7 cardView, float elevation);

    float getElevation2(j7 cardView);

    float getMinWidth(j7 cardView);

    float getMinHeight(j7 cardView);

    void onCompatPaddingChanged(j7 cardView);

    void refreshPadding(j7 cardView);
}
