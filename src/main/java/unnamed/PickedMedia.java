package unnamed;

/** Another name for {@link MediaItem}; the picker hands out items of this class, which are all of its names at once. */
public class PickedMedia extends MediaItem {
}
