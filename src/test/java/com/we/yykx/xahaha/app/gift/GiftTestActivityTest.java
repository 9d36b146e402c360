/*
 * Drives GiftTestActivity through its three gift buttons (send, gift list, my gift list), queuing
 * a canned API answer before each click and awaiting that call after it. Then it checks that text
 * from each answer shows up in the log under the extension logger's tag.
 */
package com.we.yykx.xahaha.app.gift;

import static com.we.yykx.xahaha.app.Steps.click;
import static org.junit.Assert.assertTrue;

import com.we.yykx.xahaha.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.ExtensionLogger;

/** GiftTestActivity, started by an explicit intent: its three buttons log the answers. */
@RunWith(RobolectricTestRunner.class)
public class GiftTestActivityTest {
    @Rule
    public final ApiStub api = new ApiStub();

    @Test
    public void threeButtonsLogTheAnswersOfTheGiftCalls() {
        GiftTestActivity screen = Robolectric.buildActivity(GiftTestActivity.class).setup().get();
        // Each answer is queued just before its button is clicked and awaited right after, so the
        // three calls run one at a time in this order.
        api.answer(ApiPaths.GIFT_SEND, "{'code':1,'msg':'no such gift'}");
        click(screen, R.id.send_gift_btn);
        api.await(ApiPaths.GIFT_SEND);
        api.answer(ApiPaths.GIFT_COUNT, "{'code':0,'data':{'version':3,'gifts':[{'gift_id':'rose'}]}}");
        click(screen, R.id.gift_list_btn);
        api.await(ApiPaths.GIFT_COUNT);
        api.answer(ApiPaths.GIFT_LIST, "{'code':0,'data':[{'sender_uid':'2002','gift_count':4}]}");
        click(screen, R.id.my_gift_list_btn);
        api.await(ApiPaths.GIFT_LIST);

        // The refused send is found by its msg text, the other two by a double-quoted JSON
        // fragment of their data.
        assertTrue(logged("no such gift"));
        assertTrue(logged("\"gift_id\":\"rose\""));
        assertTrue(logged("\"sender_uid\":\"2002\""));
    }

    /**
     * Returns true at the first message under the logger's tag that contains the text, and false
     * if none does, including when nothing was logged.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ExtensionLogger.TAG)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
