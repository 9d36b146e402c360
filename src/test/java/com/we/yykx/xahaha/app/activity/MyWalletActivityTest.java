package com.we.yykx.xahaha.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.we.yykx.xahaha.app.GameTestSupport;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.fragment.MineFragment;
import com.we.yykx.xahaha.app.models.rest.ExchangeGoldListResponse;
import com.we.yykx.xahaha.app.models.rest.OrderGoodsResponse;
import com.we.yykx.xahaha.app.widget.dialog.RealNameAuthGuideDialog;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiStop;
import unnamed.BoundClicks;
import unnamed.PreferenceFlags;
import unnamed.QmfPayClient;
import unnamed.RealNameManager;
import unnamed.ShopRequester;
import unnamed.Strings;
import unnamed.UserApi;
import unnamed.UserInfo4;
import unnamed.UserSession2;

/** Issue 12: the wallet from the Me tab, diamond top-up, gold exchange and the recharge records page. */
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
        Steps.click(Steps.barItem(records.actionBar, 0));
        assertTrue(records.isFinishing());
    }

    /** The wallet as launch() opens it: created up to its balance request, where it stops (MyWalletActivity.java:149). */
    static ActivityController<MyWalletActivity> openWallet(long diamonds) {
        UserInfo4 me = Steps.storeSession(1);
        me.diamond = diamonds;
        UserSession2.saveUserInfo(me);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MyWalletActivity.launch(from, "", 0);
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class, shadowOf(from).getNextStartedActivity());
        ApiStop.assertReaches(wallet::create, UserApi.class, "getUserInfo");
        GameTestSupport.allowRoomStart();
        return wallet;
    }

    @Test
    public void diamondTopUpPassesTheRealNameGateAndTeenModeBeforeAnOrderIsCreated() {
        MyWalletActivity wallet = openWallet(0).get();
        OrderGoodsResponse.DataBean.GoodsListBean goods = new OrderGoodsResponse.DataBean.GoodsListBean();
        goods.goodsId = "g60";
        goods.diamondQuantity = 60;
        goods.price = 6f;
        wallet.selectGoods(goods); // what a goods row of DiamondChargeFragment does
        assertEquals(View.VISIBLE, wallet.viewOverlay.getVisibility());

        PreferenceFlags.putString(RealNameManager.KEY, "true");
        BoundClicks.tap(wallet.tvSure); // not verified: the guide dialog, no order
        assertTrue(ShadowDialog.getLatestDialog() instanceof RealNameAuthGuideDialog);
        PreferenceFlags.putString(RealNameManager.KEY, "");

        BoundClicks.tap(wallet.llWeichat);
        BoundClicks.tap(wallet.tvSure); // WeChat direct: no WeChat app here, a toast and no order
        assertEquals(1, ShadowToast.shownToastCount());
        UserSession2.setTeenModeEnabled(true);
        BoundClicks.tap(wallet.llAlipay);
        BoundClicks.tap(wallet.tvSure); // ShopRequester.createOrder refuses in teen mode: its message, no request
        assertEquals(2, ShadowToast.shownToastCount());
        UserSession2.setTeenModeEnabled(false);
        ApiStop.assertReaches(() -> BoundClicks.tap(wallet.tvSure), ShopRequester.class, "createOrder");
        BoundClicks.tap(wallet.llAlipayQmf);
        ApiStop.assertReaches(() -> BoundClicks.tap(wallet.tvSure), ShopRequester.class, "createOrder");
        assertEquals(3, wallet.payType);
    }

    @Test
    public void payAnswersAreCheckedWithTheServerOnlyAfterAPaidQmfAnswer() {
        MyWalletActivity wallet = openWallet(0).get();
        wallet.bindAccountAndPay("o4", "pay-data"); // the QMF WeChat order's answer: the stand-in declines
        shadowOf(Looper.getMainLooper()).idle(); // no order query: it would stop at the API
        assertEquals("o4", MyWalletActivity.pendingOrderNoSecond);
        QmfPayClient.setAnswer("", "paid"); // the SDK's success code is a hidden string, "" here
        try {
            ApiStop.assertReaches(() -> {
                wallet.bindAccountAndPay("o5", "pay-data");
                shadowOf(Looper.getMainLooper()).idle();
            }, ShopRequester.class, "queryOrder");
        } finally {
            QmfPayClient.setAnswer("-1", "not paid");
        }
        Map<String, String> alipay = new HashMap<>(); // Alipay's answer is not read: the order is queried
        alipay.put(Strings.decode(""), "o1");
        Message answer = Message.obtain(wallet.payHandler, 1, alipay);
        ApiStop.assertReaches(() -> {
            answer.sendToTarget();
            shadowOf(Looper.getMainLooper()).idle();
        }, ShopRequester.class, "queryOrder");
        wallet.savePendingOrder("o3", "pay-data"); // QMF Alipay: the order is queried when the wallet shows again
        ApiStop.assertReaches(wallet::onResume, ShopRequester.class, "queryOrder");
        wallet.dismissOverlay(); // what the server's answer does: no more pending orders
    }

    @Test
    public void goldExchangeChecksTheDiamondsHereBeforeAskingTheServer() {
        MyWalletActivity wallet = openWallet(50).get();
        ExchangeGoldListResponse.DataBean.ExchangeListBean exchange = new ExchangeGoldListResponse.DataBean.ExchangeListBean();
        exchange.exchangeId = "e60";
        exchange.diamond = 60;
        exchange.coin = 600;
        wallet.selectExchange(exchange); // what an exchange row of GoldExchangeFragment does
        BoundClicks.tap(wallet.tvSure); // 50 < 60: a toast, the overlay closes, no request
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, wallet.viewOverlay.getVisibility());
        UserInfo4 me = UserSession2.getUserInfo();
        me.diamond = 60;
        UserSession2.saveUserInfo(me);
        GameTestSupport.allowRoomStart();
        wallet.selectExchange(exchange);
        ApiStop.assertReaches(() -> BoundClicks.tap(wallet.tvSure), ShopRequester.class, "exchangeGold");
        assertEquals(60, UserSession2.getDiamond());
    }
}
