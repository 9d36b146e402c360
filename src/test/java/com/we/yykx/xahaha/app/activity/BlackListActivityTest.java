/*
 * Drives BlackListActivity through the ApiStub rule. Each answer is set up before the call that
 * uses it, and the test awaits that path before checking what the page shows: the list and paging
 * after a load, after a confirmed removal, and after a failed load.
 */
package com.we.yykx.xahaha.app.activity;

import static com.we.yykx.xahaha.app.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.widget.dialog.CommonMenuDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiPaths;
import unnamed.ApiStub;

/** The blacklist page lists the answer's first page and removes after a confirm. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule.
     */
    @Rule
    public final ApiStub api = new ApiStub();

    @Test
    public void listsTheFirstPageAndRemovesAfterConfirm() {
        // A signed-in user is stored before the page is built, since building it already asks for
        // the list.
        Steps.storeSession(1);
        api.answer(ApiPaths.GET_BLACK_LIST, "{'code':0,'data':[{'uid':'3003','nickname':'blocked one'}]}");
        BlackListActivity page = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        api.await(ApiPaths.GET_BLACK_LIST);
        assertFalse(page.swipeLayout.isRefreshing());
        // The first answer leaves paging on page 1.
        assertEquals(1, page.paging.page);
        // Nothing lays out the list here, so it is measured and laid out by hand at 480×800;
        // otherwise the first row would have no view holder.
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 480, 800);
        View row = page.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("blocked one", ((TextView) row.findViewById(R.id.nick_name_text)).getText().toString());

        // The row's button only opens a confirm dialog. No removal call is made until tv_confirm
        // is clicked.
        click(row.findViewById(R.id.tv_out_black_list));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CommonMenuDialog && confirm.isShowing());
        // Both answers are set before the confirm click, because a confirmed removal makes the
        // remove call and then reloads the list.
        api.answer(ApiPaths.REMOVE_FROM_BLACK_LIST, "{'code':0}");
        api.answer(ApiPaths.GET_BLACK_LIST, "{'code':0,'data':[]}");
        click(confirm.findViewById(R.id.tv_confirm));
        api.await(ApiPaths.REMOVE_FROM_BLACK_LIST);
        api.await(ApiPaths.GET_BLACK_LIST); // removed: the list is asked for again from its first page
        assertEquals(0, page.adapter.getData().size());
        // The reload leaves paging on page 1 instead of moving on to page 2.
        assertEquals(1, page.paging.page);
    }

    // The list can't be had: the spinner stops and load-more is on again, to be tried once more.
    @Test
    public void aFailedLoadStopsTheSpinner() {
        Steps.storeSession(1);
        // A non-zero code makes the load count as failed.
        api.answer(ApiPaths.GET_BLACK_LIST, "{'code':1}");
        BlackListActivity page = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        api.await(ApiPaths.GET_BLACK_LIST);
        assertFalse(page.swipeLayout.isRefreshing());
        assertTrue(page.adapter.getLoadMoreModule().isEnableLoadMore());
    }
}
