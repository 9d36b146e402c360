package unnamed;

/** The stored system messages of one type (1 = friend requests) changed, e.g. were read or handled. */
public class SysMessageUpdateEvent {
    public int type;

    public SysMessageUpdateEvent(int type) {
        this.type = type;
    }
}
