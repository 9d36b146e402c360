package unnamed;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The content frame when a skin is on: draws everything in it in grey. */
public class SkinView extends FrameLayout {

    public SkinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(grey));
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
