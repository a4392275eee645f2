/*
 * Abstract tree node whose subclasses supply a mutable list of children.
 */
package unnamed

abstract class TreeNode {
    abstract fun getChildren(): MutableList<TreeNode>
}
