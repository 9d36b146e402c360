/*
 * Wallet page that shows the user's coin and diamond balances and a grid of coin-exchange offers,
 * each priced in diamonds. The host activity receives the tapped offer through onExchangeClicked.
 * onCreateView binds the views, starts the offer request and builds the bottom text with two
 * tappable phrases. When the request succeeds, the grid is set up, the offers are sorted by coin
 * amount and handed to the adapter. Balances are read again from UserSession2 on every resume, so
 * they show any change made while the page was hidden.
 */
package com.we.yykx.xahaha.app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.MyWalletActivity;
import com.we.yykx.xahaha.app.models.rest.ExchangeGoldListResponse;

import java.util.Collections;
import java.util.Comparator;

import unnamed.AppManager;
import unnamed.BaseFragment;
import unnamed.BaseQuickAdapter2;
import unnamed.ColorClickableSpan;
import unnamed.DialogHelper;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.UserSession2;
import unnamed.ViewUtils;

/**
 * 金币兑换
 */
public class GoldExchangeFragment extends BaseFragment {
    /**
     * These view fields stay null until ButterKnife.bind in onCreateView fills them through
     * GoldExchangeFragment_ViewBinding, and unbind sets them back to null.
     */
    public TextView tvCoinBalance;
    public TextView tvDiamondBalance;
    public RecyclerView recyclerView;
    public LinearLayout linearLayout;
    public TextView tvBottom;

    /**
     * Set once in onAttach; onExchangeClicked needs it and would throw if called before attach.
     */
    public MyWalletActivity activity;

    public GoldExchangeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MyWalletActivity; any other host makes this cast throw
        // ClassCastException at attach time.
        activity = (MyWalletActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gold_exchange, container, false);
        // Binding must come before the request and before tvBottom is used, because the success
        // callback and the lines below use the bound fields.
        ButterKnife.bind(this, view);
        requestExchangeList();
        int colorStyles = ViewUtils.parseColor(Strings.decode(""));
        SpannableStringBuilder s = buildPrivacyText(colorStyles);
        // Without LinkMovementMethod the clickable spans would still be drawn in colour, but taps
        // on them would never reach their onClick.
        tvBottom.setMovementMethod(LinkMovementMethod.getInstance());
        tvBottom.setText(s);
        return view;
    }

    /**
     * Reads the current values from UserSession2 on each call, so a later call shows any change
     * made since the last one.
     */
    public void refreshBalances() {
        tvDiamondBalance.setText(String.valueOf(UserSession2.getDiamond()));
        tvCoinBalance.setText(String.valueOf(UserSession2.getCoin()));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBalances();
    }

    /**
     * Starts from the charge_privacy string resource and puts a span on the first place each of
     * two phrases appears. Tapping the first phrase shows a default dialog from
     * DialogHelper.Builder. Tapping the second opens the customer-service chat through
     * MineFragment.openCustomerService.
     */
    public final SpannableStringBuilder buildPrivacyText(int colorStyles) {
        SpannableStringBuilder s = new SpannableStringBuilder();
        String pay = getString(R.string.charge_privacy);
        s.append(pay);
        String privacyAgreement = Strings.decode("");
        String userProtocol = Strings.decode("");

        // The end index is the start plus the phrase length, so the range is half-open. For
        // example, a phrase of length 4 found at index 10 gets the span over characters 10 to 13.
        int privacyAgreementIndex = pay.indexOf(privacyAgreement);
        int privacyAgreementEndIndex = privacyAgreementIndex + privacyAgreement.length();
        int userProtocolIndex = pay.indexOf(userProtocol);
        int userProtocolEndIndex = userProtocolIndex + userProtocol.length();
        ColorClickableSpan privacyAgreementClick = new ColorClickableSpan(colorStyles) {
            @Override
            public void onClick(@NonNull View view) {
                new DialogHelper.Builder(getActivity()).create().show();
            }
        };
        ColorClickableSpan userProtocolClick = new ColorClickableSpan(colorStyles) {
            @Override
            public void onClick(@NonNull View view) {
                MineFragment.openCustomerService(getActivity(), Strings.decode(""));
            }
        };

        // With INCLUSIVE_EXCLUSIVE, text inserted at a span's start joins the span and text
        // inserted at its end does not.
        s.setSpan(privacyAgreementClick, privacyAgreementIndex, privacyAgreementEndIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(userProtocolClick, userProtocolIndex, userProtocolEndIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * The grid, its 15dp spacing decoration and the adapter are only created inside onSuccess, so
     * the list stays empty until a response arrives.
     */
    private void requestExchangeList() {
        AppManager.getDownloadStore().fetchExchangeGoldList(this, true, new ResultHandler<ExchangeGoldListResponse.DataBean>() {
            @Override
            public void onSuccess(ExchangeGoldListResponse.DataBean dataBean) {
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new DiamondChargeFragment.GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_15)));
                ExchangeGoldAdapter adapter = new ExchangeGoldAdapter(R.layout.item_diamod_gold_layout, new DiamondChargeFragment.OnGoodsClickListener() {
                    @Override
                    public void onExchangeSelected(ExchangeGoldListResponse.DataBean.ExchangeListBean info) {
                        onExchangeClicked(info);
                    }
                });
                recyclerView.setAdapter(adapter);
                // Sorts the response list in place in ascending coin order before it reaches the
                // adapter. For example, offers of 300, 60 and 180 coins are shown as 60, 180, 300.
                // A negative difference puts o1 first.
                Collections.sort(dataBean.exchangeList, new Comparator<ExchangeGoldListResponse.DataBean.ExchangeListBean>() {
                    @Override
                    public int compare(ExchangeGoldListResponse.DataBean.ExchangeListBean o1, ExchangeGoldListResponse.DataBean.ExchangeListBean o2) {
                        return o1.coin - o2.coin;
                    }
                });
                adapter.setList(dataBean.exchangeList);
            }

            @Override
            public void onError(int responseCode, int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Passes the offer straight to the host activity and does nothing else here.
     */
    public final void onExchangeClicked(ExchangeGoldListResponse.DataBean.ExchangeListBean info) {
        activity.selectExchange(info);
    }



    /**
     * Fills each grid cell from one offer: the title from its coin amount, the price from its
     * diamond amount, and a picture chosen by the diamond amount. Taps go to the listener passed
     * in.
     */
    public static class ExchangeGoldAdapter extends BaseQuickAdapter2<ExchangeGoldListResponse.DataBean.ExchangeListBean, BaseViewHolder> {

        public DiamondChargeFragment.OnGoodsClickListener clickListener;

        public ExchangeGoldAdapter(int layoutResId, DiamondChargeFragment.OnGoodsClickListener clickListener) {
            super(layoutResId);
            this.clickListener = clickListener;
        }

        @Override
        public void convert(BaseViewHolder helper, ExchangeGoldListResponse.DataBean.ExchangeListBean item) {
            helper.itemView.setBackgroundResource(R.drawable.ic_my_wallet_coin_item_bg);
            helper.setText(R.id.tv_title, String.format(Strings.decode(""), item.coin, Strings.decode("")));
            helper.setText(R.id.tv_money, String.format(Strings.decode(""), item.diamond));
            helper.setVisible(R.id.iv_diamond, true);

            // A new listener is set on each bind and captures that cell's own item. When
            // clickListener is null, taps are ignored.
            helper.itemView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onExchangeSelected(item);
                }
            });

            int imageResId;
            // Only exact diamond amounts get their own picture. Any other amount, such as 500,
            // falls to default and gets the same image as 60.
            switch (item.diamond) {
                default:
                    imageResId = R.drawable.wallet_coin_6;
                    break;
                case 60:
                    imageResId = R.drawable.wallet_coin_6;
                    break;
                case 180:
                    imageResId = R.drawable.wallet_coin_18;
                    break;
                case 300:
                    imageResId = R.drawable.wallet_coin_30;
                    break;
                case 880:
                    imageResId = R.drawable.wallet_coin_88;
                    break;
                case 1880:
                    imageResId = R.drawable.wallet_coin_188;
                    break;
                case 3880:
                    imageResId = R.drawable.wallet_coin_388;
                    break;
            }
            helper.setImageResource(R.id.iv_content, imageResId);
        }
    }

}
