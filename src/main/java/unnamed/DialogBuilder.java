package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** Sets up {@link BasePopup}s: where they sit, their size and animation, a menu of items, the image viewer. */
public final class DialogBuilder {
    private DialogBuilder() {
    }

    /** Told which menu item was chosen. */
    public interface OnSelectListener {
        void onSelect(int position, String text);
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private PopupAnimation animation;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        /** A popup always closes on a touch outside it or on a choice. */
        public Builder setCancelable(boolean cancelable) {
            return this;
        }

        public Builder setAnimation(PopupAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /** Gives the popup this builder's anchor, size and animation. */
        public BasePopup setPopup(BasePopup popup) {
            popup.setAnchor(anchor);
            popup.setPopupSize(width, height);
            popup.setPopupAnimation(animation);
            return popup;
        }

        /** A menu of the items (with the icons, where given); choosing one closes it and tells the listener. */
        public BasePopup setItems(String[] items, int[] icons, OnSelectListener listener) {
            return setPopup(new MenuPopup(context, items, icons, listener));
        }

        /** The full-screen image viewer over the items, opening at {@code current}. */
        public BasePopup setPreview(ImageView source, int current, List<Object> items,
                                    PreviewListener listener, ImageProvider provider) {
            return new PreviewItem(context, source, current, items, listener, provider);
        }
    }

    private static class MenuPopup extends BasePopup {

        MenuPopup(Context context, String[] items, int[] icons, OnSelectListener listener) {
            super(context);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(0xFFFFFFFF);
            int pad = DisplayUtils.dpToPx(context, 12F);
            for (int i = 0; i < items.length; i++) {
                final int index = i;
                TextView item = new TextView(context);
                item.setText(items[i]);
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setPadding(pad * 2, pad, pad * 2, pad);
                if (icons != null && i < icons.length) {
                    item.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
                    item.setCompoundDrawablePadding(pad);
                }
                item.setOnClickListener(v -> {
                    dismiss();
                    if (listener != null) {
                        listener.onSelect(index, items[index]);
                    }
                });
                list.addView(item);
            }
            addView(list);
        }

        @Override
        public int getImplLayoutId() {
            return 0;
        }
    }
}
