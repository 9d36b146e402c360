package unnamed;

/** Posted by the task screen before it closes, for the screen below to refresh. */
public class RefreshEvent {
}
