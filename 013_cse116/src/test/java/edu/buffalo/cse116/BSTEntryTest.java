/*
 * Builds an eleven-node binary search tree by hand before every test, setting the child and parent
 * fields of BSTEntry objects directly, then checks the counts that numberLargerNodesInSubtree and
 * numberSmallerNodesInSubtree report for nodes at different positions. Elements are IntWrapper
 * values whose compareTo returns only a sign, not a unit difference. setUp rebuilds the whole tree
 * before each test, so a test that cuts a link, as two of them do, does not affect later tests.
 */
package edu.buffalo.cse116;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class BSTEntryTest {

    /**
     * Indexed as in the diagram above setUp: index i holds the value at position i of
     * wrapped_nums, not the number i.
     */
    private BSTEntry<IntWrapper> [] nodes;

    private static class IntWrapper implements Comparable<IntWrapper> {

        /*
         * Silly class that wraps around an integer and allows for comparison.
         */


        private Integer wrapped;

        public IntWrapper(Integer i) {
            wrapped = i;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof IntWrapper) {
                return wrapped.equals(((IntWrapper) o).wrapped);
            }
            return false;
        }


        /**
         * Returns -34 for smaller, 24601 for larger and 0 for equal, so only the sign of the
         * result carries meaning; code that checks for exactly 1 or -1 would never see either.
         */
        @Override
        public int compareTo(IntWrapper o) {
            if (this.wrapped < o.wrapped) {
                return -34;
            }
            else if (this.wrapped > o.wrapped) {
                return 24601;
            }
            else {
                // Reached only when neither value is less or greater than the other, so the
                // difference is always 0.
                return this.wrapped - o.wrapped;
            }
        }
    }

    @Test
    public void testNumberLargerNoChildren() {
        // nodes[9] holds 98904 and has no children, so both counts must be 0.
        assertEquals("Subtree with no children cannot have any larger nodes in the subtree!", 0L, nodes[9].numberLargerNodesInSubtree());
    }

    @Test
    public void testNumberSmallerNoChildren() {
        assertEquals("Subtree with no children cannot have any smaller nodes in the subtree!", 0L, nodes[9].numberSmallerNodesInSubtree());
    }

    @Test
    public void testNumberLargerOnlyLeftChild() {
        assertEquals("Subtree with only a left child cannot have any larger nodes in the subtree!", 0L, nodes[4].numberLargerNodesInSubtree());
    }

    @Test
    public void testNumberSmallerOnlyLeftChild() {
        assertEquals("Subtree with only a left child has exactly 1 smaller node in the subtree!", 1L, nodes[4].numberSmallerNodesInSubtree());
    }

    @Test
    public void testNumberLargerOnlyRightChild() {
        assertEquals("Subtree with only a right child has exactly 1 larger node in the subtree!", 1L, nodes[8].numberLargerNodesInSubtree());
    }

    @Test
    public void testNumberSmallerOnlyRightChild() {
        assertEquals("Subtree with only a right child cannot have any smaller nodes in the subtree!", 0L, nodes[8].numberSmallerNodesInSubtree());
    }

    @Test
    public void testNumberLargerBothChilden() {
        assertEquals("Subtree with just left child & right child has exactly 1 larger node in the subtree!", 1L, nodes[2].numberLargerNodesInSubtree());
    }

    @Test
    public void testNumberSmallerBothChildren() {
        assertEquals("Subtree with just left child & right child has exactly 1 smaller node in the subtree!", 1L, nodes[2].numberSmallerNodesInSubtree());
    }

    @Test
    public void testNumberLargerBothChildenRightGrandchild() {
        // nodes[5] holds 67841; its subtree also holds 38633, 71992 and 68652, giving two larger
        // values and one smaller.
        assertEquals("Subtree with left child, right child, and right child's left child has 2 larger nodes in the subtree!", 2L, nodes[5].numberLargerNodesInSubtree());
    }

    @Test
    public void testNumberSmallerBothChildenRightGrandchild() {
        assertEquals("Subtree with left child, right child, and right child's left child has 1 smaller node in the subtree!", 1L, nodes[5].numberSmallerNodesInSubtree());
    }

    @Test
    public void testNumberLargerBothChildenAllFourGrandchildren() {
        // Detaching nodes[10] (68652) leaves nodes[6] (36882) with 2940, 6035 and 22157 below it
        // and 38633, 67841 and 71992 above it, three on each side.
        nodes[4].left = null;
        assertEquals("Subtree with both children and all 4 grandkids has 3 larger nodes in the subtree!", 3L, nodes[6].numberLargerNodesInSubtree());
    }

    @Test
    public void testNumberSmallerBothChildenAllFourGrandchildren() {
        nodes[4].left = null;
        assertEquals("Subtree with both children and all 4 grandkids has 3 smaller nodes in the subtree!", 3L, nodes[6].numberSmallerNodesInSubtree());
    }

    @Test
    public void testCompleteTreeLarger() {
        // At the root, 77149, only 96287 and 98904 are larger; the other eight values are smaller.
        assertEquals("Root of the whole tree has 2 nodes larger than it.", 2L, nodes[7].numberLargerNodesInSubtree());
    }

    @Test
    public void testCompleteTreeSmaller() {
        assertEquals("Root of the whole tree has 8 nodes smaller than it.", 8L, nodes[7].numberSmallerNodesInSubtree());
    }

    /*
     * If you are curious:
     *
     * This is representation we're building:
     *
     *               7
     *             /   \
     *            6     8
     *          /   \     \
     *         2     5     9
     *        / \   / \
     *       0   1 3   4
     *                /
     *               10
     */
    @Before
    public void setUp() {
        // The values keep each node ordered against its whole subtree, not only its direct
        // children; for example, 68652 sits under 71992 but also exceeds 67841 and stays below
        // 77149, both of which lie on its path to the root.
        int [ ] wrapped_nums = {2940, 22157, 6035, 38633, 71992, 67841, 36882, 77149, 96287, 98904, 68652};
        nodes = new BSTEntry[11];
        for (int i = 0; i < nodes.length; i++) {
            // Links are assigned directly afterward instead of through any insertion, so the
            // tree's shape is exactly the diagram's.
            nodes[i] = new BSTEntry<IntWrapper>(new IntWrapper(wrapped_nums[i]), null);
        }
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
        // These parent links mirror each of the ten child links set above; nodes[7], the root, is
        // given no parent here.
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
        // Only direct parent-child pairs are checked, by the sign of compareTo, so a mistyped link
        // above fails setUp before any test runs.
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i].left != null) {
                assertTrue(nodes[i].element.compareTo(nodes[i].left.element) > 0);
            }
            if (nodes[i].right != null) {
                assertTrue(nodes[i].element.compareTo(nodes[i].right.element) < 0);
            }
        }
    }

    
}
