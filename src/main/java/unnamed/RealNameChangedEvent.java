package unnamed;

/** Posted when the user's real-name status changed (a {@link UserEvent}). */
public class RealNameChangedEvent extends UserEvent {
}
