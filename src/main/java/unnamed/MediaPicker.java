package unnamed;

/** Entry to the media picker: a builder to set up and start it. */
public class MediaPicker {
    public static PickerRequest create(SelectorConfig config) {
        return new PickerRequest(config);
    }

    /** A builder for several items. */
    public static PictureSelectorBuilder createMulti(MediaConfig config) {
        return new PictureSelectorBuilder(config);
    }
}
