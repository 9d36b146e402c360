package unnamed;

/** Another name for {@link SysMessageManager}. */
public class SystemMessageStore extends SysMessageManager {
    private SystemMessageStore() {
    }
}
