package unnamed;

/**
 * One picked image or video as a local file: the copy taken from the picker, and the file to use
 * (the same copy, or a compressed one when the picker was asked to compress). s61 and PickedMedia
 * are other names for it.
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
}
