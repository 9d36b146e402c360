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
}
