package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** androidx ItemTouchHelper under its short names: a = attachToRecyclerView, f = Callback. */
public class pf extends ItemTouchHelper {
    public pf(f callback) {
        super(callback);
    }

    public void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }

    /**
     * ItemTouchHelper.Callback: c = getMovementFlags, b(rv, vh, target) = onMove, b(vh, dir) = onSwiped,
     * a(vh, state) = onSelectedChanged, a(rv, vh) = clearView, d = makeMovementFlags.
     */
    public abstract static class f extends ItemTouchHelper.Callback {
        public static int d(int dragFlags, int swipeFlags) {
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        public abstract int c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean b(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void b(RecyclerView.ViewHolder viewHolder, int direction);

        public void a(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return c(recyclerView, viewHolder);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return b(recyclerView, viewHolder, target);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            b(viewHolder, direction);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            a(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            a(recyclerView, viewHolder);
        }
    }
}
