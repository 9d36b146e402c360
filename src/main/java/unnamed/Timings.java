package unnamed;

public class Timings {
    /** Retry delays of the config fetch (ms). */
    public static final long[] CONFIG_INTERVALS = {60000L, 60000L, 60000L, 120000L, 120000L, 180000L, 180000L};
}
