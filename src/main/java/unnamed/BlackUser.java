package unnamed;

/** A user on one's blacklist. */
public class BlackUser extends UserBrief {
}
