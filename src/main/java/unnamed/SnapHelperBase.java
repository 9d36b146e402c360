package unnamed;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A page-by-page snap helper whose distance to the snapped view is asked as calculateDistance. */
public class SnapHelperBase extends PagerSnapHelper {

    public int[] calculateDistance(RecyclerView.LayoutManager layoutManager, View targetView) {
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return calculateDistance(layoutManager, targetView);
    }
}
