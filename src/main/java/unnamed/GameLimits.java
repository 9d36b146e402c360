package unnamed;

/**
 * How many may be in a game room. The code does not hold the numbers (the server enforces them),
 * so the app sets no limit of its own.
 */
public final class GameLimits {
    public static final int MAX_VIEWERS = Integer.MAX_VALUE;
    public static final int MAX_TOTAL = Integer.MAX_VALUE;

    private GameLimits() {
    }
}
