package unnamed;

/** Another name for {@link LevelUtils}. */
public class LevelUtil extends LevelUtils {

    public static int levelFromExp(long exp) {
        return getLevel(exp);
    }
}
