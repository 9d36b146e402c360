/*
 * Countdown ring: it draws a background circle and an arc from the top that grows with
 * progress/max. While textVisible is set, it also shows in the middle the whole seconds left of
 * duration. setProgress starts a ValueAnimator that runs progress from 0 to the requested value
 * over duration after a 500 ms delay, writing each frame into progress and redrawing. Reaching max
 * hides the text and notifies the CompletionListener. Colours, sizes, max and starting progress
 * come from the CustomCircleProgress styleable, and setDuration must come before setProgress
 * because animateProgress reads duration when it starts.
 */
package com.we.yykx.xahaha.app.view.progress;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.DisplayUtils;

/**
 * 圆形进度条
 */
public class CustomCircleProgress extends View {

    public int textColor;
    public float textSize;

    public int ringColor;//背景环
    public int progressColor;//进度环
    //view圆半径
    public float radius;
    //当前进度
    public float progress;
    //笔画宽
    public float strokeWidth;
    //最大进度
    public float max;
    public Paint paint;
    //是否展示时间
    public boolean textVisible = false;
    //动画
    public ValueAnimator animator;
    //动画时长，默认5000毫秒
    public long duration = 5000;
    //进度完成回调
    public CompletionListener listener;

    //构造方法
    public CustomCircleProgress(Context context) {
        this(context, null);
    }

    public CustomCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by styleable index. Radius defaults to 40 dp, stroke width to 4 dp,
        // text size to 14 dp, max to 100 and progress to 0.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomCircleProgress, defStyleAttr, 0);

        ringColor = typedArray.getColor(0, context.getResources().getColor(R.color.white));
        progressColor = typedArray.getColor(4, context.getResources().getColor(R.color.black));
        textColor = typedArray.getColor(6, context.getResources().getColor(R.color.black));
        textSize = typedArray.getDimension(7, DisplayUtils.dpToPx(context, 14));
        max = typedArray.getFloat(2, 100);
        progress = typedArray.getFloat(3, 0);
        typedArray.getInt(1, 0);
        radius = typedArray.getDimension(5, DisplayUtils.dpToPx(context, 40));
        strokeWidth = typedArray.getDimension(8, DisplayUtils.dpToPx(context, 4));
        typedArray.recycle();
        paint = new Paint();
    }

    private String getProgressText() {
        // Remaining seconds, truncated: progress 25, max 100 and duration 5000 ms give (1 - 0.25)
        // * 5000 / 1000 = 3.75, shown as 3.
        return (int) ((1 - (progress / max)) * duration / 1000) + Strings.decode("");
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Switches the countdown text on before animating; each call restarts the animation from 0,
     * not from the current progress.
     */
    public void setProgress(float progress) {
        textVisible = true;
        if (progress < 0) throw new IllegalArgumentException(Strings.decode(""));
        if (progress > max) this.progress = max;
        animateProgress(progress);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 圆心坐标
        int circleX = getWidth() / 2;
        int circleY = circleX;

        // draw bar ring
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(circleX, circleY, radius, paint);

        // draw progress
        paint.setColor(progressColor);
        RectF oval = new RectF(circleX - radius, circleY - radius, circleX + radius, circleY + radius);
        // Float sweep: progress 25 of max 100 draws a 90 degree arc clockwise from the top.
        canvas.drawArc(oval, -90, (progress / max) * 360, false, paint);

        // 画百分比
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        String text;
        // textVisible is false before the first setProgress, after cancelAnimation, and after
        // completion when a listener is set.
        if (textVisible) {
            text = getProgressText();
        } else {
            text = Strings.decode("");
        }
        int widthOfText = (int) paint.measureText(text, 0, text.length());
        Rect rect = new Rect();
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

        // Square sizing as in CircleProgress: an exact width is copied to the height; otherwise
        // both sides are 2 * radius + strokeWidth, so a 40 dp radius with a 4 dp stroke gives 84
        // dp.
        if (MeasureSpec.EXACTLY == mode) {
            measuredWidth = width;
            measuredHeight = measuredWidth;
        } else {
            measuredHeight = this.strokeWidth + this.radius * 2.0F;
            measuredWidth = this.strokeWidth + this.radius * 2.0F;
        }

        setMeasuredDimension((int) measuredWidth, (int) measuredHeight);
    }

    public void setDuration(int duration) {
        // Takes seconds and stores milliseconds, so 3 becomes 3000. It affects only animations
        // started afterwards.
        this.duration = duration * 1000;
    }

    public interface CompletionListener {
        void onComplete();
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    public final void animateProgress(float z) {
        // Each call creates a new animator and replaces the reference, so cancelAnimation reaches
        // only the latest one.
        animator = ObjectAnimator.ofFloat(0, z);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatorValue = (float) valueAnimator.getAnimatedValue();
                // Progress is written before the redraw posted below, so each frame draws the
                // animated value.
                setProgressValue(CustomCircleProgress.this, animatorValue);
                // Completion is checked on every frame, so onComplete can fire on each frame whose
                // value is at or past max. With no listener set, the text stays visible.
                if (animatorValue >= max) {
                    if (listener != null) {
                        textVisible = false;
                        listener.onComplete();
                    }
                }
                // postInvalidate schedules the redraw and may be called from any thread.
                postInvalidate();
            }
        });
        // The arc waits 500 ms before it moves, and the linear interpolator makes the seconds
        // count down at an even rate.
        animator.setStartDelay(500);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            // Progress keeps its last animated value, so the arc stays where it stopped.
            textVisible = false;
        }
    }

    public static float setProgressValue(CustomCircleProgress customCircleProgress, float animatorValue) {
        // Assigns the animated value to the view's progress and returns that same value.
        return customCircleProgress.progress = animatorValue;
    }
}
