/*
 * A vertical wheel picker that draws a list of strings around the view's centre and lets the user
 * drag between them. onDraw paints the selected item in bold at centerY plus scrollOffset, with
 * the other items one itemSpacing apart above and below it. A drag moves scrollOffset, and each
 * time the offset passes half a spacing the selection changes, either by moving selectedIndex or,
 * in loop mode, by rotating dataList so the wheel wraps around. On release a Timer posts ticks
 * every 10 ms through PickerHandler, and settleScroll steps the offset toward zero and then
 * reports the centred item to the OnSelectListener.
 */
package com.we.yykx.xahaha.app.widget.datepicker;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.we.yykx.xahaha.app.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.PermissionUtil;
import unnamed.Strings;

public class PickerView extends View {

    public Paint paint;
    public Context context;

    /**
     * This is the vertical distance between neighbouring items, set in onMeasure as half the
     * height minus dp_6.
     */
    public float itemSpacing;

    public float centerX;
    public float centerY;

    public int lightTextColor;
    public int darkTextColor;

    /**
     * This holds the y of the previous touch event, and each ACTION_MOVE adds the difference to
     * scrollOffset.
     */
    public float lastTouchY;
    /**
     * This is the pixel shift of the whole wheel from rest. During a drag it stays near the range
     * of plus or minus swipeThreshold, because crossing the threshold changes the selection and
     * takes off one itemSpacing.
     */
    public float scrollOffset;

    public OnSelectListener selectListener;

    public float swipeThreshold;
    /**
     * getString returns null when the attribute is absent, and drawItem tests this with
     * TextUtils.isEmpty, so null, empty and unmatched values all draw centred.
     */
    public String align = "";

    //单位类型
    public int type = -1;

    /**
     * This is the dataList index of the item drawn at the centre. In loop mode rotation moves the
     * list underneath while this index stays put.
     */
    public int selectedIndex;

    /**
     * setDataList stores the caller's list reference itself, and the rotations reorder it in
     * place.
     */
    public List<String> dataList = new ArrayList<>();

    public boolean canScroll = true;
    public boolean canScrollLoop = true;
    public boolean canShowAnim = true;

    /**
     * One Timer is used for the view's whole life. cancelTimer cancels only the task and purges,
     * so each release schedules again on the same timer.
     */
    public Timer timer = new Timer();
    public TimerTask timerTask;

    /**
     * The no-argument Handler constructor uses the current thread's Looper, so ticks are handled
     * on the thread that built the view.
     */
    public Handler handler = new PickerHandler(this);

    public ObjectAnimator animator;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.PickerView, 0, 0);
            align = typedArray.getString(0);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        // initPaint runs after the context field is assigned, because it reads the colours through
        // that field.
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        lightTextColor = PermissionUtil.getColor(context, R.color.date_picker_text_light);
        darkTextColor = PermissionUtil.getColor(context, R.color.date_picker_text_dark);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a height of 200 and a dp_6 of 12 px give centerY 100, itemSpacing 88 and
        // swipeThreshold 44. The neighbours are then drawn at y 12 and 188, and the next items
        // fall outside the view.
        centerX = getMeasuredWidth() / 2f;
        centerY = getMeasuredHeight() / 2f;
        itemSpacing = centerY - getResources().getDimensionPixelSize(R.dimen.dp_6);
        swipeThreshold = itemSpacing / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This also covers the initial empty list, where selectedIndex 0 is already past the end.
        if (selectedIndex >= dataList.size()) {
            return;
        }

        drawItem(canvas, true, getResources().getDimensionPixelSize(R.dimen.dp_14),
                lightTextColor, scrollOffset, dataList.get(selectedIndex));

        // Items before the selection are stacked upward. A non-looping list at index 0 draws
        // nothing above its first item.
        for (int i = 1; i <= selectedIndex; i++) {
            drawItem(canvas, false,
                    getResources().getDimensionPixelSize(R.dimen.dp_12),
                    darkTextColor, scrollOffset - i * itemSpacing,
                    dataList.get(selectedIndex - i));
        }

        // num counts the selected item and the items after it. For example, size 5 and index 2
        // give num 3, so i takes the values 1 and 2 and draws indices 3 and 4 below.
        int num = dataList.size() - selectedIndex;
        for (int i = 1; i < num; i++) {
            drawItem(canvas, false,
                    getResources().getDimensionPixelSize(R.dimen.dp_12),
                    darkTextColor, scrollOffset + i * itemSpacing,
                    dataList.get(selectedIndex + i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float currentTouchY;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling the settle lets the finger take over from the current offset.
                cancelTimer();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                currentTouchY = event.getY();
                scrollOffset += (currentTouchY - lastTouchY);

                // For example, with a spacing of 88 and a threshold of 44, an offset of 50 selects
                // the previous item and becomes 50 − 88 = −38. The text is redrawn in the same
                // place, now shifted by one item.
                if (scrollOffset > swipeThreshold) {
                    if (!canScrollLoop) {
                        // At the first item a non-looping wheel keeps the growing offset without
                        // changing the selection, and the settle on release brings it back.
                        if (selectedIndex == 0) {
                            lastTouchY = currentTouchY;
                            invalidate();
                            return true;
                        }
                        selectedIndex--;
                    } else {
                        rotateToPrevious();
                    }
                    scrollOffset -= itemSpacing;
                } else if (scrollOffset < -swipeThreshold) {
                    if (!canScrollLoop) {
                        if (selectedIndex == dataList.size() - 1) {
                            lastTouchY = currentTouchY;
                            invalidate();
                            return true;
                        }
                        selectedIndex++;
                    } else {
                        rotateToNext();
                    }
                    scrollOffset += itemSpacing;
                }

                lastTouchY = currentTouchY;
                invalidate();

                break;
            case MotionEvent.ACTION_UP:
                // A release with almost no offset starts no settle, so no select callback fires,
                // because only settleScroll reports.
                if (Math.abs(scrollOffset) < 0.01) {
                    scrollOffset = 0;
                    break;
                }
                cancelTimer();
                // The task only posts a message every 10 ms, so settleScroll runs on the handler's
                // thread rather than the timer thread.
                timerTask = new PickerTimerTask(handler);
                timer.schedule(timerTask, 0, 10);
                break;
        }

        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When canScroll is false, touches are dropped before they reach onTouchEvent.
        return canScroll && super.dispatchTouchEvent(event);
    }


    /**
     * This moves the last item to the front. For example, [A,B,C] with index 1 on B becomes
     * [C,A,B], which centres A.
     */
    public final void rotateToPrevious() {
        if (canScrollLoop && !dataList.isEmpty()) {
            String lastItem = dataList.get(dataList.size() - 1);
            dataList.remove(dataList.size() - 1);
            dataList.add(0, lastItem);
        }
    }

    /**
     * This moves the first item to the end. For example, [A,B,C] with index 1 becomes [B,C,A],
     * which centres C.
     */
    public final void rotateToNext() {
        if (canScrollLoop && !dataList.isEmpty()) {
            dataList.add(dataList.get(0));
            dataList.remove(0);
        }
    }

    /**
     * The view is held weakly, and once that reference is cleared, incoming ticks do nothing.
     */
    public static class PickerHandler extends Handler {

        public WeakReference<PickerView> viewRef;

        public PickerHandler(PickerView pickerView) {
            viewRef = new WeakReference<>(pickerView);
        }

        @Override
        public void handleMessage(Message msg) {
            PickerView pickerView = viewRef.get();
            if (pickerView == null) {
                return;
            }
            PickerView.onTimerTick(pickerView);
        }
    }

    public static void onTimerTick(PickerView pickerView) {
        pickerView.settleScroll();
    }

    public final void settleScroll() {
        // For example, an offset of 25 becomes 15, then 5, and on the third tick it snaps to 0 and
        // the selection is reported.
        if (Math.abs(scrollOffset) < 10) {
            scrollOffset = 0;
            // The timerTask check makes the report happen once: cancelTimer nulls the task, so
            // ticks that were already queued skip the callback.
            if (timerTask != null) {
                cancelTimer();
                if (selectListener != null && selectedIndex < dataList.size()) {
                    selectListener.onItemSelected(this, dataList.get(selectedIndex));
                }
            }
        } else if (scrollOffset > 0) {
            scrollOffset -= 10;
        } else {
            scrollOffset += 10;
        }
        invalidate();
    }

    /**
     * xOffset shifts the text vertically from centerY, and draw selects bold type for the centre
     * item.
     */
    public final void drawItem(Canvas canvas, boolean draw, int textSize, int color, float xOffset, String textLabel) {
        if (TextUtils.isEmpty(textLabel)) {
            return;
        }

        // type selects a suffix added to every label at draw time, and values other than 0, 1 and
        // 2 leave the label unchanged.
        switch (type) {
            case 0:
                textLabel += Strings.decode("");
                break;
            case 1:
                textLabel += Strings.decode("");
                break;
            case 2:
                textLabel += Strings.decode("");
                break;
            default:
                break;
        }

        if (draw) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            paint.setTypeface(Typeface.DEFAULT);
        }
        paint.setTextSize(textSize);
        paint.setColor(color);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // drawText takes a baseline, so subtracting the mean of top and bottom centres the glyph
        // box on centerY plus the offset.
        float y = centerY + xOffset - (fontMetrics.top + fontMetrics.bottom) / 2;
        // The paint aligns text to its centre, so an x of half the text width puts the left edge
        // at 0, and the width minus half puts the right edge at the view's edge.
        if (!TextUtils.isEmpty(align)) {
            if (align.equals(Strings.decode(""))) {
                canvas.drawText(textLabel, paint.measureText(textLabel) / 2, y, paint);
            } else if (align.equals(Strings.decode(""))) {
                canvas.drawText(textLabel, getWidth() - paint.measureText(textLabel) / 2, y, paint);
            } else {
                canvas.drawText(textLabel, centerX, y, paint);
            }
        } else {
            canvas.drawText(textLabel, centerX, y, paint);
        }
    }

    public static class PickerTimerTask extends TimerTask {

        public WeakReference<Handler> handlerRef;

        public PickerTimerTask(Handler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void run() {
            Handler handler = handlerRef.get();
            if (handler == null) {
                return;
            }
            handler.sendEmptyMessage(0);
        }
    }

    public final void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // purge removes cancelled tasks from the timer's queue, and the timer itself stays usable
        // for the next schedule.
        if (timer != null) {
            timer.purge();
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        selectListener = onSelectListener;
    }

    public void setDataList(List<String> items) {
        // Null or empty input keeps the previous list. Otherwise the selection resets to the first
        // item.
        if (items == null || items.isEmpty()) {
            return;
        }
        dataList = items;
        selectedIndex = 0;
        invalidate();
    }

    public interface OnSelectListener {
        void onItemSelected(View pickerView, String selectedText);
    }

    public void setSelected(int index) {
        if (index >= dataList.size()) {
            return;
        }
        selectedIndex = index;
        // setCanScrollLoop must already be set for this rotation to apply. The list is rotated so
        // the chosen item lands at size/2. For example, with 5 items and index 4, centerIndex is 2
        // and offset is −2, so two rotateToNext calls and two decrements leave index 2 on the same
        // item.
        if (canScrollLoop) {
            int centerIndex = dataList.size() / 2;
            int offset = centerIndex - selectedIndex;
            if (offset < 0) {
                for (int i = 0; i < -offset; i++) {
                    rotateToNext();
                    selectedIndex--;
                }
            } else if (offset > 0) {
                for (int i = 0; i < +offset; i++) {
                    rotateToPrevious();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        this.canScrollLoop = canScrollLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /**
     * The suffix is added inside drawItem, so the view is redrawn to show it.
     */
    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void animateBounce() {
        if (!canShowAnim) {
            return;
        }

        // The animator is built once and reused. Its three holders run 1→0→1, 1→1.3→1 and 1→1.3→1
        // over 200 ms.
        if (animator == null) {
            PropertyValuesHolder dipHolder = PropertyValuesHolder.ofFloat(Strings.decode(""), 1f, 0, 1f);
            PropertyValuesHolder swellHolder = PropertyValuesHolder.ofFloat(Strings.decode(""), 1f, 1.3f, 1f);
            PropertyValuesHolder secondSwellHolder = PropertyValuesHolder.ofFloat(Strings.decode(""), 1f, 1.3f, 1f);

            animator = ObjectAnimator.ofPropertyValuesHolder(this, dipHolder, swellHolder, secondSwellHolder);
            animator.setDuration(200);
        }
        // A call made while the animation is running is ignored rather than restarting it.
        if (!animator.isRunning()) {
            animator.start();
        }
    }
}
