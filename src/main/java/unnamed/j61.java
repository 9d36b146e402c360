package unnamed;

/** Another name for {@link MediaPicker}: b = a builder for several items. */
public class j61 extends MediaPicker {
    public static PictureSelectorBuilder b(MediaConfig config) {
        return new PictureSelectorBuilder(config);
    }

    public static e71 b(z51 config) {
        return new e71(config);
    }
}
