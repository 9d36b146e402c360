package unnamed;

/** Another name for {@link TextChecker}. */
public class StringUtil extends TextChecker {
}
