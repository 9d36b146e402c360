package com.we.yykx.xahaha.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.widget.paint.PaintView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PaintDemoActivityTest {
    @Test
    public void strokesAreRecordedReplayedAndUndone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaintDemoActivity.class);
        ActivityController<PaintDemoActivity> controller = Robolectric.buildActivity(PaintDemoActivity.class, intent).setup();
        PaintDemoActivity activity = controller.get();
        PaintView paint = activity.paintView;
        PaintView replay = activity.replayPaintView;

        // eraser of width 30 from the erase menu's third item, then one stroke
        Steps.click(activity, R.id.btn_erase);
        ViewGroup menu = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0);
        Steps.click(menu.getChildAt(2));
        draw(paint);
        assertEquals(3, paint.strokes.size());
        // the 50 ms recording hands the steps (white background + down/move/up) to the replay view, which redraws them
        waitFor(() -> replay.strokes.size() == 4 && !replay.paintMode && replay.eraserWidth == 30);

        Steps.click(activity, R.id.btn_undo);
        assertEquals(0, paint.strokes.size());
        waitFor(() -> replay.strokes.size() == 1);
        assertEquals(2, replay.strokes.get(0).type); // the background is kept
        controller.pause().stop().destroy();
    }

    // A stroke with the eraser, then the pen of width 20 and a stroke with it; its undo replays the eraser's
    // stroke, and the pen chosen last is the one in hand after it.
    @Test
    public void undoKeepsThePenChosenLast() throws Exception {
        ActivityController<PaintDemoActivity> controller = Robolectric.buildActivity(PaintDemoActivity.class).setup();
        PaintDemoActivity activity = controller.get();
        PaintView paint = activity.paintView;
        Steps.click(activity, R.id.btn_erase);
        Steps.click(popupItem(2));
        draw(paint);
        Steps.click(activity, R.id.btn_pain);
        Steps.click(popupItem(1));
        draw(paint);
        Steps.click(activity, R.id.btn_undo);
        assertEquals(3, paint.strokes.size());
        shadowOf(Looper.getMainLooper()).idle(); // the replay, then the pen's return
        assertTrue(paint.paintMode);
        assertEquals(20, paint.paintWidth);
        controller.pause().stop().destroy();
    }

    // The colour and background lists: their colours are hidden strings, so each entry gives the plain grey
    // placeholder (ViewUtils.parseColor); a stroke in it and the background reach the replay view.
    @Test
    public void colourAndBackgroundListsGiveThePlaceholderGrey() throws Exception {
        ActivityController<PaintDemoActivity> controller = Robolectric.buildActivity(PaintDemoActivity.class).setup();
        PaintDemoActivity activity = controller.get();
        PaintView replay = activity.replayPaintView;
        Steps.click(activity, R.id.btn_color);
        Steps.click(popupItem(1));
        assertEquals(Color.GRAY, activity.paintView.paintColor);
        Steps.click(activity, R.id.btn_bg);
        Steps.click(popupItem(3));
        assertEquals(Color.GRAY, activity.paintView.backgroundBitmap.getPixel(0, 0));
        draw(activity.paintView);
        waitFor(() -> replay.strokes.size() == 5);
        assertEquals(Color.GRAY, replay.strokes.get(1).backgroundColor);
        assertEquals(Color.GRAY, replay.strokes.get(2).stroke.color);
        controller.pause().stop().destroy();
    }

    private static View popupItem(int index) {
        return ((ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .getChildAt(0)).getChildAt(index);
    }

    private static void draw(PaintView view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 40, 0));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) { // up to 5 s, as the other waits: the recorder runs on real threads
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle(); // the replay runs on the main thread
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("replay view did not catch up");
        }
    }
}
