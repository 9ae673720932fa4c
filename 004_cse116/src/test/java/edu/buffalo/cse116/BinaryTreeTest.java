/*
 * Checks LinkedHeap through the collection methods it gets from BinaryTree, contains and
 * iteration, and checks that remove fails once the heap is empty.
 */
package edu.buffalo.cse116;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.NoSuchElementException;

import org.junit.Test;

public class BinaryTreeTest {

	@Test
	public void testContainsAndInOrderIteration() {
		LinkedHeap<Integer> heap = new LinkedHeap<Integer>(Comparator.naturalOrder());
		for (int i = 1; i <= 7; i++) {
			// Each new value is larger than its parent, so none moves up and value i stays at
			// level-order position i, as drawn below.
			heap.add(i);
		}
		assertTrue(heap.contains(5));
		assertFalse(heap.contains(8));

		//        1
		//      /   \
		//     2     3
		//    / \   / \
		//   4   5 6   7
		ArrayList<Integer> walked = new ArrayList<Integer>();
		for (Integer i : heap) {
			walked.add(i);
		}
		assertArrayEquals(new Integer[] {4, 2, 5, 1, 6, 3, 7}, walked.toArray());
	}

	@Test(expected = NoSuchElementException.class)
	public void testRemoveFromEmptyHeap() {
		LinkedHeap<Integer> heap = new LinkedHeap<Integer>(Comparator.naturalOrder());
		heap.add(1);
		heap.remove();
		heap.remove();
	}
}
