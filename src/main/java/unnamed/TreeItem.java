package unnamed;

/** An item of a {@link TreeNode} level (kept sorted). */
public abstract class TreeItem implements Comparable<TreeItem> {
}
