package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.gift.GiftTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Issue 11, jobs 1 and 2: the gift panel and the send call. Hosted in GiftTestActivity (the chat,
 * profile, guardian and seat-card screens that build the panel the same way don't open here). */
@RunWith(RobolectricTestRunner.class)
public class GiftSendDialogTest {
    private GiftTestActivity host;

    @Before
    public void signIn() {
        UserInfo4 me = new UserInfo4();
        me.uid = "me";
        me.nickname = "Me";
        UserSession2.saveUserInfo(me);
        host = Robolectric.buildActivity(GiftTestActivity.class).setup().get();
    }

    @Test
    public void panelRefusesSelfAndAsksTheApiForTheGiftList() {
        GiftSendDialog self = new GiftSendDialog(host.buttonList, host, "Me", "me");
        self.show("profile");
        shadowOf(getMainLooper()).idle();
        assertNull(self.contentView);
        assertEquals(1, ShadowToast.shownToastCount());

        GiftSendDialog panel = new GiftSendDialog(host.buttonList, host, "Bob", "u2");
        ApiStop.assertReaches(() -> panel.show("profile"), GiftRequestService.class, "fetchGiftCount");
    }

    @Test
    public void sendNeedsAGiftAndTeenModeBlocksIt() {
        GiftSendDialog panel = new GiftSendDialog(host.buttonList, host, "Bob", "u2");
        // the panel is built up to its gift-list request, which stops (see ApiStop); no gift is listed
        assertThrows(IllegalArgumentException.class, () -> panel.show("chat"));
        panel.contentView.findViewById(R.id.tv_gift_send).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(host).getNextStartedActivity());

        int[] error = new int[2];
        ResultHandler<BaseResponse> handler = new ResultHandler<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                fail();
            }

            @Override
            public void onError(int code, int subCode, String message) {
                error[0] = code;
                error[1] = subCode;
            }
        };
        String[] to = {"u2"};
        ApiStop.assertReaches(() -> AppManager.getInstance().sendGift(null, false, "g1", to, 1, handler),
                GiftRequestService.class, "sendGift");
        UserSession2.setTeenModeEnabled(true);
        AppManager.getInstance().sendGift(null, false, "g1", to, 1, handler);
        assertArrayEquals(new int[]{1, -1000}, error);
    }

    private static GiftProduct gift(String id, long start, long end, int... gears) {
        GiftProduct gift = new GiftProduct();
        gift.giftId = id;
        gift.startTime = start;
        gift.endTime = end;
        gift.gears = gears;
        return gift;
    }

    @Test
    public void listShows8APageOfGiftsInTheirWindowAndSendsTheChosenOneInTheChosenCount() {
        GiftSendDialog panel = new GiftSendDialog(host.buttonList, host, "Bob", "u2");
        assertThrows(IllegalArgumentException.class, () -> panel.show("chat")); // the list request stops (ApiStop)
        long now = System.currentTimeMillis();
        List<GiftProduct> gifts = new ArrayList<>();
        gifts.add(gift("old", now - 20_000, now - 10_000, 1)); // out of its window
        for (int i = 0; i < 9; i++) {
            gifts.add(gift("g" + i, now - 10_000, now + 60_000, 1, 10, 99));
        }
        panel.giftList.bindGifts(host, gifts); // what the gift-list answer (or the local cache) is handed to
        assertEquals(2, panel.giftList.adapter.getItemCount()); // 9 gifts, 8 a page
        assertEquals(2, panel.giftList.indicatorContainer.getChildCount());
        assertArrayEquals(new String[]{"1", "10", "99"}, panel.giftNumSpinner.adapter.items);
        assertEquals(1, panel.giftNum);

        panel.giftList.recyclerView.measure(0, 0);
        panel.giftList.recyclerView.layout(0, 0, 480, 400);
        ViewGroup page = (ViewGroup) panel.giftList.recyclerView.getChildAt(0);
        assertEquals(8, page.getChildCount());
        page.getChildAt(1).performClick();
        panel.giftNumSpinner.adapter.clickListener.onItemClick("10", 1); // a count picked from the spinner
        assertEquals("g1", panel.giftList.getChoosedGift().giftId);
        assertEquals(10, panel.giftNum);
        GiftSendDialog.lastClickTime = -1L;
        ApiStop.assertReaches(panel.contentView.findViewById(R.id.tv_gift_send)::performClick,
                GiftRequestService.class, "sendGift");
    }
}
