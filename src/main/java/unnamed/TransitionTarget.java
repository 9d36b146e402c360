package unnamed;

/** The values captured for one end of a transition. */
public class TransitionTarget {
}
