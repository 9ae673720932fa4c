/*
 * Checks with JUnit 4 that the iterator of BinarySearchTree returns elements in sorted order and
 * responds correctly to changes made to the tree. setUp builds eleven Character entries, links
 * them by hand, and uses reflection to open the tree's private root and size fields. Tests can
 * then install that prebuilt tree without calling add(). Each test fills the tree (by reflection
 * or by add()), sorts values in place to get the expected in-order sequence, and walks the
 * iterator against it. JUnit 4 makes a new test object for each test method, so the sort and the
 * node links never carry over between tests.
 */
package edu.buffalo.cse116;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class BinarySearchTreeIteratorTest {

    /**
     * Reflective handle on the tree's private root, checked in setUp to be of type Entry, so tests
     * can plant nodes[7] directly.
     */
    private Field rootField;
    /**
     * Reflective handle on the private int size; it must be set to 11 alongside root so the tree's
     * count matches the planted nodes.
     */
    private Field sizeField;

    private BinarySearchTree<Character> instance;

    /**
     * Indexed parallel to values: nodes[i] holds values[i], which makes the hand linking in setUp
     * readable by index.
     */
    private BinarySearchTree.Entry<Character>[] nodes;
    /**
     * Deliberately unsorted; its in-order sequence is 0 9 d e g j o t v w z, since digits sort
     * before lowercase letters.
     */
    private final Character[] values = { '0', 'd', '9', 'g', 't', 'j', 'e', 'v', 'w', 'z', 'o' };

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        nodes = new BinarySearchTree.Entry[11];
        for (int i = 0; i < nodes.length; i++) {
            // Each entry starts with no children; child and parent links are filled in below.
            nodes[i] = new BinarySearchTree.Entry<>(values[i], null);
        }
        // link the entries by hand into a valid search tree rooted at nodes[7]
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

        // Parent links are set separately from child links, so every child must get one here for
        // upward moves through the tree to work.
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

        instance = new BinarySearchTree<>();

        final Class<?> binarySearchTreeKlass = BinarySearchTree.class;
        try {
            rootField = binarySearchTreeKlass.getDeclaredField("root");
            // The type check guards against a root field that exists but no longer holds an Entry,
            // which would make rootField.set fail later.
            Assert.assertTrue("BinarySearchTree class needs to still have a field named \"root\" in which the root of the tree is stored!",
                              rootField.getType() == BinarySearchTree.Entry.class);
            rootField.setAccessible(true);
        } catch (Exception e) {
            Assert.fail("BinarySearchTree class needs to still have a field named \"root\" in which the root of the tree is stored!");
        }

        try {
            sizeField = binarySearchTreeKlass.getDeclaredField("size");
            sizeField.setAccessible(true);
            Assert.assertTrue("BinarySearchTree class needs to still have a field named \"size\" in which the number of elements in the binary tree are recorded!",
                              sizeField.getType() == int.class);
        } catch (Exception e) {
            Assert.fail("BinarySearchTree class needs to still have a field named \"size\" in which the number of elements in the binary tree are recorded!");
        }
    }

    @Test
    public void testIteratorStillWorks() throws IllegalArgumentException, IllegalAccessException {
        // The tree is still empty here, so the first checks cover the end-of-collection case
        // before any element exists.
        Iterator<?> it = instance.iterator();

        Assert.assertFalse("Should not have changed basic working of the iterator! hasNext() returned true once past the end of the Collection!",
                           it.hasNext());
        boolean exceptionThrown = false;
        try {
            it.next();
        } catch (NoSuchElementException nse) {
            exceptionThrown = true;
        }
        Assert.assertTrue("Should not have changed basic working of the iterator! next() did not throw a NoSuchElementException when past the end of the Collection!",
                          exceptionThrown);

        // Setting root and size by reflection bypasses add(), so iteration is tested on a tree the
        // tree's own code never built.
        rootField.set(instance, nodes[7]);
        sizeField.set(instance, 11);
        // Sorting gives the expected order; for example values[0] becomes '0' and values[10]
        // becomes 'z'.
        Arrays.sort(values);

        it = instance.iterator();
        for (int i = 0; i < values.length; i++) {
            Assert.assertTrue("Should not have changed basic working of the iterator! hasNext() returned false while the Collection had more elements!",
                              it.hasNext());
            Assert.assertEquals("Should not have changed basic working of the iterator! next() did not return the next element in the Collection!",
                                values[i], it.next());
        }
    }

    @Test
    public void testIteratorWorksWithContains() throws IllegalArgumentException, IllegalAccessException {
        rootField.set(instance, nodes[7]);
        sizeField.set(instance, 11);
        Arrays.sort(values);

        Iterator<?> it = instance.iterator();
        for (int i = 0; i < values.length; i++) {
            // Looks up an element that is present; the lookup below of value plus one is usually
            // absent (for '0' it looks for '1') but sometimes present (for 'd' it finds 'e'), so
            // both hits and misses are interleaved with next().
            instance.contains(values[i]);
            Assert.assertTrue("Calls to contains() should not affect the iterator. hasNext() returned false while the Collection had more elements!",
                              it.hasNext());
            Assert.assertEquals("Calls to contains() should not affect the iterator. next() did not return the next element in the Collection!",
                                values[i], it.next());
            instance.contains((char)(values[i] + 1));
        }
    }

    @Test
    public void testIteratorWorksWhenAddCalledBeforeIterating() throws IllegalArgumentException, IllegalAccessException {
        rootField.set(instance, nodes[7]);
        sizeField.set(instance, 11);
        // add is called after the reflective planting; '2' goes root v, left e, left 9, left 0,
        // then becomes the right child of '0'.
        instance.add('2');

        // Expected sequence has twelve entries, with '2' sorted in as the second one.
        Character[] newValues = Arrays.copyOf(values, values.length + 1);
        newValues[values.length] = '2';
        Arrays.sort(newValues);

        Iterator<?> it = instance.iterator();
        for (int i = 0; i < newValues.length; i++) {
            Assert.assertTrue("Calls to add() before we create the iterator should not have an impact. hasNext() returned false while the Collection had more elements!",
                              it.hasNext());
            Assert.assertEquals("Calls to add() before we create the iterator should not have an impact. next() did not return the next element in the Collection!",
                                newValues[i], it.next());
        }
    }

    @Test
    public void testIteratorWorksWhenElementAddedCalledDuringIteration() throws IllegalArgumentException {
        // Creating and discarding an iterator before the adds checks that an unused iterator does
        // not block later add() calls.
        instance.iterator();
        for (int i = 0; i < values.length; i++) {
            instance.add(values[i]);
        }
        
        Arrays.sort(values);
        Iterator<?> it = instance.iterator();
        // Consumes the first six elements, '0' through 'j', so the iterator is mid-tree when the
        // tree changes.
        for (int i = 0; i < 6; i++) {
            Assert.assertTrue("Calls to add() before we create the iterator should not have an impact. hasNext() returned false while the Collection had more elements!",
                              it.hasNext());
            Assert.assertEquals("Calls to add() before we create the iterator should not have an impact. next() did not return the next element in the Collection!",
                                values[i], it.next());
        }
        // 'F' is not yet in the tree (uppercase sorts between digits and lowercase), so this add
        // really changes the tree.
        instance.add('F');

        try {
            it.next();
            Assert.fail("Calls to add() while the Iterator is active should cause it to throw a ConcurrentModificationException!");
        } catch (ConcurrentModificationException cme) {
            // this is supposed to happen
        }
    }

    @Test
    public void testIteratorWorksWhenAddFailsDuringIteration() throws IllegalArgumentException {
        instance.iterator();
        for (int i = 0; i < values.length; i++) {
            instance.add(values[i]);
        }

        Arrays.sort(values);
        Iterator<?> it = instance.iterator();
        for (int i = 0; i < 6; i++) {
            Assert.assertTrue("Calls to add() before we create the iterator should not have an impact. hasNext() returned false while the Collection had more elements!",
                              it.hasNext());
            Assert.assertEquals("Calls to add() before we create the iterator should not have an impact. next() did not return the next element in the Collection!",
                                values[i], it.next());
        }
        // After sorting values[0] is '0', already present, so this add leaves the tree unchanged.
        instance.add(values[0]);

        try {
            // The next element after the six consumed ones is values[6], which is 'o'.
            Assert.assertEquals("Calls to add() that do not make changes should not have an impact. next() did not return the next element in the Collection!",
                                values[6], it.next());
        } catch (ConcurrentModificationException cme) {
            Assert.fail("Calls to add() that do no add anything (e.g., because the element was already in the tree) should NOT cause it to throw a ConcurrentModificationException!");
        }
    }
}
