package unnamed;

/** Another name for {@link ModelStore}. */
public class ServiceLocator extends ModelStore {
}
