package unnamed;

/** Posted once the IM account is logged in. */
public class ImLoginEvent {
}
