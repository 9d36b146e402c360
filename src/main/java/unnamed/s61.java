package unnamed;

/** Another name for {@link MediaItem}: a() = getOriginalPath, d() = getPath. */
public class s61 extends MediaItem {
    public String a() {
        return getOriginalPath();
    }

    public String d() {
        return getPath();
    }
}
