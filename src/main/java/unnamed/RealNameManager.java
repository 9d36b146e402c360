package unnamed;

/**
 * Whether real-name verification is required before paying or chatting: the remote configuration's
 * switch {@value #KEY} ({@link ConfigStore}); off when it is not set.
 */
public class RealNameManager {
    public static final String KEY = "real_name_required";
    private static final RealNameManager INSTANCE = new RealNameManager();

    public static RealNameManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return Boolean.TRUE.equals(ConfigStore.getInstance().getObject(KEY, Boolean.class));
    }
}
