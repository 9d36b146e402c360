package unnamed;

/** Posted by the task screen: the main screen shows the tab given (it takes it as a {@link ToMessagePageEvent}). */
public class TabSwitchEvent extends ToMessagePageEvent {
}
