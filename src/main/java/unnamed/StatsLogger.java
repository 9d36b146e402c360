package unnamed;

/** Another name for {@link StatLogger}. */
public class StatsLogger extends StatLogger {
}
