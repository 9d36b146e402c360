package unnamed;

/** Another name for {@link ExtensionLogger}. */
public class Logger2 extends ExtensionLogger {
}
