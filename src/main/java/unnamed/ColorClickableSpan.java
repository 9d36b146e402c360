package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** A clickable stretch of text in a color of its own, not underlined. */
public abstract class ColorClickableSpan extends ClickableSpan {
    private final int color;

    public ColorClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(false);
    }
}
