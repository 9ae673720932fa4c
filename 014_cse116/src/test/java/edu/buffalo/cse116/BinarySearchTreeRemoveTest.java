/*
 * Checks BinarySearchTree.remove on a leaf, an entry with one child and one with two, on roots
 * down to an empty tree, and that removal during iteration makes the iterator fail.
 */
package edu.buffalo.cse116;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class BinarySearchTreeRemoveTest {

    private static BinarySearchTree<Integer> treeOf(Integer... elements) {
        BinarySearchTree<Integer> tree = new BinarySearchTree<Integer>();
        for (Integer e : elements) {
            tree.add(e);
        }
        return tree;
    }

    private static List<Integer> inOrder(BinarySearchTree<Integer> tree) {
        // Copying through the constructor walks the tree's iterator, so the list is in ascending
        // order.
        return new ArrayList<Integer>(tree);
    }

    @Test
    public void testRemoveLeafOneChildAndTwoChildren() {
        //        50
        //      /    \
        //    30      70
        //   /  \       \
        //  20  40       80
        //                 \
        //                  90
        BinarySearchTree<Integer> tree = treeOf(50, 30, 70, 20, 40, 80, 90);

        assertTrue(tree.remove(20));   // a leaf
        assertTrue(tree.remove(70));   // one child, 80
        // After the first two removals 50's children are 30 and 80; 80 has no left child, so it is
        // the successor, and its entry is replaced by 90.
        assertTrue(tree.remove(50));   // two children: takes 80, its in-order successor
        assertFalse(tree.remove(55));

        assertEquals(List.of(30, 40, 80, 90), inOrder(tree));
        assertEquals(4, tree.size());
        assertFalse(tree.contains(50));
        assertTrue(tree.contains(80));
        assertTrue(tree.contains(90));
    }

    @Test
    public void testRemoveRootsDownToEmpty() {
        BinarySearchTree<Integer> tree = treeOf(10, 5);
        assertTrue(tree.remove(10));   // a root with one child: the child becomes the root
        assertEquals(List.of(5), inOrder(tree));
        assertTrue(tree.remove(5));    // a root that is a leaf empties the tree
        assertTrue(tree.isEmpty());
        // With root null the iterator starts with no cursor.
        assertFalse(tree.iterator().hasNext());
        assertTrue(tree.add(7));
        assertEquals(List.of(7), inOrder(tree));
    }

    @Test(expected = ConcurrentModificationException.class)
    public void testRemoveDuringIteration() {
        BinarySearchTree<Integer> tree = treeOf(2, 1, 3);
        Iterator<Integer> it = tree.iterator();
        it.next();
        // The first next left the cursor on 2, but remove bumps modCount, so the next call throws
        // before reading it.
        tree.remove(3);
        it.next();
    }
}
