/*
 * Computes a corner radius from a rectangle.
 */
package unnamed;

import android.graphics.RectF;

public interface RadiusCalculator {
    float calculate(RectF rect);
}
