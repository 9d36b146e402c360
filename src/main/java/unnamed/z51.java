package unnamed;

/** Another name for {@link MediaConfig}. */
public class z51 extends MediaConfig {
}
