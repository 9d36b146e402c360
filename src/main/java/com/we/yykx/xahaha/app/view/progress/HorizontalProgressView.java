/*
 * Horizontal bar progress: onMeasure records the view's size, and the first onDraw uses it to
 * build a centred line path, which it measures with a PathMeasure and reuses on later draws. Each
 * draw copies the first progress percent of that line into progressPath and strokes it over a
 * full-length background line. The stroke uses the single progress colour, or a linear gradient
 * when that colour is 0. progress runs on a 0 to 100 scale and comes from the styleable or from
 * setProgress, which redraws.
 */
package com.we.yykx.xahaha.app.view.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.we.yykx.xahaha.app.R;

/**
 *
 * 进度条(直线类型)
 */

public class HorizontalProgressView extends View {
    //进度条的宽高
    public int width;
    public int height;
    //背景颜色
    public int backgroundColor;
    //进度条颜色
    public int progressColor;
    //渐变开始颜色
    public int gradientStartColor;
    //渐变结束颜色
    public int gradientEndColor;

    public Paint progressPaint;
    public Paint backgroundPaint;
    //用于测量长度的路径
    public final Path trackPath = new Path();
    //进度条进度
    public final Path progressPath = new Path();
    public final PathMeasure pathMeasure;
    /**
     * Stays true until the first onDraw builds the paths from the measured size; the paths are not
     * rebuilt if the size changes later.
     */
    public boolean needsInit = true;

    /**
     * Track length in pixels, which is width - height once the paths are built.
     */
    public float pathLength;
    /**
     * Percentage on a 0 to 100 scale; setProgress caps it at 100.
     */
    public float progress;
    public Path backgroundPath;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes must be read before initPaints, which copies progressColor and
        // backgroundColor into the paints.
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        pathMeasure = new PathMeasure();
        initPaints();
    }

    public final void initPaints() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // A progressColor of 0 leaves the paint colour unset and switches drawProgress to gradient
        // mode.
        if (progressColor != 0) {
            progressPaint.setColor(progressColor);
        }
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(backgroundColor);
    }

    //属性的读取
    public final void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by styleable index; progress defaults to 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressView);

        backgroundColor = a.getColor(0, getResources().getColor(R.color.black));
        progressColor = a.getColor(2, getResources().getColor(R.color.colorPrimary));
        gradientStartColor = a.getColor(4, getResources().getColor(R.color.black));
        gradientEndColor = a.getColor(1, getResources().getColor(R.color.black));
        progress = a.getFloat(3, 0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needsInit) {
            // Stroke width equals the view height, and the line runs from height/2 to width -
            // height/2, so the round caps end at the view's edges: width 300 and height 20 give a
            // 260 px line from x = 10 to x = 290.
            progressPaint.setStrokeWidth(height);
            trackPath.moveTo(height / 2, height / 2);
            trackPath.lineTo(width - height / 2, height / 2);
            pathMeasure.setPath(trackPath, false);
            pathLength = pathMeasure.getLength();
            //至此，路径管理器完成与path的绑定
            needsInit = false;

            //构建直线
            backgroundPath = new Path();
            backgroundPath.moveTo(height / 2, height / 2);
            backgroundPath.lineTo(width - height / 2, height / 2);
            backgroundPaint.setStrokeWidth(height);
        }
        progressPath.reset();
        // The stop distance is the progress share of the length: progress 50 on a 260 px track
        // copies the first 130 px. true starts the segment with a fresh moveTo.
        pathMeasure.getSegment(0, progress / 100 * pathLength, progressPath, true);
        drawProgress(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //记下进度条的长宽
        width = getMeasuredWidth();
        // These must be set before the first draw, since onDraw reads them to build the paths.
        height = getMeasuredHeight();
    }

    /**
     * 设置当前进度
     */
    public void setProgress(int progress) {
        if (progress > 100) {
            this.progress = 100;
        } else {
            this.progress = progress;
        }
        invalidate();
    }

    public final void drawProgress(Canvas mCanvas) {
        // The background is drawn first so the progress stroke sits on top of it.
        mCanvas.drawPath(backgroundPath, backgroundPaint);
        if (progressColor != 0) {
            //如果是单一颜色
            mCanvas.drawPath(progressPath, progressPaint);
        } else {
            //如果需要渐变
            LinearGradient gradient = new LinearGradient(height / 2, height / 2, progress / 100 * pathLength, height / 2, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
            // The gradient runs from x = height/2 to the x given by the progress share of
            // pathLength and clamps past both ends. It stays on the paint and is replaced on each
            // draw.
            progressPaint.setShader(gradient);
            mCanvas.drawPath(progressPath, progressPaint);
        }
    }
}
