package com.we.yykx.xahaha.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BoundClicks;
import unnamed.Strings;

/** Issue 12, job 1: the wallet, from the Me tab (its screen stops in its action bar: see the report). */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
    @Test
    public void walletOpensFromMeOnTheDiamondTab() {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        BoundClicks.tap(mine.getView().findViewById(R.id.my_wallet_lay));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWalletActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra(Strings.decode(""), -1));
    }
}
