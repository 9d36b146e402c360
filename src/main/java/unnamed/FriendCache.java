package unnamed;

/** One of AppManager's API stores; the code calls none of its own methods. */
public class FriendCache extends AppManager {
}
