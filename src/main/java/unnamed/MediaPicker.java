package unnamed;

/** Entry to the media picker: a builder to set up and start it. j61 is another name. */
public class MediaPicker {
    public static PickerRequest create(SelectorConfig config) {
        return new PickerRequest(config);
    }
}
