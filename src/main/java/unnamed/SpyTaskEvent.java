package unnamed;

/** Asks the main screen to offer a spy game (the play tab's match dialog). */
public class SpyTaskEvent {
}
