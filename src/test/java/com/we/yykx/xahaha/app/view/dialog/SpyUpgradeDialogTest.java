package com.we.yykx.xahaha.app.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.TextView;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class SpyUpgradeDialogTest {
    /**
     * Sure closes the notice and opens the download dialog, which asks Bugly's Beta to download. With no upgrade
     * strategy (Bugly's server is not reached here) Beta.startDownload() returns null: the run stops with an NPE at
     * UpgradeLoadingDialog.startDownload (task.addListener).
     */
    @Test
    public void sureOpensDownloadDialogOverBeta() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SpyUpgradeDialog notice = SpyUpgradeDialog.create(host).setContent("2.0: new rooms");
        notice.show();
        assertEquals("2.0: new rooms", ((TextView) notice.findViewById(R.id.content_tv)).getText().toString());
        try {
            Steps.click(notice.findViewById(R.id.sure_tv));
            fail("Beta.startDownload() gave a task without an upgrade strategy");
        } catch (NullPointerException e) {
            // thrown at task.addListener (UpgradeLoadingDialog.java:46), not inside Beta
            assertEquals(UpgradeLoadingDialog.class.getName(), e.getStackTrace()[0].getClassName());
        }
        assertFalse(notice.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeLoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
