package com.we.yykx.xahaha.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.we.yykx.xahaha.app.App;
import com.we.yykx.xahaha.app.GameTestSupport;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.fragment.DiamondChargeFragment;
import com.we.yykx.xahaha.app.fragment.GoldExchangeFragment;
import com.we.yykx.xahaha.app.fragment.MineFragment;
import com.we.yykx.xahaha.app.models.rest.OrderGoodsResponse;
import com.we.yykx.xahaha.app.widget.dialog.RealNameAuthGuideDialog;

import java.lang.reflect.Proxy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.BoundClicks;
import unnamed.PreferenceFlags;
import unnamed.QmfPayClient;
import unnamed.RealNameManager;
import unnamed.UserSession2;

/** The wallet from the Me tab, diamond top-up, gold exchange and the recharge records page. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
    @Rule
    public final ApiStub api = new ApiStub();

    // The wallet from Me opens on the diamond tab; the balances and the two tabs come from the user-info
    // answer, each tab's list from its own answer (goods by diamonds, exchanges by coins).
    @Test
    public void walletOpensFromMeWithTheServersBalancesAndLists() {
        Steps.storeSession(1);
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        BoundClicks.tap(mine.getView().findViewById(R.id.my_wallet_lay));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWalletActivity.class.getName(), intent.getComponent().getClassName());
        answerBalances(120, 3400);
        api.answer(ApiPaths.ORDER_GOODS, "{'code':0,'data':{'goods_list':[{'goods_id':'g180','price':18,'diamond_quantity':180},"
                + "{'goods_id':'g60','price':6,'diamond_quantity':60}]}}");
        api.answer(ApiPaths.EXCHANGE_GOLD_LIST, "{'code':0,'data':{'exchange_list':[{'exchange_id':'e2','diamond':180,'coin':1800},"
                + "{'exchange_id':'e1','diamond':60,'coin':600}]}}");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, intent).setup().get();
        api.await(ApiPaths.GET_USER_INFO);
        api.await(ApiPaths.ORDER_GOODS);
        api.await(ApiPaths.EXCHANGE_GOLD_LIST);
        DiamondChargeFragment diamonds = (DiamondChargeFragment) wallet.fragments.get(0);
        GoldExchangeFragment gold = (GoldExchangeFragment) wallet.fragments.get(1);
        assertTrue(wallet.tvDiamondCharge.isSelected());
        assertEquals("120", diamonds.tvDiamondBalance.getText().toString());
        assertEquals("3400", diamonds.tvCoinBalance.getText().toString());
        DiamondChargeFragment.GoodsAdapter goods = (DiamondChargeFragment.GoodsAdapter) diamonds.recyclerView.getAdapter();
        assertEquals("g60", goods.getData().get(0).goodsId);
        GoldExchangeFragment.ExchangeGoldAdapter exchanges = (GoldExchangeFragment.ExchangeGoldAdapter) gold.recyclerView.getAdapter();
        assertEquals("e1", exchanges.getData().get(0).exchangeId);

        Steps.click(wallet, R.id.tv_gold_exchange);
        assertTrue(wallet.tvGoldExchange.isSelected());
        assertEquals("120", gold.tvDiamondBalance.getText().toString());
    }

    private void answerBalances(long diamonds, long coins) {
        api.answer(ApiPaths.GET_USER_INFO, "{'code':0,'data':{'uid':'1001','diamond':" + diamonds + ",'coin':" + coins + "}}");
    }

    @Test
    public void rechargeRecordsPageOpensAndCloses() {
        // nothing in the code starts it: declared in the manifest and left as the code has it
        ReChargeRecordActivity records = Robolectric.buildActivity(ReChargeRecordActivity.class).setup().get();
        Steps.click(Steps.barItem(records.actionBar, 0));
        assertTrue(records.isFinishing());
    }

    /** The wallet as launch() opens it, once the user-info answer (these balances) has set up its tabs. */
    private MyWalletActivity openWallet(long diamonds) {
        Steps.storeSession(1);
        answerBalances(diamonds, 0);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MyWalletActivity.launch(from, "", 0);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        api.await(ApiPaths.GET_USER_INFO);
        GameTestSupport.allowRoomStart();
        return wallet;
    }

    // A goods row opens the pay choice; the real-name gate, a missing WeChat and teen mode make no order;
    // a QMF Alipay order is queried when the wallet shows again, and the server's "unpaid" leaves the balance.
    @Test
    public void diamondTopUpOrderIsQueriedAndAnUnpaidAnswerLeavesTheBalance() {
        api.answer(ApiPaths.ORDER_GOODS, "{'code':0,'data':{'goods_list':[{'goods_id':'g60','price':6,'diamond_quantity':60}]}}");
        MyWalletActivity wallet = openWallet(0);
        api.await(ApiPaths.ORDER_GOODS);
        DiamondChargeFragment diamonds = (DiamondChargeFragment) wallet.fragments.get(0);
        diamonds.recyclerView.getChildAt(0).performClick();
        assertEquals("g60", wallet.selectedGoods.goodsId);
        assertEquals(View.VISIBLE, wallet.viewOverlay.getVisibility());

        PreferenceFlags.putString(RealNameManager.KEY, "true");
        BoundClicks.tap(wallet.tvSure); // not verified: the guide dialog, no order
        assertTrue(ShadowDialog.getLatestDialog() instanceof RealNameAuthGuideDialog);
        PreferenceFlags.putString(RealNameManager.KEY, "");

        BoundClicks.tap(wallet.llWeichat);
        BoundClicks.tap(wallet.tvSure); // WeChat direct: no WeChat app here, a toast and no order
        assertEquals(1, ShadowToast.shownToastCount());
        UserSession2.setTeenModeEnabled(true);
        BoundClicks.tap(wallet.llAlipayQmf);
        BoundClicks.tap(wallet.tvSure); // ShopRequester.createOrder refuses in teen mode: its message, no request
        assertEquals(2, ShadowToast.shownToastCount());
        UserSession2.setTeenModeEnabled(false);
        assertFalse(api.asked().contains(ApiPaths.CREATE_ORDER));

        api.answer(ApiPaths.CREATE_ORDER, "{'code':0,'data':{'order_id':'o3','pay_data':{'qrCode':'qr'}}}");
        BoundClicks.tap(wallet.tvSure);
        api.await(ApiPaths.CREATE_ORDER);
        assertEquals("o3", MyWalletActivity.pendingOrderNoFirst); // the QMF stand-in declines; back in the wallet:
        api.answer(ApiPaths.CREATE_ORDER_WITH_ID, "{'code':0,'data':{'order_id':'o3','status':0}}");
        wallet.onResume();
        api.await(ApiPaths.CREATE_ORDER_WITH_ID);
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("", MyWalletActivity.pendingOrderNoFirst);
        assertEquals(0, UserSession2.getDiamond());
    }

    // The pay answers: the QMF stand-in's own "unpaid" asks the server nothing; a paid answer (set by this
    // test) and Alipay's answer ask the server, and a paid order refreshes the balances from user info.
    @Test
    public void payAnswersAskTheServerWhichRefreshesTheBalancesOfAPaidOrder() {
        MyWalletActivity wallet = openWallet(0);
        IWXAPI realApi = App.wxApi;
        App.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? true : null);
        try {
            wallet.selectGoods(goods());
            BoundClicks.tap(wallet.llWeichatQmf);
            api.answer(ApiPaths.CREATE_ORDER, "{'code':0,'data':{'order_id':'o4','pay_data':{'prepayid':'p4'}}}");
            BoundClicks.tap(wallet.tvSure);
            api.await(ApiPaths.CREATE_ORDER);
            assertEquals("o4", MyWalletActivity.pendingOrderNoSecond); // declined: no order query
            assertFalse(api.asked().contains(ApiPaths.CREATE_ORDER_WITH_ID));

            QmfPayClient.setAnswer("", "paid"); // the SDK's success code is a hidden string, "" here
            api.answer(ApiPaths.CREATE_ORDER_WITH_ID, "{'code':0,'data':{'order_id':'o5','status':3}}");
            answerBalances(60, 0);
            wallet.selectGoods(goods());
            BoundClicks.tap(wallet.tvSure);
            api.await(ApiPaths.CREATE_ORDER);
            api.await(ApiPaths.CREATE_ORDER_WITH_ID);
            api.await(ApiPaths.GET_USER_INFO);
            assertEquals("60", ((DiamondChargeFragment) wallet.fragments.get(0)).tvDiamondBalance.getText().toString());
        } finally {
            QmfPayClient.setAnswer("-1", "not paid");
            App.wxApi = realApi;
        }

        wallet.selectGoods(goods()); // Alipay (the real SDK finds no Alipay here): its answer is not read, the order is queried
        BoundClicks.tap(wallet.llAlipay);
        api.answer(ApiPaths.CREATE_ORDER, "{'code':0,'data':{'order_id':'o1','pay_data':'alipay-order'}}");
        api.answer(ApiPaths.CREATE_ORDER_WITH_ID, "{'code':0,'data':{'order_id':'o1','status':1}}");
        BoundClicks.tap(wallet.tvSure);
        api.await(ApiPaths.CREATE_ORDER);
        api.await(ApiPaths.CREATE_ORDER_WITH_ID);
        assertEquals(View.GONE, wallet.viewOverlay.getVisibility());
    }

    private static OrderGoodsResponse.DataBean.GoodsListBean goods() {
        OrderGoodsResponse.DataBean.GoodsListBean goods = new OrderGoodsResponse.DataBean.GoodsListBean();
        goods.goodsId = "g60";
        goods.diamondQuantity = 60;
        goods.price = 6f;
        return goods;
    }

    // An exchange row beyond the diamonds is refused here; one within them goes to the server, whose answer
    // refreshes the balances from user info.
    @Test
    public void goldExchangeChecksTheDiamondsHereThenTheServerRefreshesTheBalances() {
        api.answer(ApiPaths.EXCHANGE_GOLD_LIST, "{'code':0,'data':{'exchange_list':[{'exchange_id':'e2','diamond':180,'coin':1800},"
                + "{'exchange_id':'e1','diamond':60,'coin':600}]}}");
        MyWalletActivity wallet = openWallet(100);
        api.await(ApiPaths.EXCHANGE_GOLD_LIST);
        Steps.click(wallet, R.id.tv_gold_exchange);
        GoldExchangeFragment gold = (GoldExchangeFragment) wallet.fragments.get(1);
        gold.recyclerView.getChildAt(1).performClick(); // 180 diamonds: 100 is not enough, a toast and no request
        BoundClicks.tap(wallet.tvSure);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, wallet.viewOverlay.getVisibility());

        GameTestSupport.allowRoomStart();
        gold.recyclerView.getChildAt(0).performClick();
        api.answer(ApiPaths.EXCHANGE_GOLD, "{'code':0,'data':{'diamond':40,'coin':600}}");
        answerBalances(40, 600);
        BoundClicks.tap(wallet.tvSure);
        api.await(ApiPaths.EXCHANGE_GOLD);
        api.await(ApiPaths.GET_USER_INFO);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("40", gold.tvDiamondBalance.getText().toString());
        assertEquals("600", gold.tvCoinBalance.getText().toString());
    }
}
