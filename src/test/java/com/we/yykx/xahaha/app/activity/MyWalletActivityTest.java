package com.we.yykx.xahaha.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.we.yykx.xahaha.app.GameTestSupport;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiStop;
import unnamed.BoundClicks;
import unnamed.Strings;
import unnamed.UserApi;

/** Issue 12, jobs 1 and 4: the wallet, from the Me tab, and the recharge records page. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
    @Test
    public void walletOpensFromMeOnTheDiamondTabAndAsksForTheBalances() {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        BoundClicks.tap(mine.getView().findViewById(R.id.my_wallet_lay));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWalletActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra(Strings.decode(""), -1));
        // the two tabs are set up only in the user-info answer (initData, MyWalletActivity.java:149)
        ApiStop.assertReaches(() -> Robolectric.buildActivity(MyWalletActivity.class, intent).setup(), UserApi.class, "getUserInfo");
    }

    @Test
    public void rechargeRecordsPageOpensAndCloses() {
        // nothing in the code starts it: declared in the manifest and left as the code has it
        ReChargeRecordActivity records = Robolectric.buildActivity(ReChargeRecordActivity.class).setup().get();
        GameTestSupport.click(((ViewGroup) records.actionBar.getChildAt(1)).getChildAt(0));
        assertTrue(records.isFinishing());
    }
}
