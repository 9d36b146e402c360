package unnamed;

/** Another name for {@link SysMessageManager}. */
public class UnreadManager extends SysMessageManager {
    private UnreadManager() {
    }
}
