package edu.buffalo.cse116;

/**
 * An entry of a binary search tree: every element in its left subtree is smaller than its own, and
 * every element in its right subtree larger.
 */
public class BSTEntry<E> {
    E element;
    BSTEntry<E> left;
    BSTEntry<E> right;
    BSTEntry<E> parent;

    public BSTEntry(E element, BSTEntry<E> parent) {
        this.element = element;
        this.parent = parent;
    }

    /**
     * @return How many nodes below this entry hold a larger element: those of its right subtree.
     */
    public int numberLargerNodesInSubtree() {
        return countNodes(right);
    }

    /**
     * @return How many nodes below this entry hold a smaller element: those of its left subtree.
     */
    public int numberSmallerNodesInSubtree() {
        return countNodes(left);
    }

    /**
     * Counts every entry of the subtree, its root included: a leaf gives 1 and null gives 0. The
     * recursion goes as deep as the subtree is tall.
     */
    private static int countNodes(BSTEntry<?> subtreeRoot) {
        if (subtreeRoot == null) {
            return 0;
        }
        return 1 + countNodes(subtreeRoot.left) + countNodes(subtreeRoot.right);
    }
}
