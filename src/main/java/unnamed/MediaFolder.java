package unnamed;

import java.util.ArrayList;

/** A folder of media items: id ("-1" all media, "-2" all videos, else the bucket id), name, cover path, count, cover item, items. */
public class MediaFolder {
    public String id;
    public String name;
    public String coverPath;
    public int count;
    public MediaItem coverItem;
    public ArrayList<MediaItem> items;

    /** Whether this is the folder of all media. */
    public boolean isAllMedia() {
        return "-1".equals(id);
    }
}
