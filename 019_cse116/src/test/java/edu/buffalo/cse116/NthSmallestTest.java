package edu.buffalo.cse116;

import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests for finding the nth smallest item in a list.
 */
public class NthSmallestTest {

    /**
     * Test for list containing numbers <code>5,7,9,11,13,15,17,19,21,23</code>
     * and finding the smallest item in the list.
     */
    @Test
    public final void testOrderedListSmallest() {
        final ArrayList<Integer> al = new ArrayList<Integer>();

        /*
         * Fill ArrayList with ascending order odd integers
         * between 5 and 23.
         */
        for (int i = 0; i < 10; i++) {
            al.add((i * 2) + 5);
        }

        // The second argument is a zero-based index, so 0 asks for the smallest value even though
        // the assertion message says n=1.
        final int findN = NthSmallest.findItem(al, 0);

        Assert.assertEquals(
                "When n=1, quickSelect() should return smallest element",
                5, findN);

        // findItem works on the caller's list in place; it may only reorder elements, never add or
        // drop them.
        Assert.assertEquals("quickSelect() should not add or remove elements."
                + " Size was 10 but is now " + al.size(), 10, al.size());

        /*
         * Since the list was already ordered, quickSelect() should
         * have only done the minimum amount of work required, leaving
         * the list in the original order.
         */
        for (int i = 0; i < al.size(); i++) {
            // On input that is already sorted the list must come back unchanged, so an
            // implementation that swaps elements needlessly fails here even when it returns the
            // right value.
            Assert.assertEquals("quickSelect() should only partition the parts"
                    + " of the list where needed. Unexpected value in"
                    + " ArrayList at index " + i, (i * 2) + 5, al.get(i).intValue());
        }
    }

    /**
     * Test for list containing numbers <code>5,7,9,11,13,15,17,19,21,23</code>
     * and finding the largest item in the list.
     */
    @Test
    public final void testOrderedListLargest() {
        final ArrayList<Integer> al = new ArrayList<Integer>();

        /*
         * Fill ArrayList with ascending order odd integers
         * between 5 and 23.
         */
        for (int i = 0; i < 10; i++) {
            al.add((i * 2) + 5);
        }

        // Index 9 is the last position of the 10-element list, so this asks for the largest value.
        final int findN = NthSmallest.findItem(al, 9);

        Assert.assertEquals(
                "When n=size(), quickSelect() should return the largest element",
                23, findN);

        Assert.assertEquals("quickSelect() should not add or remove elements."
                + " Size was 10 but is now " + al.size(), 10, al.size());

        /*
         * Since the list was already ordered, quickSelect() should
         * have only done the minimum amount of work required, leaving
         * the list in the original order.
         */
        for (int i = 0; i < al.size(); i++) {
            Assert.assertEquals("quickSelect() should only partition the parts"
                    + " of the list where needed. Unexpected value in"
                    + " ArrayList at index " + i, (i * 2) + 5, al.get(i).intValue());
        }
    }

    /**
     * Test for list containing numbers <code>23,21,19,17,15,13,11,9,7,5</code>
     * and finding the largest item in the list.
     */
    @Test
    public final void testReverseOrderedListLargest() {
        // These are the exact positions the partitioning in findItem must leave for descending
        // input when n is 9; any change to pivot choice or swap order changes this array.
        final Integer[] finalList = new Integer[] {5, 13, 11, 9, 7, 15, 17, 21,
                19, 23 };

        final ArrayList<Integer> al = new ArrayList<Integer>();

        /*
         * Fill ArrayList with descending order odd integers
         * between 23 and 5.
         */
        for (int i = 9; i >= 0; i--) {
            al.add((i * 2) + 5);
        }

        // Same request as the ordered-largest case, but on reversed input, which forces real
        // partitioning work.
        final int findN = NthSmallest.findItem(al, 9);

        Assert.assertEquals(
                "When n=size(), quickSelect() should return the largest element",
                23, findN);

        Assert.assertEquals("quickSelect() should not add or remove elements."
                + " Size was 10 but is now " + al.size(), 10, al.size());

        /*
         * Check the list against the expected order after partitioning.
         */
        for (int i = 0; i < al.size(); i++) {
            // Compares Integer objects, so assertEquals(Object, Object) checks equals rather than
            // identity.
            Assert.assertEquals("quickSelect() should only partition the parts"
                    + " of the list where needed. Unexpected value in"
                    + " ArrayList at index " + i, finalList[i], al.get(i));
        }
    }

    /**
     * Test for list containing numbers <code>23,21,19,17,15,13,11,9,7,5</code>
     * and finding the middle item in the list.
     */
    @Test
    public final void testReverseOrderedListMiddle() {
        // Expected layout after selecting index 4 from descending input: the lower half ends up
        // fully ordered while 17/19 and 21/23 stay swapped, because those ranges were never
        // partitioned again once the target was found.
        final Integer[] finalList = new Integer[] {5, 7, 9, 11, 13, 15, 19, 17,
                23, 21 };

        final ArrayList<Integer> al = new ArrayList<Integer>();

        /*
         * Fill ArrayList with descending order odd integers
         * between 23 and 5.
         */
        for (int i = 9; i >= 0; i--) {
            al.add((i * 2) + 5);
        }

        // Index 4 of a 10-element list is the fifth smallest value, 13.
        final int findN = NthSmallest.findItem(al, 4);

        Assert.assertEquals(
                "When n=size()/2, quickSelect() should return the middle "
                        + "element",
                13, findN);

        Assert.assertEquals("quickSelect() should not add or remove elements."
                + " Size was 10 but is now " + al.size(), 10, al.size());

        /*
         * Check the list against the expected order after partitioning.
         */
        for (int i = 0; i < al.size(); i++) {
            Assert.assertEquals(
                    "quickSelect() should only partition the parts"
                            + " of the list where needed. Unexpected value in"
                            + " ArrayList at index " + i, finalList[i],
                    al.get(i));
        }
    }

    /**
     * Test for list containing random integers and finding the smallest
     * item in the list.
     */
    @Test
    public final void testRandomOrderSmallest() {
        final Integer[] startList = new Integer[] {39, 44, 140, 66, 11, 188,
                198, 128, 169, 106, 91, 172, 95, 120, 4 };

        // Expected order after selecting index 0 from the random list; this depends on the pivot
        // rule and swap sequence of findItem, so it must be regenerated if either changes.
        final Integer[] finalList = new Integer[] {4, 44, 66, 11, 120, 106, 91,
                95, 39, 128, 198, 172, 140, 169, 188 };

        final ArrayList<Integer> al = new ArrayList<Integer>();

        for (int i = 0; i < startList.length; i++) {
            al.add(startList[i]);
        }

        // The minimum, 4, is stored last in the start list, so the search has to reach the far end
        // of the list.
        final int findN = NthSmallest.findItem(al, 0);

        Assert.assertEquals(
                "When n=1, quickSelect() should return smallest element",
                4, findN);

        Assert.assertEquals(
                "quickSelect() should not add or remove elements."
                        + " Size was " + startList.length + " but is now "
                        + al.size(), startList.length, al.size());

        for (int i = 0; i < al.size(); i++) {
            Assert.assertEquals("quickSelect() should only partition the parts"
                    + " of the list where needed. Unexpected value in"
                    + " ArrayList at index " + i, finalList[i], al.get(i));
        }
    }

    /**
     * Test for list containing random integers and finding the largest
     * item in the list.
     */
    @Test
    public final void testRandomOrderLargest() {
        final Integer[] startList = new Integer[] {39, 44, 140, 66, 11, 188,
                198, 128, 169, 106, 91, 172, 95, 120, 4 };

        // Expected order after selecting index 14; only the upper range is finished off, which is
        // why 169 still sits before 188 and the low values stay unsorted.
        final Integer[] finalList = new Integer[] {39, 44, 66, 11, 4, 106, 91,
                95, 120, 128, 140, 172, 169, 188, 198 };

        final ArrayList<Integer> al = new ArrayList<Integer>();

        for (int i = 0; i < startList.length; i++) {
            al.add(startList[i]);
        }

        // Index 14 is the last position of this 15-element list, so the expected result is the
        // maximum, 198.
        final int findN = NthSmallest.findItem(al, 14);

        Assert.assertEquals(
                "When n=size(), quickSelect() should return smallest element",
                198, findN);

        Assert.assertEquals(
                "quickSelect() should not add or remove elements."
                        + " Size was " + startList.length + " but is now "
                        + al.size(), startList.length, al.size());

        for (int i = 0; i < al.size(); i++) {
            Assert.assertEquals("quickSelect() should only partition the parts"
                    + " of the list where needed. Unexpected value in"
                    + " ArrayList at index " + i, finalList[i], al.get(i));
        }
    }

    /**
     * Test for list containing random integers and finding a small
     * item in the list.
     */
    @Test
    public final void testRandomOrderMiddle() {
        final Integer[] startList = new Integer[] {39, 44, 140, 66, 11, 188,
                198, 128, 169, 106, 91, 172, 95, 120, 4 };

        // Expected order after selecting index 2; 95, 106, 91, 66 stay unordered because the
        // search never went back into that range.
        final Integer[] finalList = new Integer[] {4, 11, 39, 44, 95, 106, 91,
                66, 120, 128, 198, 172, 140, 169, 188 };

        final ArrayList<Integer> al = new ArrayList<Integer>();

        for (int i = 0; i < startList.length; i++) {
            al.add(startList[i]);
        }

        // Index 2 is the third smallest value: 4, 11, then 39.
        final int findN = NthSmallest.findItem(al, 2);

        Assert.assertEquals(
                "When n=3, quickSelect() should return an element in the middle",
                39, findN);

        Assert.assertEquals(
                "quickSelect() should not add or remove elements."
                        + " Size was " + startList.length + " but is now "
                        + al.size(), startList.length, al.size());

        for (int i = 0; i < al.size(); i++) {
            Assert.assertEquals("quickSelect() should only partition the parts"
                    + " of the list where needed. Unexpected value in"
                    + " ArrayList at index " + i, finalList[i], al.get(i));
        }
    }
}
