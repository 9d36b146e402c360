package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.activity.MyWalletActivity;
import com.we.yykx.xahaha.app.gift.GiftTestActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.view.ViewGroup;

/** The gift panel and the send call. Hosted in GiftTestActivity (the chat,
 * profile, guardian and seat-card screens that build the panel the same way don't open here). */
@RunWith(RobolectricTestRunner.class)
public class GiftSendDialogTest {
    @Rule
    public final ApiStub api = new ApiStub();

    private GiftTestActivity host;

    @Before
    public void signIn() {
        UserInfo4 me = new UserInfo4();
        me.uid = "me";
        me.nickname = "Me";
        UserSession2.saveUserInfo(me);
        host = Robolectric.buildActivity(GiftTestActivity.class).setup().get();
    }

    /** The panel for a user, its gift list the answer to its request. */
    private GiftSendDialog openPanel(String name, String id, String gifts) {
        api.answer(ApiPaths.GIFT_COUNT, "{'code':0,'data':{'gifts':" + gifts + "}}");
        GiftSendDialog panel = new GiftSendDialog(host.buttonList, host, name, id);
        panel.show("chat");
        api.await(ApiPaths.GIFT_COUNT);
        return panel;
    }

    private void clickSend(GiftSendDialog panel) {
        GiftSendDialog.lastClickTime = -1L; // taps within 100 ms are ignored
        panel.contentView.findViewById(R.id.tv_gift_send).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void panelRefusesSelfAndShowsTheAnsweredGifts8APageInTheirWindow() {
        GiftSendDialog self = new GiftSendDialog(host.buttonList, host, "Me", "me");
        self.show("profile");
        shadowOf(getMainLooper()).idle();
        assertNull(self.contentView);
        assertEquals(1, ShadowToast.shownToastCount());

        long now = System.currentTimeMillis();
        StringBuilder gifts = new StringBuilder("[{'gift_id':'old','start_time':" + (now - 20_000) + ",'end_time':" + (now - 10_000) + ",'gears':[1]}");
        for (int i = 0; i < 9; i++) {
            gifts.append(",{'gift_id':'g").append(i).append("','start_time':").append(now - 10_000)
                    .append(",'end_time':").append(now + 60_000).append(",'gears':[1,10,99]}");
        }
        GiftSendDialog panel = openPanel("Bob", "u2", gifts.append(']').toString());
        assertEquals(2, panel.giftList.adapter.getItemCount()); // 9 gifts in their window, 8 a page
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
    }

    // Gifts answered, none in its window: the panel shows none and goes on.
    @Test
    public void noGiftInItsWindowLeavesTheListEmpty() {
        GiftSendDialog panel = openPanel("Bob", "u2", "[{'gift_id':'old','end_time':1,'gears':[1]}]");
        assertEquals(0, panel.giftList.adapter.getItemCount());
        assertNull(panel.giftList.getChoosedGift());
    }

    @Test
    public void sendNeedsATargetTeenModeBlocksItAndAShortBalanceOpensTheWallet() {
        String gift = "[{'gift_id':'g1','end_time':" + Long.MAX_VALUE / 2 + ",'gears':[1]}]";
        clickSend(openPanel("", "", gift));
        assertEquals(1, ShadowToast.shownToastCount());

        GiftSendDialog panel = openPanel("Bob", "u2", gift);
        UserSession2.setTeenModeEnabled(true);
        clickSend(panel);
        assertEquals(2, ShadowToast.shownToastCount());
        UserSession2.setTeenModeEnabled(false);
        assertFalse(api.asked().contains(ApiPaths.GIFT_SEND));
        assertNull(Steps.nextStarted(host));

        api.answer(ApiPaths.GIFT_SEND, "{'code':1,'sub_code':2100}"); // not enough balance
        clickSend(panel);
        api.await(ApiPaths.GIFT_SEND);
        assertEquals(MyWalletActivity.class.getName(), Steps.nextStarted(host));

        // Sent: the answer's balance is saved into the profile, but the send date was just written under the
        // same hidden preference key (GiftRequestService:119), so the profile reads back null (UserSession2:259).
        api.answer(ApiPaths.GIFT_SEND, "{'code':0,'data':{'coin':90,'diamond':5,'exp':1}}");
        Throwable stop = assertThrows(NullPointerException.class, () -> { // the answer may come while the click's looper runs
            clickSend(panel);
            api.await(ApiPaths.GIFT_SEND);
        });
        assertTrue(Steps.stoppedIn(stop, "UserSession2", "saveCoinDiamondExp"));
    }
}
