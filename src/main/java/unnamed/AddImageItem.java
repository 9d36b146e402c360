package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.we.yykx.xahaha.app.R;

/** The "add an image" tile at the end of the photo wall. */
public class AddImageItem extends BaseLoadingModel {
    private final Drawable icon;

    public AddImageItem(Context context) {
        icon = context.getDrawable(R.drawable.add_header_ic);
    }

    public Drawable getIcon() {
        return icon;
    }
}
