package unnamed;

import java.util.ArrayList;

/** What the media picker reports to: the picked items, or why none were picked. */
public interface MediaSelectCallback {
    void onResult(ArrayList<MediaItem> list);

    void onError(MediaError error);
}
