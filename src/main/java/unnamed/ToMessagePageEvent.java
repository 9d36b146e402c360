package unnamed;

/** Asks the main screen to show a tab: 0 play, 1 messages, 2 me. */
public class ToMessagePageEvent {
    public int type;
}
