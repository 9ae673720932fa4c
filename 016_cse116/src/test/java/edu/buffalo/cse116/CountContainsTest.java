package edu.buffalo.cse116;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test in this class fixes the expected result of CountContains.countContains on a 9 or 13
 * element sequence. The three overloads exercised here take an Iterator, an ArrayList and a
 * LinkedList, and each of the seven scenarios is repeated once per overload so the counts must
 * agree across them.
 */
public class CountContainsTest {
    private CountContains<String> ccStr;
    private CountContains<Integer> ccInt;

    /**
     * Instantiate some CountContains objects.
     */
    @Before
    public void prepInstances() {
        // Fresh instances are created before every test, so no count or state can carry over from
        // one test method to the next.
        this.ccStr = new CountContains<String>();
        this.ccInt = new CountContains<Integer>();
    }

    /**
     * Tests CountContains with an Iterator, where nothing is found.
     */
    @Test
    public void testCountContainsIteratorFoundNone() {
        // The value 4 appears twice, so a duplicate that does not match the target must still
        // leave the count at 0.
        final Integer[] squares = { 4, 4, 16, 25, 36, 49, 64, 144, 5 };
        final List<Integer> lst = Arrays.asList(squares);
        // Searching for 9 in a list that holds 4, 16, 25 and so on but no 9 must give 0, not -1 or
        // an index.
        final int result = ccInt.countContains(lst.iterator(), 9);
        Assert.assertEquals("countContains(Iterator) had incorrect "
                + "count when there is no match", 0, result);
    }

    /**
     * Tests CountContains with an Iterator, where only the first item found.
     */
    @Test
    public void testCountContainsIteratorFoundFirst() {
        // The trailing null element means the scan has to step past a null entry without throwing
        // while looking for a non-null target.
        final String[] items = { "This", "Is", "A", "Sample", "Of", "The",
                "Horrible", "Horrible", "Examples", "I", "Create", ".", null, };
        final List<String> lst = Arrays.asList(items);
        // Only index 0 matches, which catches a loop that starts at 1 and would return 0 instead
        // of 1.
        final int result = ccStr.countContains(lst.iterator(), "This");
        Assert.assertEquals("countContains(Iterator) had incorrect count "
                + "when only match is first item", 1, result);
    }

    /**
     * Tests CountContains with an Iterator, where only the last member is
     * found.
     */
    @Test
    public void testCountContainsIteratorFoundLast() {
        // "Oops" sits at index 12, the last of 13 items, which catches a loop that stops at size
        // minus one and would return 0.
        final String[] items = { "This", "Is", "A", "Sample", "Of", "The",
                "Horrible", "Horrible", "Examples", "I", "Create", ".",
                "Oops", };
        final List<String> lst = Arrays.asList(items);
        final int result = ccStr.countContains(lst.iterator(), "Oops");
        Assert.assertEquals("countContains(Iterator) had incorrect count "
                + "when only match is last item", 1, result);
    }

    /**
     * Tests CountContains with an Iterator, where only the middle member is
     * found.
     */
    @Test
    public void testCountContainsIteratorFoundMid() {
        // Unlike the no-match case, this array holds 9 at index 1, so the only duplicate-free
        // difference is the target value 36 at index 4.
        final Integer[] squares = { 4, 9, 16, 25, 36, 49, 64, 144, 5 };
        final List<Integer> lst = Arrays.asList(squares);
        final int result = ccInt.countContains(lst.iterator(), 36);
        Assert.assertEquals("countContains(Iterator) had incorrect count "
                + "when only match is in the middle item", 1, result);
    }

    /**
     * Tests CountContains with an Iterator, where multiple items are found,
     * including the one at index 0.
     */
    @Test
    public void testCountContainsIteratorFoundManyInclStart() {
        // "This" is at indices 0, 6 and 7, giving 3. The two adjacent matches check that the count
        // keeps going after a hit instead of stopping at the first.
        final String[] items = { "This", "Is", "A", "Sample", "Of", "The",
                "This", "This", "Examples", "I", "Create", ".", "Oops", };
        final List<String> lst = Arrays.asList(items);
        final int result = ccStr.countContains(lst.iterator(), "This");
        Assert.assertEquals("countContains(Iterator) had incorrect count "
                + "when there are muliple matches", 3, result);
    }

    /**
     * Tests CountContains with an Iterator, where multiple items are found,
     * including the one at some non-zero index.
     */
    @Test
    public void testCountContainsIteratorInclLast() {
        // "This" is at indices 4, 6, 7 and 12, giving 4. Index 0 holds "Hi", so this case combines
        // a match at the final element with no match at the start.
        final String[] items = { "Hi", "Is", "A", "Sample", "This", "The",
                "This", "This", "Examples", "I", "Create", ".", "This", };
        final List<String> lst = Arrays.asList(items);
        final int result = ccStr.countContains(lst.iterator(), "This");
        Assert.assertEquals("countContains(Iterator) had incorrect count "
                + "when there are muliple matches", 4, result);
    }

    /**
     * Tests CountContains with an Iterator, where null is passed in as the
     * search item; it is found once because it does occur in the list once.
     */
    @Test
    public void testCountContainsIteratorWithNull() {
        // The list holds a real null at index 4 and the four-letter string "null" at index 8. Only
        // the real null may be counted, so the expected count is 1, not 2.
        final String[] items = { "Hi", "Is", "A", "Sample", null, "The", "This",
                "This", "null", "I", "Create", ".", "This", };
        final List<String> lst = Arrays.asList(items);

        // Passing null as the target requires countContains to compare with a null-aware test.
        // Calling equals on the target, or on a null element, would throw NullPointerException.
        final int result = ccStr.countContains(lst.iterator(), null);
        Assert.assertEquals("countContains(Iterator) had incorrect count "
                + "when null was passed in", 1, result);
    }

    /**
     * Tests CountContains with an ArrayList, where nothing is found.
     */
    @Test
    public void testCountContainsArrayListFoundNone() {
        final Integer[] squares = { 4, 4, 16, 25, 36, 49, 64, 144, 5 };
        final ArrayList<Integer> al = new ArrayList<Integer>();
        // Elements are added at index i in order, so the list ends up with the same sequence as
        // the array. The ArrayList tests therefore expect exactly the same counts as the Iterator
        // tests.
        for (int i = 0; i < squares.length; i++) {
            al.add(i, squares[i]);
        }
        // The ArrayList overload is handed the list itself rather than an iterator, so it is
        // tested separately from the Iterator overload above.
        final int result = ccInt.countContains(al, 9);
        Assert.assertEquals("countContains(ArrayList) had incorrect "
                + "count when there is no match", 0, result);
    }

    /**
     * Tests CountContains with an ArrayList, where only the first item found.
     */
    @Test
    public void testCountContainsArrayListFoundFirst() {
        final String[] items = { "This", "Is", "A", "Sample", "Of", "The",
                "Horrible", "Horrible", "Examples", "I", "Create", ".", null, };
        final ArrayList<String> al = new ArrayList<String>();
        for (int i = 0; i < items.length; i++) {
            al.add(i, items[i]);
        }
        final int result = ccStr.countContains(al, "This");
        Assert.assertEquals("countContains(ArrayList) had incorrect count "
                + "when only match is first item", 1, result);
    }

    /**
     * Tests CountContains with an ArrayList, where only the last member is
     * found.
     */
    @Test
    public void testCountContainsArrayListFoundLast() {
        final String[] items = { "This", "Is", "A", "Sample", "Of", "The",
                "Horrible", "Horrible", "Examples", "I", "Create", ".",
                "Oops", };
        final ArrayList<String> al = new ArrayList<String>();
        for (int i = 0; i < items.length; i++) {
            al.add(i, items[i]);
        }
        final int result = ccStr.countContains(al, "Oops");
        Assert.assertEquals("countContains(ArrayList) had incorrect count "
                + "when only match is last item", 1, result);
    }

    /**
     * Tests CountContains with an ArrayList, where only the middle member is
     * found.
     */
    @Test
    public void testCountContainsArrayListFoundMid() {
        final Integer[] squares = { 4, 9, 16, 25, 36, 49, 64, 144, 5 };
        final ArrayList<Integer> al = new ArrayList<Integer>();
        for (int i = 0; i < squares.length; i++) {
            al.add(i, squares[i]);
        }
        final int result = ccInt.countContains(al, 36);
        Assert.assertEquals("countContains(ArrayList) had incorrect count "
                + "when only match is in the middle item", 1, result);
    }

    /**
     * Tests CountContains with an ArrayList, where multiple items are found,
     * including the one at index 0.
     */
    @Test
    public void testCountContainsArrayListFoundManyInclStart() {
        final String[] items = { "This", "Is", "A", "Sample", "Of", "The",
                "This", "This", "Examples", "I", "Create", ".", "Oops", };
        final ArrayList<String> al = new ArrayList<String>();
        for (int i = 0; i < items.length; i++) {
            al.add(i, items[i]);
        }
        final int result = ccStr.countContains(al, "This");
        Assert.assertEquals("countContains(ArrayList) had incorrect count "
                + "when there are muliple matches", 3, result);
    }

    /**
     * Tests CountContains with an ArrayList, where multiple items are found,
     * including the one at some non-zero index.
     */
    @Test
    public void testCountContainsArrayListInclLast() {
        final String[] items = { "Hi", "Is", "A", "Sample", "This", "The",
                "This", "This", "Examples", "I", "Create", ".", "This", };
        final ArrayList<String> al = new ArrayList<String>();
        for (int i = 0; i < items.length; i++) {
            al.add(i, items[i]);
        }
        final int result = ccStr.countContains(al, "This");
        Assert.assertEquals("countContains(ArrayList) had incorrect count "
                + "when there are muliple matches", 4, result);
    }

    /**
     * Tests CountContains with an ArrayList, where null is passed in as the
     * search item; it is found once because it occurs in the list once.
     */
    @Test
    public void testCountContainsArrayListWithNull() {
        // This repeats the real null versus "null" string distinction through the ArrayList
        // overload. The expected count is again 1.
        final String[] items = { "Hi", "Is", "A", "Sample", null, "The", "This",
                "This", "null", "I", "Create", ".", "This", };
        final ArrayList<String> al = new ArrayList<String>();
        for (int i = 0; i < items.length; i++) {
            al.add(i, items[i]);
        }
        final int result = ccStr.countContains(al, null);
        Assert.assertEquals("countContains(ArrayList) had incorrect count "
                + "when null was passed in", 1, result);
    }

    /**
     * Tests CountContains with a LinkedList, where nothing is found.
     */
    @Test
    public void testCountContainsLinkedListFoundNone() {
        final Integer[] squares = { 4, 4, 16, 25, 36, 49, 64, 144, 5 };
        // The LinkedList cases reuse the same data and expected counts. Any difference from the
        // ArrayList results would point to a problem in the overload that takes a LinkedList.
        final LinkedList<Integer> sll = new LinkedList<Integer>();
        for (int i = 0; i < squares.length; i++) {
            // add(i, ...) with i equal to the current size appends to the end, so insertion order
            // matches the array.
            sll.add(i, squares[i]);
        }
        final int result = ccInt.countContains(sll, 9);
        Assert.assertEquals("countContains(LinkedList) had incorrect "
                + "count when there is no match", 0, result);
    }

    /**
     * Tests CountContains with a LinkedList, where only the first item found.
     */
    @Test
    public void testCountContainsLinkedListFoundFirst() {
        final String[] items = { "This", "Is", "A", "Sample", "Of", "The",
                "Horrible", "Horrible", "Examples", "I", "Create", ".", null, };
        final LinkedList<String> sll = new LinkedList<String>();
        for (int i = 0; i < items.length; i++) {
            sll.add(i, items[i]);
        }
        final int result = ccStr.countContains(sll, "This");
        Assert.assertEquals("countContains(LinkedList) had incorrect count "
                + "when only match is first item", 1, result);
    }

    /**
     * Tests CountContains with a LinkedList, where only the last member is
     * found.
     */
    @Test
    public void testCountContainsLinkedListFoundLast() {
        final String[] items = { "This", "Is", "A", "Sample", "Of", "The",
                "Horrible", "Horrible", "Examples", "I", "Create", ".",
                "Oops", };
        final LinkedList<String> sll = new LinkedList<String>();
        for (int i = 0; i < items.length; i++) {
            sll.add(i, items[i]);
        }
        final int result = ccStr.countContains(sll, "Oops");
        Assert.assertEquals("countContains(LinkedList) had incorrect count "
                + "when only match is last item", 1, result);
    }

    /**
     * Tests CountContains with a LinkedList, where only the middle member is
     * found.
     */
    @Test
    public void testCountContainsLinkedListFoundMid() {
        final Integer[] squares = { 4, 9, 16, 25, 36, 49, 64, 144, 5 };
        final LinkedList<Integer> sll = new LinkedList<Integer>();
        for (int i = 0; i < squares.length; i++) {
            sll.add(i, squares[i]);
        }
        final int result = ccInt.countContains(sll, 36);
        Assert.assertEquals("countContains(LinkedList) had incorrect count "
                + "when only match is in the middle item", 1, result);
    }

    /**
     * Tests CountContains with a LinkedList, where multiple items are found,
     * including the one at index 0.
     */
    @Test
    public void testCountContainsLinkedListFoundManyInclStart() {
        final String[] items = { "This", "Is", "A", "Sample", "Of", "The",
                "This", "This", "Examples", "I", "Create", ".", "Oops", };
        final LinkedList<String> sll = new LinkedList<String>();
        for (int i = 0; i < items.length; i++) {
            sll.add(i, items[i]);
        }
        final int result = ccStr.countContains(sll, "This");
        Assert.assertEquals("countContains(LinkedList) had incorrect count "
                + "when there are muliple matches", 3, result);
    }

    /**
     * Tests CountContains with a LinkedList, where multiple items are found,
     * including the one at some non-zero index.
     */
    @Test
    public void testCountContainsLinkedListInclLast() {
        final String[] items = { "Hi", "Is", "A", "Sample", "This", "The",
                "This", "This", "Examples", "I", "Create", ".", "This", };
        final LinkedList<String> sll = new LinkedList<String>();
        for (int i = 0; i < items.length; i++) {
            sll.add(i, items[i]);
        }
        final int result = ccStr.countContains(sll, "This");
        Assert.assertEquals("countContains(LinkedList) had incorrect count "
                + "when there are muliple matches", 4, result);
    }

    /**
     * Tests CountContains with a LinkedList, where null is passed in as the
     * search item; it is found once because it occurs in the list once.
     */
    @Test
    public void testCountContainsLinkedListWithNull() {
        // This case uses the same mix of a real null and the string "null" as the other two
        // overloads, and it must also count 1.
        final String[] items = { "Hi", "Is", "A", "Sample", null, "The", "This",
                "This", "null", "I", "Create", ".", "This", };
        final LinkedList<String> sll = new LinkedList<String>();
        for (int i = 0; i < items.length; i++) {
            sll.add(i, items[i]);
        }
        final int result = ccStr.countContains(sll, null);
        Assert.assertEquals("countContains(LinkedList) had incorrect count "
                + "when null was passed in", 1, result);
    }

}
