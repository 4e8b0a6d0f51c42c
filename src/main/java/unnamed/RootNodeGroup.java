/*
 * Treats the tree's first NodeList as its only root: index 0 maps to it, and a query looks up an
 * entry by x truncated to int. getTotalValue sums the value of the root's entries, casting each to
 * ValueNode, and returns 0 for an empty root.
 */
package unnamed;

/**
 * Holds exactly one {@link NodeList}, exposed as the root node.
 */
public class RootNodeGroup extends TrackTree<NodeList> {

  /**
   * Instantiates a new root node group.
   */
  public RootNodeGroup(NodeList node) {
    super(new NodeList[]{
            node
    });
  }

  public RootNodeGroup() {
    super();
  }

  @Override
  public TreeNode2 getNodeByIndex(int index) {
    return index == 0 ? getRootNode() : null;
  }

  @Override
  public BaseSize getEntryForQuery(TreeQuery query) {
    return getRootNode().getEntryForIndex((int) query.x);
  }

  public NodeList getRootNode() {
    return nodeLists.get(0);
  }

  public float getTotalValue() {
    float value = 0;
    for (int i = 0; i < getRootNode().getEntryCount(); i++) {
      ValueNode child = (ValueNode) getRootNode().getEntryForIndex(i);
      value += child.value;
    }
    return value;
  }
}
