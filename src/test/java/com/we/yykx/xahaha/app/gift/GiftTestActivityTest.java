package com.we.yykx.xahaha.app.gift;

import com.we.yykx.xahaha.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiStop;
import unnamed.GiftRequestService;

/** Issue 11, job 4: GiftTestActivity, started by an explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class GiftTestActivityTest {
    @Test
    public void threeButtonsReachTheGiftCalls() {
        GiftTestActivity screen = Robolectric.buildActivity(GiftTestActivity.class).setup().get();
        ApiStop.assertReaches(screen.findViewById(R.id.send_gift_btn)::performClick, GiftRequestService.class, "sendGift");
        ApiStop.assertReaches(screen.findViewById(R.id.gift_list_btn)::performClick, GiftRequestService.class, "fetchGiftCount");
        ApiStop.assertReaches(screen.findViewById(R.id.my_gift_list_btn)::performClick, GiftRequestService.class, "getReceivedGifts");
    }
}
