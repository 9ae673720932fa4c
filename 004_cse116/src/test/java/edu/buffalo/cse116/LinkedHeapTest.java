package edu.buffalo.cse116;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Comparator;

import org.junit.Before;
import org.junit.Test;

public class LinkedHeapTest {

	private static final String[] DATA = new String[]{
		"Alpha", "Bravo", "Charlie", "DeltaForce", "Echo",
		"Foxtrot", "Golf", "HotelCalifornia"};
	/**
	 * Each index picks a DATA entry to insert in this order, so lengths arrive mixed rather than
	 * sorted.
	 */
	private static final int PRIORITY[] = {5, 3, 1, 6, 4, 2, 0, 7};
	/**
	 * Expected removal order by ascending length; equal lengths such as "Golf" and "Echo" rely on
	 * the heap's tie handling.
	 */
	private static final int REMOVAL[] = {6, 4, 1, 0, 5, 2, 3, 7};


	private class WeirdStringComparator implements Comparator<String> {
		public int compare(String s1, String s2) {
			// Ordering is by length only, so strings of equal length compare as equal.
			return s1.length() - s2.length();
		}
	}

	private LinkedHeap<String> pq;

	@Before
	public void setUp() {
		pq = new LinkedHeap<String>(new WeirdStringComparator());
	}

	private void checkHeapCompleteness(BTNode<String> node){
		//Adding nodes from left to right is pretty tricky and easy to make an error.
		if (node.getLeft() != null) {
			//If the left child has both children, the right child must exist
			BTNode<String> left = node.getLeft();
			// A full left child means its level is finished, so the right sibling must already
			// exist.
			if (left.getLeft() != null && left.getRight() != null) {
				assertNotNull("Need to complete one level before starting the next.", node.getRight());
			}
			else if (node.getRight() != null) {
				BTNode<String> right = node.getRight();
				// When the left child is not full, a right sibling may exist only as a leaf.
				assertTrue("Need to add nodes from left to right.",
						right.getLeft() == null && right.getRight() == null);

			}
		}
		else {
			//You must have added the right node first.  Bad!
			assertNull("Need to add nodes from left to right!", node.getRight());
		}
	}

	private void checkLegalBinaryTreeNode(BTNode<String> node) {
		//Make sure this node itself has it's element hooked up
		String parentEnt = node.getElement();
		assertNotNull("Node has null for its element!", parentEnt);

		//test the heap property of the left
		if (node.getLeft() != null) {
			String leftEnt = node.getLeft().getElement();
			assertNotNull("Oops, left child's element is null.", leftEnt);
			// With the length comparator this is the min-heap rule: no child shorter than its
			// parent.
			assertTrue("Oops.  Child ("+leftEnt+") is smaller than its parent ("+parentEnt+")!",
					leftEnt.length() >= parentEnt.length());
		}

		//test the heap property of the right
		if (node.getRight() != null) {
			String rightEnt = node.getRight().getElement();
			assertNotNull("Oops, right child's element is null.", rightEnt);
			assertTrue("Oops.  Child ("+rightEnt+") is smaller than its parent ("+parentEnt+")!",
					rightEnt.length() >= parentEnt.length());
		}
	}

	/**
	 * This walks the entire tree doing the case analysis for a proper heap.
	 */
	private void traverseNodesAndCheck(){
		ArrayList<BTNode<String>> nodeList = new ArrayList<BTNode<String>>();
		// Assumes a non-empty heap; a null root would be queued and then fail on getLeft.
		BTNode<String> pos = pq.getRootNode();
		nodeList.add(pos);
		while (!nodeList.isEmpty()) {
			//remove node from the list for processing.
			BTNode<String> node = nodeList.remove(0);
			this.checkHeapCompleteness(node);
			this.checkLegalBinaryTreeNode(node);

			//Add any children to nodeList  
			if (node.getLeft() != null) {
				nodeList.add(node.getLeft());
			}
			if (node.getRight() != null) {
				nodeList.add(node.getRight());
			}
		}
	}

	@Test
	public void testUpHeapWhenEmpty() {
		pq.add(DATA[0]);
		traverseNodesAndCheck();
	}

	@Test
	public void testChainInsert() {
		for (int i=0; i < DATA.length; i++) {
			// Size and heap shape are checked after every add so a fault is caught at the insert
			// that caused it.
			pq.add(DATA[PRIORITY[i]]);

			// Test that we have enough nodes!
			assertEquals("Not enough nodes in the heap?", i+1, pq.size()); 
			this.traverseNodesAndCheck();
		}
	}
	
	@Test
	public void testChainInsertRemoveMin() {
		for (int i=0; i < DATA.length; i++) {
			pq.add(DATA[PRIORITY[i]]);
		}
		
		for (int i=0; i < DATA.length; i++) {
			String removeEnt = pq.remove();
			
			// Test that we return the right thing
			assertEquals("Did not find the value I expected after "+(i+1)
					+" calls to removeMin()",DATA[REMOVAL[i]], removeEnt);
			
			// Test that we have cleared the entry
			assertEquals("Incorrect number of nodes after calling removeMin()",
					DATA.length-(i+1), pq.size());
			
			// After the last removal the heap is empty and the walk would start on a null root, so
			// it is skipped.
			if (i != DATA.length-1) { // it's not empty yet!
				traverseNodesAndCheck(); // cover this here to hopefully
											// get a better error message.
			}
		}
	}
}
