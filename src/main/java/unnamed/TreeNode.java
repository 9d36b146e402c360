package unnamed;

import java.io.Serializable;
import java.util.TreeSet;

/**
 * Represents the nested items of its level. Every sublevel is also a TreeNode.
 *
 */
public class TreeNode implements Serializable {
  public final int level;
  public final TreeSet<TreeItem> items = new TreeSet<>();
  public TreeNode next;

  public TreeNode(int level) {
    this.level = level;
  }

  public TreeNode(int level, TreeNode previousLevel) {
    this.level = level;
    // Links this node after previousLevel, replacing whatever next previousLevel held before.
    previousLevel.next = this;
  }
}
