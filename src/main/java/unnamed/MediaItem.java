package unnamed;

/**
 * One picked image or video as a local file: the copy taken from the picker, and the file to use
 * (the same copy, or a compressed one when the picker was asked to compress). PickedMedia is another
 * name for it.
 */
public class MediaItem {
    public String originalPath;
    public String path;
    public String mimeType;

    public String getOriginalPath() {
        return originalPath;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    // As an item of the media folder loader (FolderLoader): id, width, height, modification time (s),
    // duration (ms), MIME type, their display texts, display name, path, and whether it is a video.
    public long id;
    public int width;
    public int height;
    public long modifiedTime;
    public long duration;
    public String dateText;
    public String durationText;
    public String displayName;
    public String filePath;
    public boolean video;

    /** The item's content URI. */
    public android.net.Uri getContentUri() {
        android.net.Uri base = MediaType.isVideo(mimeType) ? android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return android.content.ContentUris.withAppendedId(base, id);
    }

    /** Sets the file to use (see {@link #getPath()}). */
    public void setPath(String path) {
        this.path = path;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isVideo() {
        return video;
    }

    /** Whether the item's path is a content URI rather than a file. */
    public boolean isFilePathContentUri() {
        return filePath != null && filePath.startsWith("content://");
    }
}
