/*
 * Ring progress view: it draws a background circle, a clockwise arc from the top proportional to
 * progress/max, and an integer percentage centred inside. Colours, radius, text size, max and
 * stroke width come from the CircleProgress styleable with fallbacks. setProgress stores a clamped
 * value and invalidates, and onDraw reads that value. onMeasure keeps the view square, so onDraw
 * can use the half-width for both centre coordinates.
 */
package com.we.yykx.xahaha.app.view.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.DisplayUtils;

/**
 * 圆形进度条
 */
public class CircleProgress extends View {

    public int textColor;
    public float textSize;

    public int ringColor;
    public int progressColor;
    public float radius;
    public int progress;
    public float strokeWidth;
    public int max;

    public Paint paint;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgress, defStyleAttr, 0);

        // Attributes are read by styleable index. Radius falls back to 10 px, text size to 14 dp,
        // stroke width to 4 dp and max to 100.
        ringColor = typedArray.getColor(0, context.getResources().getColor(R.color.white));
        progressColor = typedArray.getColor(2, context.getResources().getColor(R.color.black));
        textColor = typedArray.getColor(4, context.getResources().getColor(R.color.black));
        radius = typedArray.getDimension(3, 10);
        textSize = typedArray.getDimension(5, DisplayUtils.dpToPx(context, 14));
        max = typedArray.getInt(1, 100);
        strokeWidth = typedArray.getDimension(6, DisplayUtils.dpToPx(context, 4));

        typedArray.recycle();

        paint = new Paint();
    }

    /**
     * Integer percentage: progress 37 with max 200 gives 3700 / 200 = 18.
     */
    private String getProgressText() {
        return (progress * 100 / max) + Strings.decode("");
    }

    public void setProgress(int progress) {
        // Negative values throw, and values above max are clamped to max before the redraw.
        if (progress < 0) throw new IllegalArgumentException(Strings.decode(""));
        if (progress > max) progress = max;
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 圆心坐标
        int circleX = getWidth() / 2;
        // Using the half-width for y relies on onMeasure making the height equal to the width.
        int circleY = circleX;

        // draw bar ring
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(circleX, circleY, radius, paint);

        // draw progress
        paint.setColor(progressColor);
        RectF oval = new RectF(circleX - radius, circleX - radius, circleX + radius, circleX + radius);
        Log.d(Strings.decode(""), Strings.decode("") + (progress * 360 / max));
        // Sweep in whole degrees from -90, which is the top: progress 37 with max 200 gives 37 *
        // 360 / 200 = 66 degrees.
        canvas.drawArc(oval, -90, progress * 360 / max, false, paint);

        // 画百分比
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);

        String text = getProgressText();
        int widthOfText = (int) paint.measureText(text, 0, text.length());
        Rect rect = new Rect();
        // Text height comes from the first character only, and the baseline sits half that height
        // below the centre, so the text is roughly centred vertically.
        paint.getTextBounds(text, 0, 1, rect);
        int heightOfText = rect.height();
        canvas.drawText(text, (circleX - widthOfText / 2), (circleX + heightOfText / 2), paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        float measuredWidth;
        float measuredHeight;

        // Only the width spec is read; with an exact width, the height copies it. Otherwise both
        // sides are 2 * radius + strokeWidth, so half the stroke fits outside the ring on each
        // side: radius 10 and stroke 8 give 28.
        if (MeasureSpec.EXACTLY == mode) {
            measuredWidth = width;
            measuredHeight = measuredWidth;
        } else {
            measuredHeight = this.strokeWidth + this.radius * 2.0F;
            measuredWidth = this.strokeWidth + this.radius * 2.0F;
        }

        setMeasuredDimension((int) measuredWidth, (int) measuredHeight);
    }
}
