package edu.buffalo.cse116;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A Binary Tree of nodes containing E
 * 
 * Time Complexity of contains(): O(n)
 * Thoughts: This is a binary tree, not a binary search tree.  The 
 * contains method traverses the entire tree since we must 
 * test objects equality at each node.
 */
public class BinaryTree<E> extends AbstractCollection<E> {

	/** The root node of the BTree*/
	private BTNode<E> root = null;

	/**
	 * Get the root node.
	 * @return The root of the entire tree, or null if the tree is empty.
	 */
	protected BTNode<E> getRootNode() {
		return root;
	}

	/**
	 * Set the root node.
	 * @param newRoot The new root of the entire tree.
	 */
	protected void setRootNode(BTNode<E> newRoot) {
		root = newRoot;
	}

	@Override
	public Iterator<E> iterator() {
		return new TreeIterator();
	}

	@Override
	public boolean contains(Object obj) {
		// A null obj still matches a node whose element is null, because getBTNode compares
		// references before calling equals.
		if (getBTNode(obj) != null) {
			return true;
		}

		return false;
	}

	/**
	 * Get a node containing the specified object.
	 * @return BTNode - a node containing one of obj's duplicates or null
	 */
	protected BTNode<E> getBTNode(Object obj) {
		// Search is preorder and returns the first match, so with duplicates the node nearest the
		// root on the leftmost path wins.
		return getBTNode(root, obj);
	}

	/**
	 * This is the recursive method to do the actual traversal.
	 * @return BTNode, a node with element obj or null
	 */
	protected BTNode<E> getBTNode(BTNode<E> subtreeRoot, Object obj) {
		//bail if the current subtree is null!
		if (subtreeRoot == null) {
			return null;
		}

		//The subtree root is a match!
		if ((subtreeRoot.getElement() == obj ||//handle null elements
				(subtreeRoot.getElement() != null &&
				subtreeRoot.getElement().equals(obj)))) { //handle equality
			return subtreeRoot;
		}

		//Recurse down inside left of the subtree!
		if (subtreeRoot.getLeft() != null) {
			BTNode<E> retVal = getBTNode(subtreeRoot.getLeft(), obj);
			if (retVal != null) { //found a match!
				return retVal;
			}
		}
		//Recurse down inside right of the subtree!
		if (subtreeRoot.getRight() != null) {
			BTNode<E> retVal = getBTNode(subtreeRoot.getRight(), obj);	// try right subtree
			if (retVal != null) { //found a match!
				return retVal;
			}
		}

		//The subtree root is a not a match, 
		//The left-subtree of this node has no match, and 
		//The right-subtree of this node has no match, and
		//therefore this  method needs to return null.
		return null;
	}// end of getBTNode(BTNode<E>, Object


	/**
	 * Find the in-order successor of a node, using its right child
	 * as well as its parent.
	 * 
	 * @param e   a node in the tree
	 * @return the successor of e in the tree, or null if e is null or
	 * contains the maximum element in the tree.
	 */
	protected BTNode<E> successor(BTNode<E> e) {
		if (e == null) {
			return null;
		}
		// if you have right child, next node is leftmost node in right
		// subtree
		if (e.getRight() != null) {
			// With a right subtree, the successor is the leftmost node of that subtree, which lies
			// below e.
			BTNode<E> p = e.getRight();
			while (p.getLeft() != null) {
				p = p.getLeft();
			}
			return p;
		}
		else {
			// otherwise it is lowest ancestor whose left
			// child is also ancestor of node
			// move up the tree
			BTNode<E> p = e.getParent();
			// Climbing stops at the first ancestor reached from its left side; if e was reached
			// only through right links, p becomes null, meaning e is last in order.
			BTNode<E> ch = e;
			// continue moving up while node is right child of parent
			while (p != null && ch == p.getRight()){
				ch = p;
				p = p.getParent();
			}
			return p; // parent is null or return node is left child
		}
	}

	/**
	 * Walks the tree in order using parent links, so no stack is kept; a structural change during
	 * iteration can leave the cursor on a detached node.
	 */
	private class TreeIterator implements Iterator<E> {
		// Store a cursor for holding the next element in the traversal.
		private BTNode<E> cursor;

		public TreeIterator() {
			// Starting at the leftmost node gives the first in-order element; an empty tree leaves
			// cursor null, so hasNext is false at once.
			cursor = root;
			// traverse down to the minimum just like in the successor
			// method.
			if (cursor != null) {
				while (cursor.getLeft() != null)
					cursor = cursor.getLeft();
			}
		}

		// You typically always implement the hasNext() method using exactly
		// the following code.
		public boolean hasNext() {
			if (cursor != null)
				return true;
			return false;
		}

		/**
		 * Return the element at the cursor and advance the cursor to its
		 * in-order successor.
		 */
		public E next() {
			// If the iterator says next is not valid, don't proceed!
			if (!hasNext())
				throw new NoSuchElementException();

			// Store the return value here.
			E retVal = cursor.getElement();

			// Advance the cursor to the successor.
			cursor = successor(cursor);

			return retVal;
		}

		// Don't implement this method.  Instead throw a standard exception.
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

	@Override
	/**
	 * Get the size of the BinaryTree.
	 */
	public int size() {
		// AbstractCollection's toString, isEmpty and toArray depend on size, so those throw here
		// unless a subclass overrides size.
		throw new UnsupportedOperationException();
	}
}
