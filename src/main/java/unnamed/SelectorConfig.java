package unnamed;

/** Another name for {@link MediaConfig}. */
public class SelectorConfig extends MediaConfig {
}
