package unnamed;

/** The player's actions in a spy game round, numbered from the round's start; each goes to {@link EventTracker}. */
public class ActionTracker {
    private static final ActionTracker INSTANCE = new ActionTracker();

    private int count;

    public static ActionTracker getInstance() {
        return INSTANCE;
    }

    public void track(int action) {
        count++;
        EventTracker.getInstance().trackProperty(String.valueOf(action), String.valueOf(count), String.valueOf(action));
    }

    public void reset() {
        count = 0;
    }
}
