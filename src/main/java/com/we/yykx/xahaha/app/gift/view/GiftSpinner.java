/*
 * Shows the current choice as text with an arrow drawable on its right, and on click opens a
 * PopupWindow above itself that holds a vertical RecyclerView of strings. Picking a row closes the
 * popup, puts that row's text into the view and then passes text and index to the optional outside
 * listener. setItems must run before the list can open, because it fills the adapter and sets the
 * popup height, and clicks are ignored while the adapter is empty. The arrow's drawable level is
 * animated forward when the popup opens and back in the dismiss listener.
 */
package com.we.yykx.xahaha.app.gift.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.we.yykx.xahaha.app.R;

import unnamed.DisplayUtils;
import unnamed.Strings;

/**
 * 使用PopupWindow加上AppCompatTextView实现的spinner，只需一个箭头图片
 */

public class GiftSpinner extends AppCompatTextView {
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    /**
     * Built in the constructor; the null checks below only guard the clicks and setItems that use
     * it.
     */
    public PopupWindow popupWindow = null;
    /**
     * Optional and may stay null; it is called after the spinner has already updated its own text.
     */
    public ItemClickListener itemClickListener;

    /**
     * Kept so rotateArrow can animate the same instance that is set as the right compound
     * drawable.
     */
    public Drawable arrowDrawable;

    public interface ItemClickListener {
        void onItemClick(String item, int index);
    }

    public GiftSpinner(Context context) {
        this(context, null);
    }

    public GiftSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // mutate() gives this view its own drawable state, so changing its level does not change
        // other drawables loaded from the same resource.
        arrowDrawable = context.getDrawable(R.drawable.gift_arrow_anim).mutate();
        setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
        int dp_5 = DisplayUtils.dpToPx(getContext(), 5.0F);
        setPadding(dp_5, 0, dp_5, 0);

        adapter = new ItemAdapter(getContext(), null);
        // Runs for every row tap: the popup is dismissed first, which fires the dismiss listener
        // and turns the arrow back, then the text is set, then the outside listener is told.
        adapter.setClickListener((item, index) -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
                setText(item);
            }
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item, index);
            }
        });

        recyclerView = new RecyclerView(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setId(getId());
        int paddingVertical = DisplayUtils.dpToPx(getContext(), 4.0F);
        recyclerView.setPadding(0, paddingVertical, 0, paddingVertical);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        popupWindow = new PopupWindow(context);
        // The width is fixed at 70dp whatever the item text length; the height is set later by
        // setItems.
        popupWindow.setWidth(DisplayUtils.dpToPx(getContext(), 70.0F));
        popupWindow.setOutsideTouchable(true);
        // Focusable plus outside-touchable makes a tap outside close the popup, and that close
        // also goes through the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(context.getDrawable(R.drawable.gift_spinner_list_bg));
        popupWindow.setContentView(recyclerView);

        // Extra 14dp gap between the popup and the top of this view, used in the offset below.
        int v = DisplayUtils.dpToPx(getContext(), 14.0F);

        setOnClickListener(v1 -> {
            // Example: view height 40px, popup height 200px, v 42px gives a y offset of -282. The
            // popup's top then sits 282px above the view's bottom, so its bottom is 42px above the
            // view's top.
            if (popupWindow != null && !popupWindow.isShowing() && adapter.getItemCount() > 0) {
                // show the list above this view
                popupWindow.showAsDropDown(this, 0, -getHeight() - popupWindow.getHeight() - v);
                rotateArrow(true);
            }
        });

        // Covers both ways of closing (row pick and outside tap), so the arrow is only turned back
        // in one place.
        popupWindow.setOnDismissListener(() -> rotateArrow(false));
    }

    // animates the arrow drawable's level between 0 and 10000
    public final void rotateArrow(boolean rotate) {
        int level0 = rotate ? 0 : 10000;
        int level1 = rotate ? 10000 : 0;
        ObjectAnimator.ofInt(arrowDrawable, Strings.decode(""), level0, level1).start();
    }

    /**
     * Replaces the list, shows the first item as the current text (or the fallback text when null
     * or empty) and resizes the popup. Height is 31dp per row plus 8dp for the list's 4dp top and
     * bottom padding; 3 items gives 3*31+8 = 101dp, and null or empty gives 0.
     */
    public void setItems(String[] items) {
        if (adapter != null) {
            adapter.updateItems(items);

            this.setText(items != null && items.length > 0 ? items[0] : Strings.decode(""));

            int height = 0;
            if (items != null && items.length > 0) {
                height = adapter.getItemCount() * 31 + 8;
            }
            popupWindow.setHeight(DisplayUtils.dpToPx(getContext(), height));
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }


    public static class ItemAdapter extends RecyclerView.Adapter {
        public String[] items;
        public ItemClickListener clickListener;
        /**
         * One handler shared by all rows; the index comes from the tag set in onBindViewHolder and
         * the text is read back from the tapped TextView.
         */
        public final View.OnClickListener itemClickHandler = v -> {
            if (clickListener != null) {
                Integer position = (Integer) v.getTag();
                String text = ((TextView) v).getText().toString();
                clickListener.onItemClick(text, position);
            }
        };

        public ItemAdapter(Context context, String[] baseItems) {
            this.items = baseItems;
        }

        public void updateItems(String[] items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null array counts as zero rows, which keeps the spinner's click handler from
            // opening the popup.
            return items == null ? 0 : items.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.textView.setText(items[position]);
            holder.textView.setTag(Integer.valueOf(position));
            holder.textView.setOnClickListener(itemClickHandler);
            // The divider above a row is hidden only for the first row, so lines appear only
            // between rows.
            holder.topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_spinner_adapter_item_layout, null);
            return new ItemViewHolder(itemView);
        }

        public void setClickListener(ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public static class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public View topLine;

            public ItemViewHolder(View itemView) {
                super(itemView);
                // The item layout must contain views with ids tv and top_line; the tv view is the
                // click target whose text is reported.
                textView = itemView.findViewById(R.id.tv);
                topLine = itemView.findViewById(R.id.top_line);
            }
        }
    }
}
