package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** RecyclerView's divider between items; orientation 1 is vertical. */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
