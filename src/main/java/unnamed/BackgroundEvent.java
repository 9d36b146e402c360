package unnamed;

/** Posted when the app's last screen stops. */
public class BackgroundEvent {
}
