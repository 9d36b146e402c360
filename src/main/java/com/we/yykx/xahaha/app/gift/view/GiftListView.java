/*
 * A horizontally paged gift picker: each RecyclerView item is one page of up to 8 gifts, with a
 * row of indicator dots marking the current page. The constructors inflate nothing, so load() must
 * be called first; it shows cached gifts from GiftRepository at once, then fetches fresh ones. A
 * spinner shows while no gifts are cached, and a tappable hint retries after a failure. The
 * adapter keeps the selection as an index across all pages. Snapping to a page selects that page's
 * first gift, tapping a cell selects that gift, and each change sends the gift's gears to the
 * PositionListener. Only gifts whose start and end window contains the current time are listed.
 */
package com.we.yykx.xahaha.app.gift.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.we.yykx.xahaha.app.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.GiftProduct;
import unnamed.GiftRepository;
import unnamed.ImageRequestBuilder;
import unnamed.ExtensionLogger;
import unnamed.SnapHelperBase;
import unnamed.Strings;

public class GiftListView extends LinearLayout {
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public LinearLayout indicatorContainer;
    public GiftAdapter adapter;
    public List<GiftProduct> giftList;
    /**
     * The page the list last snapped to; the indicator dots and getCurSelectItemView use it.
     */
    public int selectedPage = 0;
    public View hintGroup;
    public TextView errorHintView;

    public GiftListView(Context context) {
        this(context, null);
    }

    public GiftListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Rebinds every page, which also re-checks each gift's discount window against the current
     * time; does nothing before the first bind.
     */
    public void refresh() {
        if(adapter!=null) {
            adapter.refresh();
        }
    }

    /**
     * Returns null before an adapter exists, or when the kept index is past the end of the
     * filtered list.
     */
    public GiftProduct getChoosedGift() {
        if(adapter!=null) {
            GiftProduct gift = adapter.getGift(adapter.getSelectedIndex());
            return gift;
        }
        return null;
    }

    /**
     * Picks the cell at selectedIndex % 8 on the page at selectedPage; for example, index 11 gives
     * child 3 of page 1. findViewByPosition returns null for a page that is not laid out, which
     * would throw here.
     */
    public View getCurSelectItemView() {
        GiftAdapter adapter1 = adapter;
        ViewGroup gridPageInnerView = (ViewGroup) recyclerView.getLayoutManager().findViewByPosition(selectedPage);
        return gridPageInnerView.getChildAt(adapter1.getSelectedIndex() % 8);
    }

    public interface PositionListener {
        /**
         * delta is the selected gift's gears, or null when no gift is selected.
         */
        void onPositionChanged(int[] delta);
    }

    public PositionListener listener = null;

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates nothing; the content exists only after load().
     */
    public GiftListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void load() {
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.giftlist_contentview, this);
        this.progressBar = view.findViewById(R.id.progressbar);
        this.recyclerView = view.findViewById(R.id.listview);
        this.indicatorContainer = view.findViewById(R.id.ll_indicates);
        hintGroup = view.findViewById(R.id.group_hint);
        errorHintView = view.findViewById(R.id.tv_error_hint);
        String tips = Strings.resolve("");
        errorHintView.setText(Html.fromHtml(tips));
        // Everything stays hidden until bindGifts or the fetch callback decides what to show.
        recyclerView.setVisibility(INVISIBLE);
        indicatorContainer.setVisibility(INVISIBLE);
        hintGroup.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        List<GiftProduct> cachedGifts =  GiftRepository.getCachedGifts();
        giftList = cachedGifts;
        bindGifts(getContext(), cachedGifts);
        // The spinner appears only when nothing is cached; the fetch callback hides it again.
        if(cachedGifts==null||cachedGifts.isEmpty()){
            progressBar.setVisibility(VISIBLE);
        }
        loadGifts();
    }

    public final void loadGifts() {
        // result marks success and info carries a message. On failure giftList keeps the cached
        // list, so the hint appears only when no gifts are known at all and info is non-empty.
        GiftRepository.fetchGifts((gifts,result,info)->{
            progressBar.setVisibility(GONE);
            if(result){
                ExtensionLogger.log(Strings.resolve("") + gifts);
                if(recyclerView!=null) {
                    giftList = gifts;
                    bindGifts(getContext(), gifts);
                }
            }
            if((giftList==null||giftList.isEmpty())&&!TextUtils.isEmpty(info)){
                hintGroup.setVisibility(VISIBLE);
                // The click listener is set again after each failure; a tap hides the hint and
                // fetches once more.
                errorHintView.setOnClickListener(this::onHintClicked);
            }
        });
    }

    public final void onHintClicked(View obj) {
        hintGroup.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        loadGifts();
    }

    public final void bindGifts(final Context context, List<GiftProduct> gifts) {
        // With no gifts the list is hidden; updateIndicators(1, 0) still draws a single selected
        // dot and makes the dot row visible.
        if (gifts == null || gifts.isEmpty()) {
            recyclerView.setVisibility(INVISIBLE);
            updateIndicators(1, 0);
            return;
        }
        recyclerView.setClickable(true);
        recyclerView.setVisibility(VISIBLE);

        // An existing adapter keeps its selectedIndex and this view keeps selectedPage. If the new
        // list is shorter, the selected gift can be null, and then null is sent to the listener.
        if (adapter != null) {
            adapter.setGifts(gifts);
            GiftProduct selected = getChoosedGift();
            notifyPositionListener(selected == null ? null : selected.gears);
            updateIndicators(adapter.getItemCount(), selectedPage);
        } else {
            // By the time this runs, the adapter's own itemClickListener has already stored the
            // tapped index. Redrawing moves the highlight and the pulse animation to the new cell.
            adapter = new GiftAdapter(gifts, v -> {
                final int tag = (int) v.getTag();
                ExtensionLogger.log(Strings.resolve("") + tag);
                adapter.notifyDataSetChanged();
                notifyPositionListener(adapter.getGift(adapter.getSelectedIndex()).gears);
            });
            GiftProduct selected = getChoosedGift();
            notifyPositionListener(selected == null ? null : selected.gears);
            updateIndicators(adapter.getItemCount(), selectedPage);
            recyclerView.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // When a page snaps into place, select its first gift
            final SnapHelperBase snapHelper = new SnapHelperBase() {
                @Override
                public int[] calculateDistance(RecyclerView.LayoutManager layoutManager, View targetView) {
                    // position[0] == 0 means the target page is already aligned horizontally. Only
                    // then, and only for a page other than the current one, does the selection
                    // move.
                    int[] position = super.calculateDistance(layoutManager, targetView);
                    if (position[0] == 0 && targetView.getTag() instanceof Integer
                            && ((int) targetView.getTag() != selectedPage)) {
                        final Integer tag = (Integer) targetView.getTag();

                        ExtensionLogger.log(Strings.resolve("") + targetView.getTag());
                        selectedPage = (int) targetView.getTag();

                        updateIndicators(adapter.getItemCount(), selectedPage);
                        // The first gift on a page is its page number times 8; for example, page 2
                        // gives gift index 16.
                        final int selectedIndex = tag * 8;
                        adapter.selectItem(selectedIndex);
                        notifyPositionListener(adapter.getGift(adapter.getSelectedIndex()).gears);
                    }
                    return position;
                }
            };
            snapHelper.attachToRecyclerView(recyclerView);
        }

    }

    public final void notifyPositionListener(int[] delta) {
        if (listener != null) {
            listener.onPositionChanged(delta);
        }
    }

    public final void updateIndicators(int size, int selectedIndex) {
        // Hides the dots when there are no pages or the index is out of range; for example, size 2
        // with selectedIndex 2 is hidden.
        if (size <= 0 || selectedIndex >= size) {
            indicatorContainer.setVisibility(INVISIBLE);
            return;
        }
        indicatorContainer.removeAllViews();
        for (int i = 0; i < size; i++) {
            final boolean isFirst = i == 0;
            final boolean isSelected = i == selectedIndex;
            View view = new View(getContext());
            // The selected dot is 12dp wide and the others 4dp, all 4dp high, with a 4dp gap
            // before every dot but the first. For example, size 3 with index 1 gives widths of 4,
            // 12 and 4dp.
            view.setBackgroundResource(isSelected ? R.drawable.gift_list_indicates : R.drawable.gift_list_indicates_default);
            final LinearLayout.LayoutParams params = new LayoutParams(
                    DisplayUtils.dp2px(getContext(),isSelected?12:4)
                    , DisplayUtils.dp2px(getContext(),4)
            );
            params.leftMargin = DisplayUtils.dp2px(getContext(),isFirst?0:4);
            indicatorContainer.addView(view, params);
        }
        indicatorContainer.setVisibility(VISIBLE);
    }

    /**
     * Each adapter item is a page. gifts holds the filtered copy, and selectedIndex is a gift
     * index across all pages, not within one page.
     */
    public static class GiftAdapter extends RecyclerView.Adapter {
        public List<GiftProduct> gifts = null;
        public int selectedIndex = 0;
        /**
         * Shared by every cell: it reads the global index from the cell's tag before handing the
         * click to the outer listener.
         */
        public View.OnClickListener itemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = (int) v.getTag();
                if (externalClickListener != null) {
                    externalClickListener.onClick(v);
                }
            }
        };
        public View.OnClickListener externalClickListener;

        public GiftAdapter(List<GiftProduct> gifts, View.OnClickListener listener) {
            // filterActiveGifts returns a list even for null input, so gifts is non-null once
            // constructed.
            this.gifts = filterActiveGifts(gifts);
            this.externalClickListener = listener;
        }

        public void setGifts(List<GiftProduct> gifts) {
            this.gifts = filterActiveGifts(gifts);
            notifyDataSetChanged();
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }
        public void refresh(){
            notifyDataSetChanged();
        }
        public void selectItem(int index) {
            selectedIndex = index;
            notifyDataSetChanged();
        }

        public GiftProduct getGift(int selectedIndex) {
            if (gifts == null || gifts.size() <= selectedIndex) {
                return null;
            }
            final GiftProduct giftProduct = gifts.get(selectedIndex);
            return giftProduct;
        }

        @Override
        public int getItemCount() {
            if (gifts == null || gifts.isEmpty()) {
                return 0;
            }
            // 8 gifts per page
            int pages = gifts.size() / 8;
            if (gifts.size()%8!=0) {
                pages += 1;
            }
            return pages;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final GridPageViewHolder innerHolder = (GridPageViewHolder) holder;
            // The page number stored as the tag is what the snap helper reads to find which page
            // settled.
            innerHolder.itemView.setTag(position);
            for (int i = 0; i < (( ViewGroup ) innerHolder.itemView).getChildCount(); i++) {
                final View subView = (( ViewGroup ) innerHolder.itemView).getChildAt(i);
                // The index math assumes 8 cells per page, so the page layout's child count must
                // agree with it. Cells past the end are hidden; for example, with 17 gifts, page 2
                // shows only cell 0.
                final int currentIndex = position * 8 + i;
                if (currentIndex >= gifts.size()) {
                    subView.setVisibility(INVISIBLE);
                } else {
                    final boolean selected = currentIndex == selectedIndex;
                    subView.setVisibility(VISIBLE);
                    subView.setSelected(selected);
                    final GiftProduct giftProduct = gifts.get(currentIndex);

                    // 初始化每个方格的内容
                    final ItemViewHolder itemViewHolder = new ItemViewHolder(subView);
                    ImageRequestBuilder.with(itemViewHolder.icon.getContext())
                            .load(giftProduct.thumbnail)
                            .into(itemViewHolder.icon);
                    // The selected cell pulses without end in a reversing scale. Other cells have
                    // any animation cleared, since pages are reused.
                    if (selected) {
                        final Animation animation = AnimationUtils.loadAnimation(itemViewHolder.icon.getContext(), R.anim.scale_anim);
                        LinearInterpolator lin = new LinearInterpolator();
                        animation.setInterpolator(lin);
                        animation.setRepeatCount(Animation.INFINITE);
                        animation.setRepeatMode(Animation.REVERSE);
                        itemViewHolder.icon.startAnimation(animation);
                    } else {
                        itemViewHolder.icon.clearAnimation();
                    }
                    final boolean isDiamond = TextUtils.equals(Strings.resolve(""), giftProduct.currencyType);
                    itemViewHolder.priceIcon.setImageDrawable(itemViewHolder.priceIcon.getContext().getDrawable(isDiamond ? R.drawable.ic_diamond : R.drawable.ic_coin));
                    // The discount price is shown only while now falls inside the discount window;
                    // otherwise the regular price is shown.
                    final boolean period = isInPeriod(giftProduct.discountStartTime, giftProduct.discountEndTime);
                    itemViewHolder.priceText.setText(String.format(Strings.resolve(""), period ? giftProduct.discountPrice : giftProduct.price));
                    itemViewHolder.nameText.setText(giftProduct.name);
                    // The cell's tag is its global index, which itemClickListener stores as
                    // selectedIndex.
                    subView.setTag(currentIndex);
                    subView.setOnClickListener(itemClickListener);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.giftlistadapter_layout, parent, false);

            return new GridPageViewHolder(view);
        }

        public static class ItemViewHolder {
            public ImageView icon;
            public ImageView priceIcon;
            public TextView priceText;
            public TextView nameText;

            public ItemViewHolder(View view) {
                icon = view.findViewById(R.id.iv_thumbnail);
                nameText = view.findViewById(R.id.tv_gift_name);
                view.findViewById(R.id.v_price_bg);
                priceIcon = view.findViewById(R.id.iv_price_icon);
                priceText = view.findViewById(R.id.tv_price_value);
            }
        }

        public static class GridPageViewHolder extends RecyclerView.ViewHolder {

            public GridPageViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Both ends are inclusive, and the bounds are compared against System.currentTimeMillis, so
     * they are treated as epoch milliseconds.
     */
    public static boolean isInPeriod(long startTime, long endTime) {
        long time = System.currentTimeMillis();
        return time >= startTime && time <= endTime;
    }

    /**
     * Builds a new list in source order that keeps only gifts whose listing window contains now;
     * null or empty input gives an empty list.
     */
    public static List<GiftProduct> filterActiveGifts(List<GiftProduct> source) {
        List<GiftProduct> giftProducts = new ArrayList<>();
        if(source==null||source.isEmpty()){
            return giftProducts;
        }
        for (GiftProduct giftProduct : source) {
            if(isInValidPeriod(giftProduct.startTime, giftProduct.endTime)){
                giftProducts.add(giftProduct);
            }
        }
        return giftProducts;
    }

    /**
     * The same inclusive millisecond check as isInPeriod, applied to the gift's listing window
     * instead of its discount window.
     */
    public static boolean isInValidPeriod(long startTime, long endTime) {
        long time = System.currentTimeMillis();
        return time >= startTime && time <= endTime;
    }

}
