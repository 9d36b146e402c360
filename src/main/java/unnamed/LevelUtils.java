package unnamed;

/**
 * Levels from experience: level n (from 1) takes 100 * n more exp to pass, up to MAX_LEVEL, which
 * has no next level (its span is 0). LevelUtil hands on to it.
 */
public class LevelUtils {
    public static final int MAX_LEVEL = 100;

    /** The exp at which the level starts. */
    public static long getLevelStartExp(int level) {
        return 50L * level * (level - 1);
    }

    /** The exp from the level's start to the next level's; 0 at the top level. */
    public static long getLevelExpRange(int level) {
        return level >= MAX_LEVEL ? 0 : 100L * level;
    }

    public static int getLevel(long exp) {
        int level = 1;
        while (level < MAX_LEVEL && exp >= getLevelStartExp(level + 1)) {
            level++;
        }
        return level;
    }

    /** The exp still missing to the next level; 0 at the top level. */
    public static long getExpToNextLevel(long exp) {
        int level = getLevel(exp);
        return level >= MAX_LEVEL ? 0 : getLevelStartExp(level + 1) - exp;
    }

    public static int levelOf(long exp) {
        return getLevel(exp);
    }

    public static long expToNextLevel(long exp) {
        return getExpToNextLevel(exp);
    }

    public static long levelExpSpan(int level) {
        return getLevelExpRange(level);
    }

    public static long levelStartExp(int level) {
        return getLevelStartExp(level);
    }
}
