/*
 * Shows the diamond and coin balances, a three-column grid of diamond packs loaded from the
 * download store, and a bottom text that holds two tappable links. onAttach casts the host to
 * MyWalletActivity, and a tap on a pack is sent to that activity's selectGoods. The balances are
 * read again from UserSession2 every time the fragment resumes. Before the pack list goes to the
 * adapter, it is sorted in ascending order of diamond quantity.
 */
package com.we.yykx.xahaha.app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.MyWalletActivity;
import com.we.yykx.xahaha.app.models.rest.ExchangeGoldListResponse;
import com.we.yykx.xahaha.app.models.rest.OrderGoodsResponse;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import unnamed.AppManager;
import unnamed.BaseFragment;
import unnamed.BaseQuickAdapter2;
import unnamed.ColorClickableSpan;
import unnamed.DialogHelper;
import unnamed.ResultHandler;
import unnamed.StringResolver;
import unnamed.UserSession2;
import unnamed.ViewUtils;

public class DiamondChargeFragment extends BaseFragment {
    public TextView tvDiamondBalance;
    public TextView tvCoinBalance;

    public LinearLayout linearLayout;

    public RecyclerView recyclerView;

    public TextView tvBottom;



    public MyWalletActivity walletActivity;
    /**
     * Reads the static session counters; it is called from onResume, when the bound views already
     * exist.
     */
    public void refreshBalances(){
        tvDiamondBalance.setText(String.valueOf(UserSession2.getDiamondCount()));
        tvCoinBalance.setText(String.valueOf(UserSession2.getCoinCount()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a ClassCastException if the host is not a MyWalletActivity, so this fragment can
        // only live in that activity.
        walletActivity = (MyWalletActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diamond_charge, container, false);
        ButterKnife.bind(this, view);

        // The grid is only built inside the success callback; onError is empty, so on a failure
        // the list stays blank and nothing is shown to the user.
        AppManager.getDownloadStore().loadOrderGoods(this, true, new ResultHandler<OrderGoodsResponse.DataBean>() {
            @Override
            public void onSuccess(OrderGoodsResponse.DataBean goodsListBean) {
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
                recyclerView.setLayoutManager(manager);
                // The span count of 3 must match the GridLayoutManager above for the column
                // arithmetic in the decoration to hold.
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_15)));
                GoodsAdapter adapter = new GoodsAdapter(R.layout.item_diamod_gold_layout, new OnGoodsClickListener() {
                    @Override
                    public void onGoodsSelected(OrderGoodsResponse.DataBean.GoodsListBean goodsListBean) {
                        purchase(goodsListBean);
                    }
                });
                recyclerView.setAdapter(adapter);
                // Sorts the response list in place, so quantities 300, 60, 180 end up as 60, 180,
                // 300 before setNewData receives them.
                Collections.sort(goodsListBean.goodsList, new Comparator<OrderGoodsResponse.DataBean.GoodsListBean>() {
                    @Override
                    public int compare(OrderGoodsResponse.DataBean.GoodsListBean o1, OrderGoodsResponse.DataBean.GoodsListBean o2) {
                        return o1.diamondQuantity - o2.diamondQuantity;
                    }
                });
                adapter.setNewData(goodsListBean.goodsList);
            }

            @Override
            public void onError(int i, int i1, String s) {

            }
        });
        // The same color is used for both clickable spans.
        final int linkColor = ViewUtils.parseColor(StringResolver.decode(""));
        SpannableStringBuilder style = buildPrivacyText(linkColor);
        // Clickable spans only receive taps while the TextView uses LinkMovementMethod.
        tvBottom.setMovementMethod(LinkMovementMethod.getInstance());
        tvBottom.setText(style);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBalances();
    }

    /**
     * Marks the first occurrence of each of two keywords in the charge_privacy text. Both keywords
     * must appear in that text: indexOf returns -1 otherwise, and setSpan rejects a negative
     * start.
     */
    public final SpannableStringBuilder buildPrivacyText(int linkColor) {
        final SpannableStringBuilder style = new SpannableStringBuilder();

        //首先设置文字
        final String stringText = getString(R.string.charge_privacy);
        style.append(stringText);

        //设置关键字
        final String privacyString = StringResolver.decode("");
        final String appelleString = StringResolver.decode("");

        int responsibilityStart = stringText.indexOf(privacyString);
        int responsibilityEnd = responsibilityStart + privacyString.length();

        int intellectualStart = stringText.indexOf(appelleString);
        int intellectualEnd = intellectualStart + appelleString.length();
        ColorClickableSpan protectSpan = new ColorClickableSpan(linkColor) {
            @Override
            public void onClick(View widget) {
                // The first link opens a dialog built with the DialogHelper builder.
                new DialogHelper.Builder(getActivity()).create().show();
            }
        };
        ColorClickableSpan infringeSpan = new ColorClickableSpan(linkColor) {
            @Override
            public void onClick(View widget) {
                // The second link opens customer service through MineFragment.
                MineFragment.openCustomerService(getActivity(), StringResolver.decode(""));
            }
        };
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of a span would widen it and
        // text inserted at the end would not; since the text is never edited here, each span
        // covers exactly its keyword.
        style.setSpan(protectSpan, responsibilityStart, responsibilityEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(infringeSpan, intellectualStart, intellectualEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return style;
    }
    public final void purchase(OrderGoodsResponse.DataBean.GoodsListBean goodsListBean) {
        walletActivity.selectGoods(goodsListBean);
    }
    /**
     * The methods have empty default bodies, so a subclass overrides only the one it needs; this
     * fragment overrides only onGoodsSelected.
     */
    public abstract static class OnGoodsClickListener {
        public void onGoodsSelected(OrderGoodsResponse.DataBean.GoodsListBean goodsBean) {
        }

        public void onExchangeSelected(ExchangeGoldListResponse.DataBean.ExchangeListBean goodsBean) {
        }
    }
    public static class GoodsAdapter extends BaseQuickAdapter2<OrderGoodsResponse.DataBean.GoodsListBean, BaseViewHolder> {
        public OnGoodsClickListener listener;

        public GoodsAdapter(int layoutResId, OnGoodsClickListener listener) {
            super(layoutResId);
            this.listener = listener;
        }

        /**
         * Binds one pack: it sets the background, the quantity title, the formatted price and the
         * click handler, then picks an image by quantity.
         */
        @Override
        public void convert(BaseViewHolder helper, OrderGoodsResponse.DataBean.GoodsListBean item) {
            DecimalFormat decimalFormat = new DecimalFormat(StringResolver.decode(""));
            int drawable = R.drawable.ic_my_wallet_diamond_item_bg;
            helper.itemView.setBackgroundResource(drawable);

            helper.setText(R.id.tv_title, String.format(Locale.getDefault(), StringResolver.decode(""), item.diamondQuantity));
            helper.setText(R.id.tv_money, String.format(Locale.getDefault(), StringResolver.decode(""), decimalFormat.format(item.price)));
            helper.itemView.setOnClickListener(v -> {

                if (listener != null) {
                    listener.onGoodsSelected(item);
                }
            });

            // The default image is wallet_diamond_6; it is kept for 60 and for any quantity not
            // listed, so 180 shows wallet_diamond_18 while 500 shows wallet_diamond_6.
            int resId = R.drawable.wallet_diamond_6;
            switch (item.diamondQuantity) {
                case 60:
                    break;
                case 180:
                    resId = R.drawable.wallet_diamond_18;
                    break;
                case 300:
                    resId = R.drawable.wallet_diamond_30;
                    break;
                case 880:
                    resId = R.drawable.wallet_diamond_88;
                    break;
                case 1880:
                    resId = R.drawable.wallet_diamond_188;
                    break;
                case 3880:
                    resId = R.drawable.wallet_diamond_388;
                    break;
            }
            helper.setImageResource(R.id.iv_content, resId);
        }
    }
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;
        public int topSpacing;
        public int spacing;

        /**
         * 间距尺寸
         *
         * @param spanCount  一排多少个
         * @param topSpacing 上面间距(像素尺寸)
         * @param spacing    间距(像素尺寸)
         */
        public GridSpacingItemDecoration(int spanCount, int topSpacing, int spacing) {
            StringResolver.decode("");
            this.spanCount = spanCount;
            this.topSpacing = topSpacing;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each column gets a left offset of column*spacing/spanCount and a right offset of
            // whatever is left. With spacing 30 and 3 columns, the offsets are 0/20, 10/10 and
            // 20/0, so every cell loses 20 pixels in total and neighbours sit 30 pixels apart.
            // Only rows after the first get the top gap.
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount)
                outRect.top = topSpacing;
        }
    }


}
