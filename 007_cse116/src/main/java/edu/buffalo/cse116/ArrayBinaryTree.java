package edu.buffalo.cse116;

/**
 * A binary tree kept in an array: the root is at index 0, and the children of the node at index i
 * are at 2*i+1 (left) and 2*i+2 (right). An empty slot holds null.
 */
public class ArrayBinaryTree<E extends Comparable<E>> {

	/** The nodes' elements, by index. */
	private E[] store;
	/** The number of elements in the tree. */
	private int size;

	/** Creates an empty tree whose store has room for five full levels, 31 slots. */
	@SuppressWarnings("unchecked")
	public ArrayBinaryTree() {
		// A generic array cannot be created directly. E's erasure is Comparable, so a Comparable
		// array is cast. 31 slots are indices 0 to 30.
		store = (E[]) new Comparable[31];
	}

	/**
	 * @return true when idx lies inside the store and holds an element.
	 */
	boolean nodeExists(int idx) {
		return idx >= 0 && idx < store.length && store[idx] != null;
	}

	/**
	 * @return The element of the left child of the node at idx, or null when there is none.
	 */
	E leftChild(int idx) {
		// The node at 14 has its left child at 29. From 15 on the child index is 31 or more,
		// outside the store, so null comes back.
		int childIdx = 2 * idx + 1;
		return nodeExists(childIdx) ? store[childIdx] : null;
	}

	/**
	 * @return The element of the parent of the node at idx, or null for the root.
	 */
	E parent(int idx) {
		if (idx == 0) {
			return null;
		}
		// Integer division sends both children to one parent: (5-1)/2 and (6-1)/2 are both 2.
		return store[(idx - 1) / 2];
	}
}
