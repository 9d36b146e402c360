package unnamed;

/** Posted when the app's first screen starts. */
public class ForegroundEvent {
}
