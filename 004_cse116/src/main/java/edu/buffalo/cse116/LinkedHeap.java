package edu.buffalo.cse116;

import java.util.Comparator;
import java.util.NoSuchElementException;

/**
 * A min-heap built of linked BTNodes: the tree is kept complete (levels filled left to right), and
 * no node holds an element smaller than its parent's, so the smallest element is at the root.
 */
public class LinkedHeap<E> extends BinaryTree<E> {

	/** The order of the heap. */
	private Comparator<? super E> comparator;

	/** The number of nodes in the heap. */
	private int size;

	/**
	 * Create an empty heap.
	 * @param comparator The order of the heap; the smallest element is kept at the root.
	 */
	public LinkedHeap(Comparator<? super E> comparator) {
		this.comparator = comparator;
	}

	/**
	 * Add an element at the next free place of the complete tree, then move it up while it is
	 * strictly smaller than its parent.
	 * @return true, since a heap always accepts the element.
	 */
	@Override
	public boolean add(E elem) {
		// Incrementing first makes size the new node's level-order position.
		size++;
		if (size == 1) {
			setRootNode(new BTNode<E>(elem, null));
			return true;
		}
		// The parent of position p is at p / 2, so positions 6 and 7 both hang under 3.
		BTNode<E> parent = getNodeAt(size / 2);
		BTNode<E> node = new BTNode<E>(elem, parent);
		// Even positions are left children and odd ones right children, which fills each level
		// left to right.
		if (size % 2 == 0) {
			parent.setLeft(node);
		} else {
			parent.setRight(node);
		}
		// The test is strictly less than, so an element equal to its parent stays below it.
		while (node.getParent() != null
				&& comparator.compare(node.getElement(), node.getParent().getElement()) < 0) {
			// Only elements move; the links stay put, so the tree keeps its complete shape.
			swapElements(node, node.getParent());
			node = node.getParent();
		}
		return true;
	}

	/**
	 * Remove the smallest element: the last node's element takes the root's place, the last node is
	 * unlinked, and that element moves down to the smaller child (the left one on a tie) while the
	 * child is strictly smaller.
	 * @return The smallest element in the heap.
	 * @throws NoSuchElementException when the heap is empty.
	 */
	public E remove() {
		if (size == 0) {
			throw new NoSuchElementException();
		}
		BTNode<E> root = getRootNode();
		E retVal = root.getElement();
		// Found before size is decremented, because its position is the old size.
		BTNode<E> last = getNodeAt(size);
		size--;
		// With one element the last node is the root, and removing it leaves the tree empty.
		if (last == root) {
			setRootNode(null);
			return retVal;
		}
		root.setElement(last.getElement());
		if (last.getParent().getLeft() == last) {
			last.getParent().setLeft(null);
		} else {
			last.getParent().setRight(null);
		}
		BTNode<E> node = root;
		// A complete tree never has a right child without a left one, so no left child means a
		// leaf.
		while (node.getLeft() != null) {
			BTNode<E> smaller = node.getLeft();
			if (node.getRight() != null
					&& comparator.compare(node.getRight().getElement(), smaller.getElement()) < 0) {
				smaller = node.getRight();
			}
			if (comparator.compare(smaller.getElement(), node.getElement()) >= 0) {
				break;
			}
			swapElements(node, smaller);
			node = smaller;
		}
		return retVal;
	}

	@Override
	public int size() {
		return size;
	}

	/**
	 * Find a node by its position in level order, counting the root as 1. The bits of the position
	 * after its leading 1 give the path from the root: 0 goes left, 1 goes right.
	 */
	private BTNode<E> getNodeAt(int position) {
		BTNode<E> node = getRootNode();
		// For position 6, binary 110, the bits after the leading 1 are 1 then 0: right, then left.
		// For position 1 the loop never runs and the root comes back.
		for (int bit = Integer.highestOneBit(position) >> 1; bit > 0; bit >>= 1) {
			node = (position & bit) == 0 ? node.getLeft() : node.getRight();
		}
		return node;
	}

	private void swapElements(BTNode<E> a, BTNode<E> b) {
		E temp = a.getElement();
		a.setElement(b.getElement());
		b.setElement(temp);
	}
}
