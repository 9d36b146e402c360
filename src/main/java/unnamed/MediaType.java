package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** A MIME type (or a family like image/*) the media picker offers or filters out; PickMimeType is another name. */
public class MediaType {
    public static final MediaType GIF = new MediaType("image/gif");

    public final String mime;

    protected MediaType(String mime) {
        this.mime = mime;
    }

    /** Images and videos of every kind. */
    public static Set<MediaType> getAll() {
        Set<MediaType> all = new LinkedHashSet<>();
        all.add(new MediaType("image/*"));
        all.add(new MediaType("video/*"));
        return all;
    }

    public boolean matches(String type) {
        if (type == null) {
            return false;
        }
        return mime.endsWith("/*") ? type.startsWith(mime.substring(0, mime.length() - 1)) : mime.equals(type);
    }

    /** Whether a MIME type is a video's. */
    public static boolean isVideo(String mime) {
        return mime != null && mime.startsWith("video/");
    }
}
