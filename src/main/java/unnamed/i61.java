package unnamed;

/** An item of a {@link TreeNode} level (kept sorted). */
public abstract class i61 implements Comparable<i61> {
}
