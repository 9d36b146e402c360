package unnamed;

import android.content.Context;
import android.view.View;

/** {@link DialogBuilder} under the names the paint demo calls: a menu popup attached to a view. */
public final class AttachPopup {
    private AttachPopup() {
    }

    public static class Builder extends DialogBuilder.Builder {
        public Builder(Context context) {
            super(context);
        }

        public Builder anchorTo(View anchor) {
            setAnchor(anchor);
            return this;
        }

        public BasePopup asList(String[] items, int[] icons, DialogBuilder.OnSelectListener listener) {
            return setItems(items, icons, listener);
        }
    }
}
