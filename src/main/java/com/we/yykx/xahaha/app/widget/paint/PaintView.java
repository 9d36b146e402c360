/*
 * Implements a finger-drawing canvas that paints strokes onto an offscreen bitmap above a solid
 * background bitmap, and can record, undo and replay them. Each touch gesture gets a fresh session
 * id and produces a down record, zero or more move records and an up record. These go into
 * strokes, the local history, and, while recording is on, into recordList, which a Timer flushes
 * to a RecordStepListener at a fixed period. Undo removes the newest gesture's records by session
 * id, clears the stroke bitmap and redraws the rest; loadStrokes applies records from elsewhere
 * the same way. Replays run on a main-thread Handler, feeding records back through the same start,
 * move and end methods that touches use.
 */
package com.we.yykx.xahaha.app.widget.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import unnamed.PaintRecord;
import unnamed.RecordStepListener;

public class PaintView extends View {

    /**
     * Shared by touch input and replay; startStroke resets it and endStroke draws and resets it,
     * so only one stroke is built at a time.
     */
    public Path path = new Path();
    public Paint paint, eraserPaint, bitmapPaint;
    /**
     * backgroundBitmap holds only the fill color and strokeBitmap holds all strokes; the eraser
     * clears pixels in strokeBitmap alone, so erasing reveals the background.
     */
    public Bitmap backgroundBitmap, strokeBitmap;
    public Canvas strokeCanvas;
    public int paintColor = Color.BLACK;// 画笔颜色
    public int paintWidth = 10;// 画笔宽度
    public int eraserWidth = 10;// 橡皮的宽度
    public boolean paintMode = true;// true为画笔，false为橡皮
    public boolean drawLocked = false;// 画笔锁定状态
    /**
     * Full local history used by undo, with records appended in the order they were drawn or
     * loaded.
     */
    public List<PaintRecord> strokes = new ArrayList<>();
    public boolean touchEnabled = true;// 可触摸
    /**
     * Replaced at every ACTION_DOWN, so the down, move and up records of one gesture share an id
     * and undo can drop them together.
     */
    public String sessionId = UUID.randomUUID().toString();

    /**
     * Null until startRecording; the null checks before each add keep drawing working when nothing
     * is recorded.
     */
    public List<PaintRecord> recordList;
    public Timer timer;
    /**
     * Created by the first replayStrokes call; undo posts to it only after replaying, so it exists
     * by then.
     */
    public Handler handler = null;

    public int viewWidth, viewHeight;// view的宽度
    public float lastX, lastY; // 上次的所有坐标,可以用来画连贯的线

    public PaintView(Context context) {
        super(context);
        initPaints();
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is cleared, then both bitmaps are drawn unscaled at the origin, background
        // first so the strokes sit above it.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, 0, 0, bitmapPaint);
        }
        if (strokeBitmap != null) {
            canvas.drawBitmap(strokeBitmap, 0, 0, bitmapPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed even when drawing is off or locked, so they do not pass to views
        // behind this one.
        if (!touchEnabled) return true;
        if (drawLocked) return true;
        float x = event.getX();// 获得当前点击的x坐标
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sessionId = UUID.randomUUID().toString();
                PaintRecord startRecord = startStroke(x, y);
                strokes.add(startRecord);
                if (recordList != null) {
                    recordList.add(startRecord);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves under the 4-pixel threshold return null and leave no record, so a still
                // finger adds nothing to the history.
                PaintRecord moveRecord = moveStroke(x, y, paintMode ? paint : eraserPaint);
                if (moveRecord == null) break;
                strokes.add(moveRecord);
                if (recordList != null) {
                    recordList.add(moveRecord);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP: {
                PaintRecord endRecord = endStroke(paintMode ? paint : eraserPaint);
                strokes.add(endRecord);
                if (recordList != null) {
                    recordList.add(endRecord);
                }
                invalidate();
                break;
            }
        }
        return true;
    }

    /**
     * 设置绘制背景色
     */
    public void setDrawBackground(int color) {
        // The background bitmap is created once, at the size captured after layout, and later
        // calls only recolor it. When recording, the color is also logged as a type 2 record so a
        // replay can repaint it.
        if (backgroundBitmap == null) {
            backgroundBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        }
        backgroundBitmap.eraseColor(color);
        postInvalidate();
        if (recordList != null) {
            PaintRecord backgroundRecord = new PaintRecord();
            // 2：背景记录
            backgroundRecord.type = 2;
            backgroundRecord.backgroundColor = color;
            recordList.add(backgroundRecord);
        }
    }

    /**
     * Choosing an eraser width switches to eraser mode, while choosing a pen color or width
     * switches back to the pen, so these setters double as mode switches.
     */
    public void setEraserPaintWidth(int width) {
        eraserPaint.setStrokeWidth(width);
        eraserWidth = width;
        paintMode = false;
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        paintColor = color;
        paintMode = true;
    }

    public void setPaintWidth(int width) {
        paint.setStrokeWidth(width);
        paintWidth = width;
        paintMode = true;
    }

    /**
     * A new bitmap starts fully transparent, which is how undo and loadStrokes wipe every stroke
     * before redrawing.
     */
    public final void createStrokeBitmap() {
        strokeBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        strokeCanvas = new Canvas(strokeBitmap);
    }

    /**
     * Scans strokes from the end for the newest type 1 record with a non-empty session id. It then
     * removes every record of that gesture, rebuilds the stroke bitmap from what remains and, when
     * recording, logs a type 3 record naming the gesture. With no such record it does nothing.
     */
    public void undo() {

        String undoSessionId = null;
        for (int i = strokes.size() - 1; i >= 0; i --) {
            PaintRecord record = strokes.get(i);
            // 1：笔画记录
            if (record.type == 1) {
                undoSessionId = record.stroke.sessionId;
                if (!TextUtils.isEmpty(undoSessionId)) {
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(undoSessionId)) return;

        removeStrokes(undoSessionId);
        createStrokeBitmap();

        replayStrokes(strokes);
        // the replay takes each stroke's pen; the pen chosen last comes back after it
        int color = paintColor, width = paintWidth, eraser = eraserWidth;
        boolean mode = paintMode;
        // post queues this task behind the replay message just sent on the same main-thread queue,
        // so the saved pen settings come back only after the replay has changed them.
        handler.post(() -> {
            setPaintColor(color);
            setPaintWidth(width);
            setEraserPaintWidth(eraser);
            paintMode = mode;
        });

        PaintRecord undoRecord = new PaintRecord();
        // 3：撤销记录
        undoRecord.type = 3;
        undoRecord.undoSessionId = undoSessionId;
        if (recordList != null) {
            recordList.add(undoRecord);
        }

    }

    public final void initPaints() {
        paint = new Paint();
        eraserPaint = new Paint();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);

        paint.setAntiAlias(true);// 抗锯齿
        paint.setDither(true); // 设置画笔的抖动
        paint.setColor(paintColor);// 设 置画笔颜色
        paint.setStyle(Paint.Style.STROKE); // 设置paint的风格为 描边空心
        paint.setStrokeJoin(Paint.Join.ROUND); // 设置paint描边转弯处的形状
        paint.setStrokeCap(Paint.Cap.ROUND); // 当笔画遇到楚突然终止,设置线冒样式
        paint.setStrokeWidth(paintWidth); // 设置画笔宽度

        eraserPaint.setAntiAlias(true);// 抗锯齿
        // The eraser draws with the CLEAR transfer mode, which zeroes the pixels it covers in
        // strokeBitmap whatever its color.
        eraserPaint.setAlpha(0);
        eraserPaint.setDither(true); // 设置画笔的抖动
        eraserPaint.setColor(Color.TRANSPARENT);// 设置画笔颜色
        eraserPaint.setStyle(Paint.Style.STROKE); // 设置paint的风格为 描边空心
        eraserPaint.setStrokeJoin(Paint.Join.ROUND); // 设置paint描边转弯处的形状
        eraserPaint.setStrokeCap(Paint.Cap.ROUND); // 当笔画遇到楚突然终止,设置线冒样式
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // The view has no size during construction. The posted task reads width and height when it
        // runs, then builds the stroke bitmap and paints the white default background.
        post(() -> {
            viewWidth = getWidth();
            viewHeight = getHeight();

            createStrokeBitmap();
            // 设置默认背景为白色
            setDrawBackground(Color.WHITE);
        });
    }

    /**
     * Begins a new path at the touch point and returns a down record (action 0) carrying the
     * current pen; nothing is drawn until the path moves or ends.
     */
    public final PaintRecord startStroke(float x, float y) {
        path.reset();// 清空path里面的路径信息.
        path.moveTo(x, y);// 将画笔的位置移到x,y的位置
        lastX = x;
        lastY = y;

        PaintRecord record = new PaintRecord();
        record.type = 1;
        record.stroke = new PaintRecord.Stroke(sessionId);
        // The current view size goes along with the point; replay passes its own size to scaledX
        // and scaledY to place the point on the replaying view.
        record.stroke.setPosition(viewWidth, viewHeight, x, y, paintWidth, eraserWidth);
        // 0：按下
        record.stroke.action = 0;
        record.stroke.isPaint = paintMode;
        record.stroke.color = paintColor;
        record.stroke.time = System.currentTimeMillis();
        return record;
    }

    public final PaintRecord moveStroke(float x, float y, Paint stroke) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // For example, from a last point of (10, 10), a move to (13, 15) passes because dy is 5,
        // and it adds a curve with control point (10, 10) ending at the midpoint (11.5, 12.5). A
        // move to (12, 13) is dropped.
        if (dx >= 4 || dy >= 4) {// 移动距离大于等于4才会重绘,不会留下画的太密的痕迹
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);// 绘制贝塞尔曲线
            // With a null paint the path still grows and a record is still returned, but nothing
            // is drawn.
            if (stroke != null) {
                strokeCanvas.drawPath(path, stroke);// 将Path画在bitmap上
            }
            lastX = x;// 重新获取lastX,y
            lastY = y;

            PaintRecord record = new PaintRecord();
            record.type = 1;
            record.stroke = new PaintRecord.Stroke(sessionId);
            record.stroke.setPosition(viewWidth, viewHeight, x, y, paintWidth, eraserWidth);
            // 2：移动
            record.stroke.action = 2;
            record.stroke.isPaint = paintMode;
            record.stroke.color = paintColor;
            record.stroke.time = System.currentTimeMillis();
            return record;
        }
        return null;
    }

    public final PaintRecord endStroke(Paint stroke) {
        // Closes the path at the last accepted point, not the lift-off point, and draws it once
        // more with the given paint before resetting it.
        path.lineTo(lastX, lastY);
        strokeCanvas.drawPath(path, stroke);
        path.reset();

        PaintRecord record = new PaintRecord();
        record.type = 1;
        record.stroke = new PaintRecord.Stroke(sessionId);
        record.stroke.setPosition(viewWidth, viewHeight, lastX, lastY, paintWidth, eraserWidth);
        // 1：抬起
        record.stroke.action = 1;
        record.stroke.isPaint = paintMode;
        record.stroke.color = paintColor;
        record.stroke.time = System.currentTimeMillis();
        return record;
    }

    public void setTouchEnabled(boolean isEnabled) {
        touchEnabled = isEnabled;
    }

    /**
     * Starts a fresh synchronized list and, only if no timer runs yet, a Timer that fires at once
     * and then every recordStepSpace milliseconds. Each run hands a copy of the pending records to
     * stepListener and clears them. A later call while the timer runs swaps in a new list, which
     * the task reads from the field, but keeps the first listener.
     */
    public void startRecording(long recordStepSpace, RecordStepListener stepListener) {
        recordList = Collections.synchronizedList(new ArrayList<>());

        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Locking on the list itself matches the lock that
                    // Collections.synchronizedList uses for add, so adds from touches wait until
                    // the flush ends.
                    synchronized (recordList) { // a step drawn between the copy and the clear would be lost
                        if (stepListener != null && recordList.size() > 0) {
                            stepListener.onStep(new ArrayList<>(recordList));
                        }
                        recordList.clear();
                    }
                }
            }, 0, recordStepSpace);
        }
    }

    /**
     * Merges incoming records into strokes, and each type 3 record removes the gesture it names
     * from everything gathered so far, including earlier records in the same list. Without any
     * undo, only the incoming records are drawn over the current bitmap; with one, the bitmap is
     * wiped and the whole history is redrawn.
     */
    public void loadStrokes(List<PaintRecord> strokeList) {

        boolean hasUndo = false;
        // 提出掉所有的撤销笔画
        for (PaintRecord record: strokeList) {
            if (record.type == 3) {
                removeStrokes(record.undoSessionId);
                hasUndo = true;
            } else {
                strokes.add(record);
            }
        }

        if (hasUndo) {
            createStrokeBitmap();
            replayStrokes(strokes);
        } else {
            replayStrokes(strokeList);
        }
    }

    /**
     * Matches are gathered first and removed afterwards so the index loop does not skip entries as
     * the list shrinks; records whose stroke is null are kept.
     */
    public final void removeStrokes(String sessionId) {
        List<PaintRecord> removeStrokes = new ArrayList<>();
        for (int i = 0; i < strokes.size(); i ++) {
            PaintRecord record = strokes.get(i);
            if (record.stroke != null) {
                if (TextUtils.equals(record.stroke.sessionId, sessionId )) {
                    removeStrokes.add(record);
                }
            }
        }

        for (PaintRecord stroke : removeStrokes) {
            strokes.remove(stroke);
        }
    }


    /**
     * Drawing goes through a main-thread Handler, created on first use, that plays each record
     * through the same methods as touch input. A type 1 record sets the pen or eraser from its own
     * values, then starts, moves or ends the path by action, and a type 2 record repaints the
     * background. Records returned by those methods are not added to strokes again, and the pen is
     * left as the last replayed record set it.
     */
    public final void replayStrokes(List<PaintRecord> strokeList) {
        if (handler == null) {
            // on the main thread, as touches are: both draw with the same path, paints and canvas
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    List<PaintRecord> list = (List<PaintRecord>) msg.obj;
                    // 重新绘制画笔笔画
                    for (PaintRecord elem : list) {
                        if (elem.type == 1) {
                            paintMode = elem.stroke.isPaint;
                            if (elem.stroke.isPaint) {
                                setPaintColor(elem.stroke.color);
                                setPaintWidth(elem.stroke.scaledPaintWidth(viewWidth, viewHeight));
                            } else {
                                setEraserPaintWidth(elem.stroke.scaledEraserWidth(viewWidth, viewHeight));
                            }
                            switch (elem.stroke.action) {
                                case 0:
                                    startStroke(elem.stroke.scaledX(viewWidth), elem.stroke.scaledY(viewHeight));
                                    break;
                                case 2:
                                    moveStroke(elem.stroke.scaledX(viewWidth), elem.stroke.scaledY(viewHeight),
                                            elem.stroke.isPaint ? paint : eraserPaint);
                                    break;
                                case 1:
                                    endStroke(elem.stroke.isPaint ? paint : eraserPaint);
                                    break;
                            }
                        }
                        if (elem.type == 2) {
                            setDrawBackground(elem.backgroundColor);
                        }
                        if (elem.type == 3) {
                            // 解析地方存在忽略
                        }
                    }
                    // One redraw is requested after the whole batch rather than one per record.
                    postInvalidate();
                }
            };
        }
        Message message = new Message();
        message.obj = new ArrayList<>(strokeList); // the caller's list goes on growing on its own thread
        handler.sendMessage(message);
    }

}
