package unnamed;

/** A score-centre task's button: type 0 goes to play, 1 to messages (to send a gift) on the main screen. */
public class TaskActionEvent extends ToMessagePageEvent {
}
