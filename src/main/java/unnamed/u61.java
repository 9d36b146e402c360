package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** Another name for {@link MediaType}: c() = getAll. */
public class u61 extends MediaType {
    public static final u61 GIF = new u61(MediaType.GIF.mime);

    protected u61(String mime) {
        super(mime);
    }

    public static Set<u61> c() {
        Set<u61> all = new LinkedHashSet<>();
        for (MediaType type : MediaType.getAll()) {
            all.add(new u61(type.mime));
        }
        return all;
    }

    /** Whether a MIME type is a video's. */
    public static boolean c(String mime) {
        return mime != null && mime.startsWith("video/");
    }
}
