package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** One page of the photo browser: the item view and its image. */
public class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        image = itemView instanceof ImageView ? (ImageView) itemView : (ImageView) ((ViewGroup) itemView).getChildAt(0);
    }
}
