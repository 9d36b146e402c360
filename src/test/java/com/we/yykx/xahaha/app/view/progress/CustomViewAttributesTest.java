/*
 * Builds each custom view from a Robolectric attribute set and checks that every attribute reaches
 * its own field. Each attribute of a view gets a distinct value, so a value read at another
 * attribute's index lands in the wrong field and fails its check. A second test drives a countdown
 * whose max is 50 to its end and waits on the main looper for the end listener.
 */
package com.we.yykx.xahaha.app.view.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.viewpager.XViewPager;
import com.we.yykx.xahaha.app.widget.datepicker.PickerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each view reads its styleable attributes at the indices its code uses. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewAttributesTest {
    @Test
    public void viewsReadEachAttributeAtItsIndex() {
        // The application context is enough: the views are only constructed, never attached.
        Context context = RuntimeEnvironment.getApplication();
        // The colours differ only in their last byte and the sizes by one pixel, so any two
        // swapped indices give a mismatch; px values are not scaled by density.
        CircleProgress circle = new CircleProgress(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cp_ringColor, "#ff000001").addAttribute(R.attr.cp_max, "50")
                .addAttribute(R.attr.cp_progressColor, "#ff000002").addAttribute(R.attr.cp_radius, "11px")
                .addAttribute(R.attr.cp_textColor, "#ff000003").addAttribute(R.attr.cp_textSize, "12px")
                .addAttribute(R.attr.cp_strokeWidth, "13px").build());
        // 0xff000001 is a negative int in Java; it is compared as the same int the view stores.
        assertEquals(0xff000001, circle.ringColor);
        assertEquals(50, circle.max);
        assertEquals(0xff000002, circle.progressColor);
        assertEquals(11f, circle.radius, 0f);
        assertEquals(0xff000003, circle.textColor);
        assertEquals(12f, circle.textSize, 0f);
        assertEquals(13f, circle.strokeWidth, 0f);

        CustomCircleProgress countdown = new CustomCircleProgress(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ccp_ringColor, "#ff000001").addAttribute(R.attr.ccp_mode, "1")
                .addAttribute(R.attr.ccp_max, "50").addAttribute(R.attr.ccp_progress, "7")
                .addAttribute(R.attr.ccp_progressColor, "#ff000002").addAttribute(R.attr.ccp_radius, "11px")
                .addAttribute(R.attr.ccp_textColor, "#ff000003").addAttribute(R.attr.ccp_textSize, "12px")
                .addAttribute(R.attr.ccp_strokeWidth, "13px").build());
        assertEquals(0xff000001, countdown.ringColor);
        // Here max and progress are floats, compared with a delta of 0, so 50 must arrive exactly.
        assertEquals(50f, countdown.max, 0f);
        assertEquals(7f, countdown.progress, 0f);
        assertEquals(0xff000002, countdown.progressColor);
        assertEquals(11f, countdown.radius, 0f);
        assertEquals(0xff000003, countdown.textColor);
        assertEquals(12f, countdown.textSize, 0f);
        assertEquals(13f, countdown.strokeWidth, 0f);

        // Five attributes with five distinct values, the gradient start and end among them, so
        // those two cannot be mixed up.
        HorizontalProgressView bar = new HorizontalProgressView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hpv_backgroundColor, "#ff000001").addAttribute(R.attr.hpv_gradientEndColor, "#ff000002")
                .addAttribute(R.attr.hpv_progressColor, "#ff000003").addAttribute(R.attr.hpv_progress, "40")
                .addAttribute(R.attr.hpv_gradientStartColor, "#ff000004").build());
        assertEquals(0xff000001, bar.backgroundColor);
        assertEquals(0xff000002, bar.gradientEndColor);
        assertEquals(0xff000003, bar.progressColor);
        assertEquals(40f, bar.progress, 0f);
        assertEquals(0xff000004, bar.gradientStartColor);

        // pv_align comes through as the string "right".
        assertEquals("right", new PickerView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pv_align, "right").build()).align);
        // "false" in the attribute must turn off the pager's scrollable flag.
        assertFalse(new XViewPager(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.xvp_scrollable, "false").build()).scrollable);
    }

    // A countdown whose max is not 100 reports its end when its progress reaches that max.
    @Test
    public void aCountdownEndsAtItsOwnMax() {
        // Only ccp_max is set, so the end depends on 50 and not on 100.
        CustomCircleProgress countdown = new CustomCircleProgress(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.ccp_max, "50").build());
        // A one-slot array, since the lambda cannot assign a local variable.
        boolean[] ended = {false};
        countdown.setListener(() -> ended[0] = true);
        countdown.setDuration(1);
        // Progress is set equal to max, the value at which the end must be reported.
        countdown.setProgress(50);
        // Two seconds on the main looper run the posted work before the flag is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ended[0]);
    }
}
