/*
 * Fills a rounded rectangle with an anti-aliased paint whose colour follows the drawable state
 * through a ColorStateList. The drawing rectangle is recomputed whenever the bounds, padding or
 * radius change. With insetForPadding set, it shrinks by padding from CardShadowPadding, rounded
 * up to whole pixels. The same integer rectangle defines the outline used for elevation shadows.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A card's background: a rounded rectangle in its colour, inset by the shadow padding, with a matching outline. */
public class RoundRectDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF bounds = new RectF();
    private final Rect boundsI = new Rect();
    private float radius;
    private float padding;
    private boolean insetForPadding;
    private boolean insetForRadius = true;
    private ColorStateList background;

    public RoundRectDrawable(ColorStateList backgroundColor, float radius) {
        this.radius = radius;
        setColor(backgroundColor);
        updateBounds(null);
    }

    /** Sets the colour. */
    public void setColor(ColorStateList color) {
        // A null colour becomes transparent 0, so the paint and the state lookups never meet null.
        background = color == null ? ColorStateList.valueOf(0) : color;
        paint.setColor(background.getColorForState(getState(), background.getDefaultColor()));
        invalidateSelf();
    }

    /** The colour. */
    public ColorStateList getColor() {
        return background;
    }

    /** Sets the shadow padding and whether the rectangle is inset by it (and for the corners). */
    public void setPadding(float padding, boolean insetForPadding, boolean insetForRadius) {
        // Does nothing when no value changes, which avoids a needless recompute and redraw.
        if (padding == this.padding && this.insetForPadding == insetForPadding && this.insetForRadius == insetForRadius) {
            return;
        }
        this.padding = padding;
        this.insetForPadding = insetForPadding;
        this.insetForRadius = insetForRadius;
        updateBounds(null);
        invalidateSelf();
    }

    /** The shadow padding. */
    public float getPadding() {
        return padding;
    }

    /** The corner radius. */
    public float getRadius() {
        return radius;
    }

    /** Sets the corner radius. */
    public void setRadius(float radius) {
        if (radius == this.radius) {
            return;
        }
        this.radius = radius;
        updateBounds(null);
        invalidateSelf();
    }

    private void updateBounds(Rect rect) {
        // The constructor and setters pass null to reuse the current bounds; onBoundsChange passes
        // the new rectangle.
        if (rect == null) {
            rect = getBounds();
        }
        // The float and int copies both start at the full bounds. When insetting, the float copy
        // is reset from the int one so drawing and outline match.
        bounds.set(rect.left, rect.top, rect.right, rect.bottom);
        boundsI.set(rect);
        if (insetForPadding) {
            float v = CardShadowPadding.calculateVerticalPadding(padding, radius, insetForRadius);
            float h = CardShadowPadding.calculateHorizontalPadding(padding, radius, insetForRadius);
            // Example: h 3.2 and v 4.7 inset 4 px on the left and right and 5 px at the top and
            // bottom.
            boundsI.inset((int) Math.ceil(h), (int) Math.ceil(v));
            bounds.set(boundsI);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(boundsI, radius);
    }

    @Override
    public boolean isStateful() {
        // Being stateful whenever the colour list is makes the framework call onStateChange.
        return background.isStateful() || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // An unmatched state falls back to the default colour. True is returned only when the
        // colour really changes, so a redraw is asked for only then.
        int color = background.getColorForState(stateSet, background.getDefaultColor());
        if (color == paint.getColor()) {
            return false;
        }
        paint.setColor(color);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reports translucent for any colour, since the rounded corners leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
