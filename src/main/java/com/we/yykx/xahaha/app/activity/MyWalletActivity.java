/*
 * Runs a wallet screen with two pager tabs, one for buying diamond goods and one for exchanging
 * diamonds for gold coins. A tab calls selectGoods or selectExchange with the chosen item, which
 * opens an overlay; the confirm button then creates a paid order or runs an exchange, depending on
 * purchaseType. Paid orders take one of four routes picked from payType, and a channel and cloud
 * config check can move the two direct routes onto their QMF variants. Direct payments query the
 * order from a payment callback, while QMF order numbers are kept in static fields so onResume can
 * query them again. Each query result shows a status, refreshes balances through refreshFragments
 * and closes the overlay through dismissOverlay, which also clears those stored order numbers.
 */
package com.we.yykx.xahaha.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.walkfun.cloudmatch.CloudMatch;
import com.we.yykx.xahaha.app.App;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.fragment.DiamondChargeFragment;
import com.we.yykx.xahaha.app.fragment.GoldExchangeFragment;
import com.we.yykx.xahaha.app.models.rest.CreateOrderResponse;
import com.we.yykx.xahaha.app.models.rest.ExchangeGoldListResponse;
import com.we.yykx.xahaha.app.models.rest.ExchangeGoldResponse;
import com.we.yykx.xahaha.app.models.rest.OrderGoodsResponse;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;
import com.we.yykx.xahaha.app.view.viewpager.XViewPager;
import com.we.yykx.xahaha.app.widget.dialog.RealNameAuthGuideDialog;
import com.we.yykx.xahaha.app.wxapi.WXPayEntryActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AlipayPayResult;
import unnamed.AppConstants;
import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.BaseFragmentPagerAdapter;
import unnamed.ChannelConfig;
import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.ExtensionLogger;
import unnamed.NetworkTime;
import unnamed.PreferenceUtils;
import unnamed.QmfPayClient;
import unnamed.QmfPayRequest;
import unnamed.RealNameAuthConfig;
import unnamed.ResultHandler;
import unnamed.Strings;
import androidx.fragment.app.FragmentManager;
import unnamed.ToastUtils;
import unnamed.UserInfoBean;
import unnamed.UserSession2;
import unnamed.WechatUtils;

public class MyWalletActivity extends BaseActivity {
    /**
     * Titles for the pager tabs, passed to WalletPagerAdapter; index 0 pairs with
     * DiamondChargeFragment and index 1 with GoldExchangeFragment, following the order
     * setupPagerTabs adds them in.
     */
    public static String[] tabTitles = new String[]{Strings.decode(""), Strings.decode("")};

    @BindView(R.id.action_bar)
    public BaseXActionBar actionBar;
    @BindView(R.id.tv_diamond_charge)
    public TextView tvDiamondCharge;
    @BindView(R.id.tv_gold_exchange)
    public TextView tvGoldExchange;
    @BindView(R.id.ll_tab)
    public LinearLayout llTab;
    @BindView(R.id.viewPager)
    public XViewPager viewPager;
    @BindView(R.id.rb_weichat)
    public ImageView rbWeichat;
    @BindView(R.id.ll_weichat)
    public LinearLayout llWeichat;
    @BindView(R.id.rb_alipay)
    public ImageView rbAlipay;
    @BindView(R.id.ll_alipay)
    public LinearLayout llAlipay;
    @BindView(R.id.gap_view)
    public View gapView;
    @BindView(R.id.tv_diamond_count)
    public TextView tvDiamondCount;
    @BindView(R.id.tv_money_count)
    public TextView tvMoneyCount;
    @BindView(R.id.tv_sure)
    public TextView tvSure;
    @BindView(R.id.tv_gold_tip)
    public TextView tvGoldTip;
    @BindView(R.id.view_overlay)
    public ConstraintLayout viewOverlay;
    @BindView(R.id.cl_frame)
    public ConstraintLayout clFrame;
    @BindView(R.id.rb_weichat_qmf)
    public ImageView rbWeichatQmf;
    @BindView(R.id.ll_weichat_qmf)
    public LinearLayout llWeichatQmf;
    @BindView(R.id.rb_alipay_qmf)
    public ImageView rbAlipayQmf;
    @BindView(R.id.ll_alipay_qmf)
    public LinearLayout llAlipayQmf;

    /**
     * The default of 2 matches the WeChat row. Taps on the four pay rows change it, and
     * submitGoodsPurchase switches on it; a value outside 1 to 4 makes the confirm button do
     * nothing for goods.
     */
    public int payType = 2; // 1:支付宝 2：微信 3：支付宝(QMF) 4：微信(QMF)
    /**
     * Set to 1 by selectGoods and to 2 by selectExchange, and read only by the confirm button to
     * choose between submitGoodsPurchase and exchangeGold.
     */
    public int purchaseType = 1; // 1：钻石充值  2：兑换金币
    /**
     * Null until selectGoods runs. It is read when an order is created, when the purchase is
     * tracked, and again in queryOrder's paid branch for the tracked price.
     */
    public OrderGoodsResponse.DataBean.GoodsListBean selectedGoods;
    /**
     * Null until selectExchange runs; exchangeGold reads its exchangeId, its diamond cost and its
     * tracked values from here.
     */
    public ExchangeGoldListResponse.DataBean.ExchangeListBean selectedExchange;
    /**
     * Order number from the QMF Alipay route, stored by savePendingOrder. Because it is static it
     * is shared by every instance of the screen. onResume queries it while it is non-empty, and
     * dismissOverlay resets it to an empty string.
     */
    public static String pendingOrderNoFirst;
    /**
     * Order number from the QMF WeChat route, stored by bindAccountAndPay. It is queried both by
     * that route's result listener and by onResume, and it is cleared the same way as
     * pendingOrderNoFirst.
     */
    public static String pendingOrderNoSecond;

    /**
     * The same list object is handed to WalletPagerAdapter. refreshFragments casts entries 0 and 1
     * by position, so the diamond fragment must stay first and the gold fragment second.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Comes from the intent in readIntentExtras. A value other than 0 or 1 leaves both tab labels
     * unselected in setupPagerTabs.
     */
    public int startTab = 0; // 0：钻石充值   1：兑换金币
    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there. It receives the Alipay result that the worker thread in startAlipayPay posts
     * with what set to 1.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // msg.obj is the result map from PayTask.payV2, with the order id added on the
                // payment thread. The id it yields is then queried without a loading indicator.
                AlipayPayResult payResult = new AlipayPayResult((Map<String, String>) msg.obj);
                String orderId = payResult.getOrderId();
                // 支付宝返回后查询订单状态
                queryOrderStatus(MyWalletActivity.this, orderId, false);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Binding has to come before initView and before any callback that touches the @BindView
        // fields, or those fields are still null.
        ButterKnife.bind(this);

        // startTab has to be read before setupPagerTabs runs, which happens later from the
        // user-info callback in initData.
        readIntentExtras();
        initView();
        initData();
    }

    /**
     * Fetches the current user's info, passing the session user id as both id arguments, with no
     * loading indicator. The tabs are built on success and on error alike, so the pager appears
     * even when the request fails, but only after the request has finished.
     */
    public final void initData() {
        AppManager.userApi().getUserInfo(this, false, UserSession2.getUserId(), UserSession2.getUserId(), new ResultHandler<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                UserSession2.setUserInfo(userInfoBean);
                setupPagerTabs();
            }

            @Override
            public void onError(int httpCode, int resultCode, String data) {
                setupPagerTabs();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Records which tab was showing when the screen closed, judged from whether the
        // diamond-charge label is selected.
        HashMap<String, String> map = new HashMap<>();
        map.put(Strings.decode(""), Strings.decode(tvDiamondCharge.isSelected() ? "" : ""));
        EventTracker.getInstance().onEvent(Strings.decode(""), map);
        super.onDestroy();
    }

    public final void initView() {
        // Adds a text action to the action bar that closes the screen.
        actionBar.addTextActionOption(Strings.decode(""), false, view -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();

        // TextUtils.isEmpty skips both null and the empty string, so nothing is queried before any
        // QMF order exists or after dismissOverlay has cleared the numbers. Each query ends in
        // dismissOverlay, so a stored number is queried on one resume only.
        if (!TextUtils.isEmpty(pendingOrderNoFirst)) {
            queryOrder(pendingOrderNoFirst, true);
        }

        if (!TextUtils.isEmpty(pendingOrderNoSecond)) {
            queryOrder(pendingOrderNoSecond, true);
        }
    }

    /**
     * Creates an order of type 1 for selectedGoods and then runs the Alipay payment. PayTask.payV2
     * blocks until the payment UI returns, so it runs on a new thread and hands its result back to
     * payHandler on the main thread.
     */
    public final void startAlipayPay() {
        AppManager.orderApi().createOrder(this, true, 1, selectedGoods.goodsId, new ResultHandler<CreateOrderResponse.DataBean>() {

            @Override
            public void onSuccess(CreateOrderResponse.DataBean dataBean) {
                String payData = dataBean.getPayDataOfAlipay();
                // When the server returns no Alipay pay data, only a toast is shown: no payment
                // starts and no order is queried.
                if (payData == null) {
                    ToastUtils.show(Strings.decode(""));
                    return;
                }
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(MyWalletActivity.this);
                        // The second argument, true, asks the SDK to show its own loading UI. The
                        // returned map holds the payment outcome fields.
                        Map<String, String> result = alipay.payV2(payData, true);
                        Log.i(Strings.decode(""), result.toString());

                        // Adds the order id from the create-order response to the result map, so
                        // the handler knows which order to query.
                        result.put(Strings.decode(""), dataBean.orderId);
                        Message msg = new Message();
                        // 1 is the only message code that payHandler acts on.
                        msg.what = 1;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();

            }

            @Override
            public void onError(int httpCode, int resultCode, String data) {
                // A result code of -1000 shows the returned text as it is; any other code shows a
                // fixed message followed by the HTTP code. The same rule appears in the other
                // three pay routes.
                if (resultCode == -1000) {
                    ToastUtils.show(data);
                } else {
                    ToastUtils.show(Strings.decode("") + httpCode);
                }
            }
        });
    }

    /**
     * Creates an order of type 3 and passes its pay data to savePendingOrder. No result listener
     * is set on this route, so the order status is checked only when onResume runs after the user
     * returns.
     */
    public final void startAlipayQmfPay() {
        AppManager.orderApi().createOrder(this, true, 3, selectedGoods.goodsId, new ResultHandler<CreateOrderResponse.DataBean>() {

            @Override
            public void onSuccess(CreateOrderResponse.DataBean dataBean) {
                String payData = dataBean.getPayDataOfQMFAliPay();
                if (payData == null) {
                    ToastUtils.show(Strings.decode(""));
                    return;
                }
                storePendingOrder(MyWalletActivity.this, dataBean.orderId, payData);
            }

            @Override
            public void onError(int httpCode, int resultCode, String data) {
                if (resultCode == -1000) {
                    ToastUtils.show(data);
                } else {
                    ToastUtils.show(Strings.decode("") + httpCode);
                }
            }
        });

    }


    /**
     * Checks that WeChat is installed before anything else, so no order is created when the
     * payment could not be opened.
     */
    public final void startWechatPay() {
        boolean isSupportWechat = WechatUtils.isWechatInstalled();
        if (!isSupportWechat) {
            ToastUtils.show(Strings.decode(""));
            return;
        }
        AppManager.orderApi().createOrder(this, true, 2, selectedGoods.goodsId, new ResultHandler<CreateOrderResponse.DataBean>() {

            @Override
            public void onSuccess(CreateOrderResponse.DataBean dataBean) {
                CreateOrderResponse.PayDataOfWechat payData = dataBean.getPayDataOfWechat();
                if (payData == null) {
                    ToastUtils.show(Strings.decode(""));
                    return;
                }
                // Copies each server-signed field into the WeChat PayReq one to one, without
                // changing them.
                PayReq request = new PayReq();
                request.appId = payData.appid;
                request.partnerId = payData.partnerid;
                request.prepayId = payData.prepayid;
                request.packageValue = payData.packageValue;
                request.nonceStr = payData.noncestr;
                request.timeStamp = payData.timestamp;
                request.sign = payData.sign;
                App.getWxApiInstance().sendReq(request);
                // payCallback is a static field, so each new order replaces the previous callback.
                // The error code it receives is ignored, and the server-side order status decides
                // the result shown.
                WXPayEntryActivity.payCallback = errorCode -> queryOrderStatus(MyWalletActivity.this, dataBean.orderId, false);
            }

            @Override
            public void onError(int httpCode, int resultCode, String data) {
                if (resultCode == -1000) {
                    ToastUtils.show(data);
                } else {
                    ToastUtils.show(Strings.decode("") + httpCode);
                }
            }
        });
    }

    /**
     * Same install check as startWechatPay, then creates an order of type 4 and passes its QMF pay
     * data to bindAccountAndPay through forwardPay.
     */
    public final void startWechatQmfPay() {
        boolean isSupportWechat = WechatUtils.isWechatInstalled();
        if (!isSupportWechat) {
            ToastUtils.show(Strings.decode(""));
            return;
        }
        AppManager.orderApi().createOrder(this, true, 4, selectedGoods.goodsId, new ResultHandler<CreateOrderResponse.DataBean>() {

            @Override
            public void onSuccess(CreateOrderResponse.DataBean dataBean) {
                String payData = dataBean.getPayDataOfQMFWeichat();
                if (payData == null) {
                    ToastUtils.show(Strings.decode(""));
                    return;
                }
                forwardPay(MyWalletActivity.this, dataBean.orderId, payData);
            }

            @Override
            public void onError(int httpCode, int resultCode, String data) {
                if (resultCode == -1000) {
                    ToastUtils.show(data);
                } else {
                    ToastUtils.show(Strings.decode("") + httpCode);
                }
            }
        });
    }

    /**
     * Tracks the goods price, then closes the overlay and clears any stored order numbers before
     * starting the route for the current payType.
     */
    public final void submitGoodsPurchase() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Strings.decode(""), String.format(Locale.getDefault(), Strings.decode(""), selectedGoods.price));
        EventTracker.getInstance().onEvent(Strings.decode(""), map);

        dismissOverlay();
        switch (payType) {
            case 1:
                // For Alipay, the direct route is used only when the channel equals one of two
                // configured names or the cloud config value matches a fixed value; otherwise the
                // QMF Alipay route runs. A missing cloud key defaults to an empty string.
                if (!ChannelConfig.channel.equals(Strings.decode("")) && !ChannelConfig.channel.equals(Strings.decode(""))
                        && !TextUtils.equals(Strings.decode(""), CloudMatch.get().getCloudConfig(Strings.decode(""), ""))) {
                    startAlipayQmfPay();
                    return;
                }
                startAlipayPay();
                break;
            case 2:
                // Same channel and cloud config test as the Alipay case, choosing between QMF
                // WeChat and direct WeChat.
                if (!ChannelConfig.channel.equals(Strings.decode("")) && !ChannelConfig.channel.equals(Strings.decode(""))
                        && !TextUtils.equals(Strings.decode(""), CloudMatch.get().getCloudConfig(Strings.decode(""), ""))) {
                    startWechatQmfPay();
                } else {
                    startWechatPay();
                }
                break;
            // payType 3 and 4 come only from taps on the QMF rows, which selectGoods makes visible
            // under its own channel check.
            case 3:
                startAlipayQmfPay();
                break;
            case 4:
                startWechatQmfPay();
                break;
        }
    }

    /**
     * Ignores fast repeated taps, tracks the attempt and checks the local diamond balance before
     * asking the server to exchange. On success it refreshes the balances.
     */
    public final void exchangeGold() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Strings.decode(""), String.format(Locale.getDefault(), Strings.decode(""), selectedExchange.diamond));
        EventTracker.getInstance().onEvent(Strings.decode(""), map);

        // The overlay closes before the balance check, so it also closes when the exchange is
        // refused locally.
        dismissOverlay();
        // Example: with 50 diamonds and a cost of 60, 50 < 60, so a toast is shown and no request
        // is sent; with exactly 60 diamonds the request goes ahead.
        if (UserSession2.getDiamondCount() < selectedExchange.diamond) {
            ToastUtils.show(Strings.decode(""));
            return;
        }
        AppManager.orderApi().exchangeGold(this, true, selectedExchange.exchangeId, new ResultHandler<ExchangeGoldResponse.DataBean>() {

            @Override
            public void onSuccess(ExchangeGoldResponse.DataBean dataBean) {
                HashMap<String, String> map = new HashMap<>();
                map.put(Strings.decode(""), String.format(Locale.getDefault(), Strings.decode(""), selectedExchange.diamond));
                EventTracker.getInstance().onEvent(Strings.decode(""), map);

                ToastUtils.show(Strings.decode(""));
                // Reloads user info so both tabs show the new diamond and coin balances.
                refreshFragments();
            }

            @Override
            public void onError(int httpCode, int resultCode, String data) {
                // The error text is tracked. A -1000 code shows that text alone, and any other
                // code shows a fixed prefix followed by the text.
                HashMap<String, String> map = new HashMap<>();
                map.put(Strings.decode(""), data);
                EventTracker.getInstance().onEvent(Strings.decode(""), map);

                if (resultCode == -1000) {
                    ToastUtils.show(data);
                } else {
                    ToastUtils.show(Strings.decode("") + data);
                }
            }
        });
    }

    /**
     * Clearing both order numbers stops onResume from querying them again. It runs after every
     * order query result and before every new purchase or exchange.
     */
    public final void dismissOverlay() {
        viewOverlay.setVisibility(View.GONE);
        pendingOrderNoFirst = "";
        pendingOrderNoSecond = "";
    }

    /**
     * Builds both tab fragments and the adapter, registers the page listener that keeps the two
     * tab labels in sync, and then moves to startTab.
     */
    public final void setupPagerTabs() {
        fragments.add(new DiamondChargeFragment());
        fragments.add(new GoldExchangeFragment());
        WalletPagerAdapter pagerAdapter = new WalletPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        tvDiamondCharge.setSelected(true);
                        tvGoldExchange.setSelected(false);
                        break;
                    case 1:
                        // Tracking fires only when the gold tab is selected.
                        EventTracker.getInstance().onEvent(Strings.decode(""));
                        tvDiamondCharge.setSelected(false);
                        tvGoldExchange.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });
        viewPager.setAdapter(pagerAdapter);

        // The labels are set here directly because moving to the page that is already showing,
        // such as page 0, does not call onPageSelected.
        switch (startTab) {
            case 0:
                tvDiamondCharge.setSelected(true);
                tvGoldExchange.setSelected(false);
                break;
            case 1:
                tvDiamondCharge.setSelected(false);
                tvGoldExchange.setSelected(true);
                break;
            default:
                break;
        }
        viewPager.setCurrentItem(startTab, true);
    }


    /**
     * Routes taps. The tab labels move the pager, each pay row sets payType and marks exactly one
     * of the four icons as selected, the confirm button acts on purchaseType, and a tap on the
     * backdrop hides the overlay.
     */
    @OnClick({R.id.tv_diamond_charge, R.id.tv_gold_exchange, R.id.ll_weichat, R.id.ll_alipay,
            R.id.tv_sure, R.id.view_overlay, R.id.ll_weichat_qmf, R.id.ll_alipay_qmf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_diamond_charge:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_gold_exchange:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.ll_weichat:
                payType = 2;
                rbWeichat.setImageResource(R.drawable.wallet_pay_select);
                rbAlipay.setImageResource(R.drawable.wallet_pay_unselect);
                rbWeichatQmf.setImageResource(R.drawable.wallet_pay_unselect);
                rbAlipayQmf.setImageResource(R.drawable.wallet_pay_unselect);
                break;
            case R.id.ll_alipay:
                payType = 1;
                rbWeichat.setImageResource(R.drawable.wallet_pay_unselect);
                rbAlipay.setImageResource(R.drawable.wallet_pay_select);
                rbWeichatQmf.setImageResource(R.drawable.wallet_pay_unselect);
                rbAlipayQmf.setImageResource(R.drawable.wallet_pay_unselect);
                break;
            case R.id.ll_weichat_qmf:
                payType = 4;
                rbWeichat.setImageResource(R.drawable.wallet_pay_unselect);
                rbAlipay.setImageResource(R.drawable.wallet_pay_unselect);
                rbWeichatQmf.setImageResource(R.drawable.wallet_pay_select);
                rbAlipayQmf.setImageResource(R.drawable.wallet_pay_unselect);
                break;
            case R.id.ll_alipay_qmf:
                payType = 3;
                rbWeichat.setImageResource(R.drawable.wallet_pay_unselect);
                rbAlipay.setImageResource(R.drawable.wallet_pay_unselect);
                rbWeichatQmf.setImageResource(R.drawable.wallet_pay_unselect);
                rbAlipayQmf.setImageResource(R.drawable.wallet_pay_select);
                break;
            case R.id.tv_sure:
                switch (purchaseType) {
                    case 1:
                        // For goods, when real-name auth is required and showIfAllowed returns
                        // true, the purchase stops here and the overlay stays open, so the user
                        // has to confirm again.
                        if (RealNameAuthConfig.getInstance().isAuthRequired() && new RealNameAuthGuideDialog(this).showIfAllowed()) {
                            return;
                        }
                        submitGoodsPurchase();
                        break;
                    case 2:
                        exchangeGold();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.view_overlay:
                // Only hides the overlay. Unlike dismissOverlay, it keeps any stored order
                // numbers, so onResume can still query them.
                if (viewOverlay.getVisibility() == View.VISIBLE) {
                    viewOverlay.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A visible overlay takes the first back press; the next one leaves the screen.
        if (viewOverlay.getVisibility() == View.VISIBLE) {
            viewOverlay.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Keeps the activity's fragment list and the title array by reference. getCount returns 0 when
     * the list is null, and getPageTitle needs titles to have at least as many entries as the
     * list, or indexing throws ArrayIndexOutOfBoundsException.
     */
    public static class WalletPagerAdapter extends BaseFragmentPagerAdapter {
        public String[] titles;
        public List<Fragment> fragments;

        public WalletPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

    /**
     * Called with the chosen exchange item. It tracks the cost, switches purchaseType to exchange
     * and opens the overlay with the gold tip showing. All four pay rows are hidden because an
     * exchange spends diamonds, not money.
     */
    public void selectExchange(ExchangeGoldListResponse.DataBean.ExchangeListBean exchange) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Strings.decode(""), String.format(Locale.getDefault(), Strings.decode(""), exchange.diamond));
        EventTracker.getInstance().onEvent(Strings.decode(""), map);

        purchaseType = 2;
        selectedExchange = exchange;
        viewOverlay.setVisibility(View.VISIBLE);
        tvGoldTip.setVisibility(View.VISIBLE);
        llWeichat.setVisibility(View.GONE);
        llAlipay.setVisibility(View.GONE);
        llAlipayQmf.setVisibility(View.GONE);
        llWeichatQmf.setVisibility(View.GONE);
        tvSure.setText(Strings.decode(""));
        // The first line shows the coin amount gained and the second the diamond cost, each
        // through its decoded pattern.
        tvDiamondCount.setText(String.format(Strings.decode(""), selectedExchange.coin, Strings.decode("")));
        tvMoneyCount.setText(String.format(Strings.decode(""), Strings.decode(""), selectedExchange.diamond, Strings.decode("")));
    }

    /**
     * Called with the chosen goods item. It tracks the price, switches purchaseType to goods and
     * opens the overlay with both direct pay rows. The QMF rows show only for the two channel
     * names checked here, and payType keeps whichever row was picked last.
     */
    public void selectGoods(OrderGoodsResponse.DataBean.GoodsListBean goods) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Strings.decode(""), String.format(Locale.getDefault(), Strings.decode(""), goods.price));
        EventTracker.getInstance().onEvent(Strings.decode(""), map);

        purchaseType = 1;
        selectedGoods = goods;
        viewOverlay.setVisibility(View.VISIBLE);
        llWeichat.setVisibility(View.VISIBLE);
        llAlipay.setVisibility(View.VISIBLE);
        if (ChannelConfig.channel.equals(Strings.decode("")) || ChannelConfig.channel.equals(Strings.decode(""))) {
            llAlipayQmf.setVisibility(View.VISIBLE);
            llWeichatQmf.setVisibility(View.VISIBLE);
        } else {
            llAlipayQmf.setVisibility(View.GONE);
            llWeichatQmf.setVisibility(View.GONE);
        }
        tvGoldTip.setVisibility(View.GONE);
        tvSure.setText(Strings.decode(""));
        tvDiamondCount.setText(String.format(Strings.decode(""), selectedGoods.diamondQuantity, Strings.decode("")));
        // The price is formatted through the decoded DecimalFormat pattern before being placed in
        // the money line.
        DecimalFormat df = new DecimalFormat(Strings.decode(""));
        tvMoneyCount.setText(String.format(Strings.decode(""), Strings.decode(""), df.format(selectedGoods.price)));
    }

    public final void readIntentExtras() {
        // Defaults to the diamond tab, 0, when the extra is missing.
        startTab = getIntent().getIntExtra(Strings.decode(""), 0);

        String feature = getIntent().getStringExtra(Strings.decode(""));
        // The feature tag is tracked only when it is present and non-empty.
        if (!TextUtils.isEmpty(feature)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(Strings.decode(""), feature);
            EventTracker.getInstance().onEvent(Strings.decode(""), map);
        }
    }

    /**
     * Fetches user info again, stores it in the session and asks both fragments to refresh their
     * balances. The casts depend on the fragment order set in setupPagerTabs. Errors are ignored,
     * so the balances shown stay as they were.
     */
    public final void refreshFragments() {
        AppManager.userApi().getUserInfo(this, false, UserSession2.getUserId(), UserSession2.getUserId(), new ResultHandler<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                UserSession2.setUserInfo(userInfoBean);
                ((DiamondChargeFragment) fragments.get(0)).refreshBalances();
                ((GoldExchangeFragment) fragments.get(1)).refreshBalances();
            }

            @Override
            public void onError(int httpCode, int resultCode, String data) {
            }
        });
    }

    /**
     * Static entry point that opens the wallet with a feature tag and a starting tab as intent
     * extras.
     */
    public static void launch(Context context, String feature, int startTab) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        intent.putExtra(Strings.decode(""), feature);
        intent.putExtra(Strings.decode(""), startTab);
        context.startActivity(intent);
    }

    /**
     * Static bridge used from the create-order callback in startWechatQmfPay.
     */
    private static void forwardPay(MyWalletActivity activity, String orderNo, String data) {
        activity.bindAccountAndPay(orderNo, data);
    }

    /**
     * Stores the order number in pendingOrderNoSecond, sets a result listener on the client from
     * QmfPayClient.getInstance and then sends the pay request. The listener queries the order only
     * when the result code equals the decoded value and otherwise only logs. Each call replaces
     * the listener set by the previous call.
     */
    public final void bindAccountAndPay(String orderNo, String data) {
        pendingOrderNoSecond = orderNo;
        QmfPayClient.getInstance(this).setResultListener((resultCode, s) -> {
            ExtensionLogger.log(Strings.decode("") + resultCode + Strings.decode("") + s);
            if (Strings.decode("").equals(resultCode)) {
                queryOrder(orderNo, true);
            } else {
                ExtensionLogger.log(Strings.decode("") + s);
            }
        });

        QmfPayRequest request = new QmfPayRequest();
        request.payChannel = Strings.decode("");
        request.payData = data;
        QmfPayClient.getInstance(this).pay(request);
    }

    /**
     * Stores the order number in pendingOrderNoFirst and sends the QMF pay request without setting
     * a listener here, so the order is checked from onResume.
     */
    public final void savePendingOrder(String orderNo, String data) {
        pendingOrderNoFirst = orderNo;

        QmfPayRequest request = new QmfPayRequest();
        request.payChannel = Strings.decode("");
        request.payData = data;
        QmfPayClient.getInstance(this).pay(request);
    }

    /**
     * Static bridge used from the create-order callback in startAlipayQmfPay.
     */
    private static void storePendingOrder(MyWalletActivity activity, String orderNo, String data) {
        activity.savePendingOrder(orderNo, data);
    }

    /**
     * Static bridge used from payHandler and from the WeChat pay callback.
     */
    private static void queryOrderStatus(MyWalletActivity activity, String orderNo, boolean isNeedShowLoading) {
        activity.queryOrder(orderNo, isNeedShowLoading);
    }

    /**
     * Asks the server for the order's status. Status 3 counts as paid: the purchase is tracked, a
     * toast is shown, balances are refreshed and the current network time is saved. Statuses 0, 1
     * and 2 each show their own toast, and any other status tracks an empty map with no toast.
     * Every path ends in dismissOverlay.
     */
    public final void queryOrder(String orderNo, boolean isNeedShowLoading) {
        AppManager.orderApi().queryOrder(this, isNeedShowLoading, orderNo, new ResultHandler<CreateOrderResponse.DataBean>() {
            @Override
            public void onSuccess(CreateOrderResponse.DataBean dataBean) {
                if (dataBean.status == 3) {
                    HashMap<String, String> map = new HashMap<>();
                    // The tracked price comes from selectedGoods, the item currently selected on
                    // this screen, not from the order response.
                    map.put(Strings.decode(""), String.format(Locale.getDefault(), Strings.decode(""),
                            selectedGoods.price));
                    map.put(Strings.decode(""), orderNo);
                    map.put(Strings.decode(""), UserSession2.getUserId());
                    EventTracker.getInstance().onEvent(Strings.decode(""), map);

                    ToastUtils.show(Strings.decode(""));
                    refreshFragments();

                    // Saves the current network time, formatted with AppConstants.DATE_PATTERN,
                    // under a preference key after a paid order.
                    PreferenceUtils.putString(Strings.decode(""), NetworkTime.formatNow(AppConstants.DATE_PATTERN));
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    switch (dataBean.status) {
                        case 0:
                            map.put(Strings.decode(""), Strings.decode(""));
                            ToastUtils.show(Strings.decode(""));
                            break;
                        case 1:
                            map.put(Strings.decode(""), Strings.decode(""));
                            ToastUtils.show(Strings.decode(""));
                            break;
                        case 2:
                            map.put(Strings.decode(""), Strings.decode(""));
                            ToastUtils.show(Strings.decode(""));
                            break;
                        default:
                            break;
                    }
                    EventTracker.getInstance().onEvent(Strings.decode(""), map);
                }
                dismissOverlay();
            }

            @Override
            public void onError(int httpCode, int resultCode, String data) {
                // A failed query is tracked and shown with its error text. dismissOverlay then
                // clears the stored numbers, so the order is not queried again on the next resume.
                HashMap<String, String> map = new HashMap<>();
                map.put(Strings.decode(""), data);
                EventTracker.getInstance().onEvent(Strings.decode(""), map);

                ToastUtils.show(Strings.decode("") + data);
                dismissOverlay();
            }
        });
    }
}
