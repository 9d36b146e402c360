/*
 * Reduces a rectangle to one float through a RadiusCalculator and passes it, with the radius and
 * alpha, to drawAt, which subclasses override.
 */
package unnamed;

import android.graphics.RectF;

public class ShapeDrawHelper {
  public void drawRect(DrawContext context, float radius, float alpha, RectF rect, RadiusCalculator calculator) {
    float calculateRect = calculator.calculate(rect);
    drawAt(context, radius, alpha, calculateRect);
  }

  public void drawAt(DrawContext context, float radius, float alpha, float position) {
    // Throws a NullPointerException unless overridden.
    throw null;
  }
}
