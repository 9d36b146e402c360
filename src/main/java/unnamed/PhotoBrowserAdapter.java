/*
 * Shows a list of photo sources as RecyclerView pages. Each holder inflates the given layout,
 * Glide loads the source at its position into the holder's image, and a tap on the page calls the
 * listener with that holder. A null list becomes an empty one, giving zero pages.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** The photo browser's pages: one photo (an address or a file path) each; a tap on a page is reported. */
public class PhotoBrowserAdapter extends RecyclerView.Adapter<PhotoViewHolder> {
    public interface OnPhotoClickListener {
        void onPhotoClick(PhotoViewHolder holder);
    }

    private final Context context;
    private final int layoutId;
    private final List<String> photos;
    private OnPhotoClickListener listener;

    public PhotoBrowserAdapter(Context context, int layoutId, List<String> photos) {
        this.context = context;
        this.layoutId = layoutId;
        this.photos = photos == null ? new ArrayList<>() : photos;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoViewHolder holder = new PhotoViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // The listener is read at tap time, so one set after the holders exist still gets taps.
        // The holder, not a position, is passed, so the receiver can ask it for its current
        // adapter position.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPhotoClick(holder);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        Glide.with(context).load(photos.get(position)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
