package unnamed;

/** Another name for {@link MediaItem}: a() = getOriginalPath, d() = getPath. */
public class s61 extends MediaItem {
    public String a() {
        return getOriginalPath();
    }

    public String d() {
        return getPath();
    }

    // As an item of the media folder loader (FolderLoader): id, width, height, modification time (s),
    // duration (ms), MIME type, their display texts, display name, path, and whether it is a video.
    public long a;
    public int b;
    public int c;
    public long d;
    public long e;
    public String f;
    public String g;
    public String h;
    public String k;
    public String n;
    public boolean video;

    /** The item's content URI. */
    public android.net.Uri y() {
        android.net.Uri base = u61.c(f) ? android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return android.content.ContentUris.withAppendedId(base, a);
    }

    /** Sets the file to use (see {@link #d()}). */
    public void d(String path) {
        this.path = path;
    }

    public void b(boolean video) {
        this.video = video;
    }

    public boolean H() {
        return video;
    }

    /** Whether the item's path is a content URI rather than a file. */
    public boolean G() {
        return n != null && n.startsWith("content://");
    }
}
