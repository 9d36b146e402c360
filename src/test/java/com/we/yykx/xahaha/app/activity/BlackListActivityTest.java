package com.we.yykx.xahaha.app.activity;

import static com.we.yykx.xahaha.app.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.widget.dialog.CommonMenuDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.ApiStop;
import unnamed.BlackListResponse;
import unnamed.BlackUser;
import unnamed.FriendApi;

/** Issue 7, job 5: the blacklist page asks for its first page, lists an answer and removes after a confirm. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    @Test
    public void listsTheFirstPageAndRemovesAfterConfirm() {
        ActivityController<BlackListActivity> controller = Robolectric.buildActivity(BlackListActivity.class).create();
        BlackListActivity page = controller.get();
        ApiStop.assertReaches(controller::start, FriendApi.class, "getBlackList");
        assertTrue(page.swipeLayout.isRefreshing());

        BlackListResponse answer = new BlackListResponse(); // what the server's answer hands on
        answer.data = new ArrayList<>();
        BlackUser user = new BlackUser();
        user.uid = "3003";
        user.nickname = "blocked one";
        answer.data.add(user);
        page.bindBlackList(answer);
        assertTrue(!page.swipeLayout.isRefreshing());
        assertEquals(1, page.paging.page);
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 480, 800);
        android.view.View row = page.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("blocked one", ((TextView) row.findViewById(R.id.nick_name_text)).getText().toString());

        click(row.findViewById(R.id.tv_out_black_list));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CommonMenuDialog && confirm.isShowing());
        ApiStop.assertReaches(() -> click(confirm.findViewById(R.id.tv_confirm)), FriendApi.class, "removeFromBlackList");
    }
}
