/*
 * Tests three private BinarySearchTree helpers, removeLeaf, promoteChild and
 * selectReplacementChild, by looking them up with reflection and calling them through small
 * wrapper methods. Before every test, setUp fetches and unlocks the methods, then hand-builds a
 * fresh eleven-node tree with both child and parent links and installs it directly as the tree's
 * root with size 11. Each test then calls one of the helpers on nodes from that shared array and
 * checks the resulting links with identity assertions. An InvocationTargetException, which is how
 * reflection delivers anything the helper itself throws, is turned into a test failure with a
 * message describing the case.
 */
package edu.buffalo.cse116;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;

public class BinarySearchTreeTest {
	
	/**
	 * Reflective handles filled in by setUp; if a lookup throws, fail() ends setUp before any test
	 * runs, so the tests never see a null handle.
	 */
	private Method removeLeafMethod;
	private Method promoteChildMethod;
	private Method selectReplacementChildMethod;
	
	/**
	 * Index i holds the string for the character 'A' + i, so nodes[0] is "A" and nodes[10] is "K";
	 * tests refer to nodes by index, matching the numbers in the diagram below.
	 */
	private BinarySearchTree.Entry<String>[] nodes;
	private BinarySearchTree<String> bst;
	
	
	// Wrapper methods to invoke internal methods added to the BinarySearchTree class
	public void removeLeaf(BinarySearchTree.Entry<String> node) 
	                           throws IllegalArgumentException, IllegalAccessException,
	                                  InvocationTargetException {
	    // The tree instance is the receiver of the call; if removeLeaf throws, invoke rethrows it
	    // wrapped in InvocationTargetException, which each test catches.
	    removeLeafMethod.invoke(bst, node);
	}
	
	public void promoteChild(BinarySearchTree.Entry<String> node) 
            throws IllegalAccessException, IllegalArgumentException, 
                                                      InvocationTargetException {
	    // Passes the replacement node, not the node being removed; the tests show that
	    // promoteChild finds the node to splice out through the replacement's parent link.
	    promoteChildMethod.invoke(bst, node);
    }
	
	/**
	 * invoke returns Object, so the result needs an unchecked cast back to an Entry; a null
	 * result, as for a leaf, casts without error.
	 */
	@SuppressWarnings("unchecked")
	public BinarySearchTree.Entry<String> selectReplacementChild(BinarySearchTree.Entry<String> node) 
	                  throws IllegalAccessException, IllegalArgumentException,
                         InvocationTargetException {
        BinarySearchTree.Entry<String> retVal = 
                    (BinarySearchTree.Entry<String>) selectReplacementChildMethod.invoke(bst, node);
        return retVal;
    }
	
	
	@SuppressWarnings("unchecked")
	@Before
	public void setUp() throws IllegalArgumentException {
		// reflection magic to get access to the private methods we want to test
		Class<?> binarySearchTreeKlass = BinarySearchTree.class;
		// Each lookup sits in its own try so the failure message names the exact method that could
		// not be found; getDeclaredMethod needs the name and the raw Entry parameter type to match
		// exactly.
		try {
			removeLeafMethod =
			    binarySearchTreeKlass.getDeclaredMethod("removeLeaf",
			                                            BinarySearchTree.Entry.class);
			// Without this, invoking the private method from this class would throw
			// IllegalAccessException.
			removeLeafMethod.setAccessible(true);
		} catch (Exception e) {
			fail("BinarySearchTree class still needs the removeLeaf(Entry) method");
		}
		try {
            promoteChildMethod =
                binarySearchTreeKlass.getDeclaredMethod("promoteChild",
                                                        BinarySearchTree.Entry.class);
            promoteChildMethod.setAccessible(true);
        } catch (Exception e) {
            fail("BinarySearchTree class still needs the promoteChild(Entry) method");
        }
        try {
            selectReplacementChildMethod = 
                binarySearchTreeKlass.getDeclaredMethod("selectReplacementChild", 
                                                        BinarySearchTree.Entry.class);
            selectReplacementChildMethod.setAccessible(true);
        } catch (Exception e) {
            fail("BinarySearchTree class still needs the selectReplacementChild(Entry) method");
        }
		
		// some initialized nodes for our tests
        nodes = new BinarySearchTree.Entry[11]; // generics and arrays of objects don't really get along
		// The cast turns 'A' + i back into a char, giving the letters A through K; every node
		// starts with a null second constructor argument and no links.
		for (int i = 0; i < nodes.length; ++i) {
			nodes[i] = new BinarySearchTree.Entry<String>(Character.toString((char) ('A' + i)), null);
		}
        // make a tree that looks like this after all the following links have been made
        //       (7)
        //       /\  
        //      /  \  
        //     (6) (8)
        //     / \   \
        //   (2) (5) (9)
        //   / \  /\
        // (0)(1)(3)(4)
        //          /
        //         (10)
        nodes[5].left = nodes[3];
        nodes[5].right = nodes[4];
        nodes[4].left = nodes[10];
        nodes[2].left = nodes[0];
        nodes[2].right = nodes[1];
        nodes[6].left = nodes[2];
        nodes[6].right = nodes[5];
        nodes[8].right = nodes[9];
        nodes[7].left = nodes[6];
        nodes[7].right = nodes[8];
        
        // Parent links are set separately because assigning left or right never updates parent,
        // and the helpers under test walk upward through parent; nodes[7] gets no parent because
        // it is the root.
        nodes[6].parent = nodes[7];
        nodes[8].parent = nodes[7];
        nodes[9].parent = nodes[8];
        nodes[5].parent = nodes[6];
        nodes[2].parent = nodes[6];
        nodes[0].parent = nodes[2];
        nodes[1].parent = nodes[2];
        nodes[10].parent = nodes[4];
        nodes[3].parent = nodes[5];
        nodes[4].parent = nodes[5];
        
        bst = new BinarySearchTree<String>();
        // The root and size are assigned directly rather than built with add, so the tree has
        // exactly the drawn shape.
        bst.root = nodes[7];
        bst.size = 11;
	}
	
    /**
     * nodes[10] is a leaf and the only child of nodes[4], on the left side, so removing it should
     * leave nodes[4] with no children.
     */
    @Test
    public void testRemoveLeafOnlyChildLeft() throws IllegalArgumentException, IllegalAccessException {
        try {
            removeLeaf(nodes[10]);
            assertNull("removeLeaf() should set leaf.parent's reference to leaf to null.",
                                                             nodes[4].left);
        } catch (InvocationTargetException ite) {
            fail("removeLeaf() should work when the node is a left child of its parent.");
        }
    }
    
    @Test
    public void testRemoveLeafOnlyChildRight() throws IllegalArgumentException, IllegalAccessException {
        try {
            removeLeaf(nodes[9]);
            assertNull("removeLeaf() should  set leaf.parent's reference to leaf to null.", 
                                                              nodes[8].right);
        } catch (InvocationTargetException ite) {
            fail("removeLeaf() should work when the node is a right child of its parent.");
        }
    }
    
    /**
     * Both removed leaves have a sibling, nodes[1] on the right of nodes[2] and nodes[3] on the
     * left of nodes[5], so the helper must clear only the matching side; the second call runs on
     * the tree already changed by the first.
     */
    @Test
    public void testRemoveLeafBothChildren() throws IllegalArgumentException, IllegalAccessException {
        try {
            removeLeaf(nodes[1]);
            assertNull("removeLeaf() should  set leaf.parent's reference to leaf to null.", nodes[2].right);
            assertSame("removeLeaf() should  not change leaf.parent's other child reference.", nodes[0], nodes[2].left);
        } catch (InvocationTargetException ite) {
            fail("removeLeaf() should work when the node is a right child of its parent.");
        }
        try {
            removeLeaf(nodes[3]);
            assertNull("removeLeaf() should  set leaf.parent's reference to leaf to null.", nodes[5].left);
            assertSame("removeLeaf() should  not change leaf.parent's other child reference.", nodes[4], nodes[5].right);
        } catch (InvocationTargetException ite) {
            fail("removeLeaf() should work when the node is a left child of its parent.");
        }
    }
    
    /**
     * nodes[4] has only the left child nodes[10]; the later assertions check that selecting a
     * child leaves the node's links untouched.
     */
    @Test
    public void testSelectReplacementOnlyChildLeft() throws IllegalArgumentException, IllegalAccessException {
        try {
            BinarySearchTree.Entry<String> returnedNode = selectReplacementChild(nodes[4]);
            assertSame("selectReplacement() should return removeMe's left child when that is the only non-null child.", nodes[10], returnedNode);
            assertSame("selectReplacement() should not make any changes to removeMe's fields.", nodes[10], nodes[4].left);
            assertNull("selectReplacement() should not make any changes to removeMe's fields.", nodes[4].right);
        } catch (InvocationTargetException ite) {
            fail("selectReplacement() should work when the node only has a left child.");
        }
    }
    
    /**
     * Mirror of the previous case: nodes[8] has only the right child nodes[9].
     */
    @Test
    public void testSelectReplacementOnlyChildRight() throws IllegalArgumentException, IllegalAccessException {
        try {
            BinarySearchTree.Entry<String> returnedNode = selectReplacementChild(nodes[8]);
            assertSame("selectReplacement() should return removeMe's right child when that is the only non-null child.", nodes[9], returnedNode);
            assertSame("selectReplacement() should not make any changes to removeMe's fields.", nodes[9], nodes[8].right);
            assertNull("selectReplacement() should not make any changes to removeMe's fields.", nodes[8].left);
        } catch (InvocationTargetException ite) {
            fail("selectReplacement() should work when the node only has a right child.");
        }
    }
    
    /**
     * nodes[10] has no children, so there is nothing to promote and the expected result is null.
     */
    @Test
    public void testSelectReplacementLeaf() throws IllegalArgumentException, IllegalAccessException {
        try {
            BinarySearchTree.Entry<String> returnedNode = selectReplacementChild(nodes[10]);
            assertNull("selectReplacement() should return null when removeMe is a leaf.", returnedNode);
            assertNull("selectReplacement() should not make any changes to removeMe's fields.", nodes[10].right); 
            assertNull("selectReplacement() should not make any changes to removeMe's fields.", nodes[10].left); 
        } catch (InvocationTargetException ite) {
            fail("selectReplacement() should work when the node is a leaf.");
        }
    }
    
    @Test
    public void testPromoteChildWithNodeFromLeft() throws IllegalArgumentException, IllegalAccessException {
        try {
            // detach node (2) so that node (6) has node (5) as its only child
            nodes[6].left = null; 
            // nodes[5] is the replacement and its parent nodes[6] is the node being removed;
            // because nodes[6] is the left child of nodes[7], nodes[5] should end up as
            // nodes[7].left with parent nodes[7].
            promoteChild(nodes[5]);
            assertSame("promoteChild() should update replacement's parent.", nodes[7], nodes[5].parent);
            assertSame("promoteChild() should update replacement's new parent's child reference so that it replaces the node being deleted.", nodes[5], nodes[7].left);
            assertSame("promoteChild() should not change the other child reference in replacement's new parent.", nodes[8], nodes[7].right);
            assertSame("promoteChild() should not make an assignment to replacement.left.", nodes[3], nodes[5].left);
            assertSame("promoteChild() should not make an assignment to replacement.right.", nodes[4], nodes[5].right);
        } catch (InvocationTargetException ite) {
            fail("promoteChild() should work when the replacement node is from the left subtree");
        }
    }
    
    /**
     * nodes[10]'s parent nodes[4] is the right child of nodes[5], so promoting nodes[10] should
     * make it nodes[5].right and set its parent to nodes[5].
     */
    @Test
    public void testPromoteChildWithNodeFromRight() throws IllegalArgumentException, IllegalAccessException {
        try {
            // nodes[4] already has nodes[10] as its only child in the fixture, so no detaching is
            // needed before the call.
            promoteChild(nodes[10]);
            assertSame("promoteChild() should update replacement's parent.", nodes[5], nodes[10].parent);
            assertSame("promoteChild() should update replacement's new parent's child reference so that it replaces the node being deleted.", nodes[10], nodes[5].right);
            assertSame("promoteChild() should not change the other child reference in replacement's new parent.", nodes[3], nodes[5].left);
            assertNull("promoteChild() should not make an assignment to replacement.left.", nodes[10].left);
            assertNull("promoteChild() should not make an assignment to replacement.right.", nodes[10].right);
        } catch (InvocationTargetException ite) {
            fail("promoteChild() should work when the replacement node is from the right subtree");
        }
    }
    
    /**
     * Checks the root case, where the node being removed has no parent, so the replacement must
     * become bst.root.
     */
    @Test
    public void testPromoteChildToRoot() throws IllegalArgumentException, IllegalAccessException {
        try {
            // detach node (8) from the root, so that the top of the tree looks like this
            //             (7)
            //            / 
            //          (6)
            //          / \ 
            //        (2) (5)
            nodes[7].right = null;
            // nodes[6].parent is nodes[7], whose parent is null, so after the call nodes[6] should
            // have a null parent and bst.root should point to it, with its own children kept.
            promoteChild(nodes[6]);
            assertNull("promoteChild() should set replacement's parent to null when it is the new root.", nodes[6].parent);
            assertSame("promoteChild() should set root to replacement when appropriate.", nodes[6], bst.root);
            assertSame("promoteChild() should not make an assignment to replacement.left.", nodes[2], nodes[6].left);
            assertSame("promoteChild() should not make an assignment to replacement.right.", nodes[5], nodes[6].right);
        } catch (InvocationTargetException ite) {
            fail("promoteChild() should work when the replacement node will become the new root");
        }
    }

}
