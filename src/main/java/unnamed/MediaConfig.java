package unnamed;

/**
 * The app's settings object for the media picker (the part the picker library leaves to its user).
 * The picker here uses the system's document picker and needs nothing from it; SelectorConfig is
 * another name for it.
 */
public class MediaConfig {
}
