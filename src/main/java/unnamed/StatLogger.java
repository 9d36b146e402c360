package unnamed;

/** Logs a named moment (key and formatted time) through {@link ExtensionLogger}. StatsLogger is another name. */
public class StatLogger extends ExtensionLogger {

    public static void record(String key, String time) {
        log(key + ' ' + time);
    }
}
