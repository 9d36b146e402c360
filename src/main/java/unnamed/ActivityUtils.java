package unnamed;

/** Another name for {@link ActivityHelper}. */
public class ActivityUtils extends ActivityHelper {
}
