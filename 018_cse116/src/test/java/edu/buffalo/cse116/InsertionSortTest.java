/*
 * JUnit tests that check InsertionSort's insertionSort(array, n). That method is expected to order
 * only the first n entries of the array by a Comparator given to the constructor, and to leave
 * every later entry where it was. Two nested comparators set the order: IntComp sorts integers
 * ascending and StrComp sorts strings descending. Each test builds an array, a comparator and a
 * sorter, calls insertionSort once, then asserts the value at every index.
 */
package edu.buffalo.cse116;

import java.util.Comparator;

import org.junit.Assert;
import org.junit.Test;

public class InsertionSortTest {
	// SETTING UP IntComp
	public class IntComp implements Comparator<Integer> {
		@Override
		public int compare(Integer o1, Integer o2) {
			// The sign of the difference sets the order, so smaller values sort first; for example
			// compare(12, 100) gives -88, placing 12 before 100.
			return o1 - o2;
		}
	}

	/**
	 * Gives strings a reversed, descending order, which tests that the sorter follows its
	 * comparator rather than natural ordering.
	 */
	public class StrComp implements Comparator<String> {
		@Override
		public int compare(String o1, String o2) {
			// The arguments are swapped relative to compareTo, so compare("Alpha", "Bravo") is
			// positive and "Bravo" is placed before "Alpha".
			return o2.compareTo(o1);
		}
	}

	// SORTING EMPTY
	@Test
	public void testSortEmpty() {
		Integer[] empty = new Integer[] {};
		Comparator<Integer> comp = new IntComp();
		InsertionSort<Integer> sort = new InsertionSort<Integer>(comp);
		
		// Any exception is turned into a test failure with a readable message, instead of an error
		// raised by JUnit.
		try {
			sort.insertionSort(empty, 0);
		} catch (Exception e) {
			Assert.fail("Should not do any work and so not create errors when given an empty array. Your code threw an exception: " + e.toString());
		}
		// Confirms the call left the empty array empty; with n of 0 there is nothing to order.
		Assert.assertEquals(0, empty.length);
	}

	// SORTING ARRAYS OF 1
	@Test
	public void testSortSingle() {
		Integer[] single = new Integer[] {12};
		Comparator<Integer> comp = new IntComp();
		InsertionSort<Integer> sort = new InsertionSort<Integer>(comp);

		// With n of 1 the single entry is already in place, so the value 12 must be unchanged.
		sort.insertionSort(single, 1);
		Assert.assertEquals("When sorting an array with a single item, your code's array should not do anything.",
				12, (int)single[0]);
	}

	// TEST BEST CASE
	@Test
	public void testSortBestCaseEven() {
		// Under StrComp's descending order, the first three entries Echo, Alpha, Bravo are out of
		// order only at the tail. The later entries include Hotel, which sorts before Echo, so
		// they also show whether the sort reaches past n.
		String[] sorted = new String[] {"Echo", "Alpha", "Bravo", "Charlie", "Delta", "Hotel", "Golf", "Foxtrot"};
		Comparator<String> comp = new StrComp();
		InsertionSort<String> sort = new InsertionSort<String>(comp);

		// Sorting three entries descending turns Echo, Alpha, Bravo into Echo, Bravo, Alpha.
		// Hotel, Golf and Foxtrot would belong in front if the whole array were sorted, so their
		// unchanged places prove the limit is respected.
		sort.insertionSort(sorted, 3);
		Assert.assertEquals("When completing the first 3 steps of the sort, your code did not reorder element at index 0: ",
				"Echo", sorted[0]);
		Assert.assertEquals("When completing the first 3 steps of the sort, your code did not reorder element at index 1: ",
				"Bravo", sorted[1]);
		Assert.assertEquals("When completing the first 3 steps of the sort, your code did not reorder element at index 2: ",
				"Alpha", sorted[2]);
		Assert.assertEquals("When completing the first 3 steps of the sort, your code should not modify any entry past index 2 -- at index 3: ",
				"Charlie", sorted[3]);
		Assert.assertEquals("When completing the first 3 steps of the sort, your code should not modify any entry past index 2 -- at index 4: ",
				"Delta", sorted[4]);
		Assert.assertEquals("When completing the first 3 steps of the sort, your code should not modify any entry past index 2 -- at index 5: ",
				"Hotel", sorted[5]);
		Assert.assertEquals("When completing the first 3 steps of the sort, your code should not modify any entry past index 2 -- at index 6: ",
				"Golf", sorted[6]);
		Assert.assertEquals("When completing the first 3 steps of the sort, your code should not modify any entry past index 2 -- at index 7: ",
				"Foxtrot", sorted[7]);
	}

	@Test
	public void testSortBestCaseOdd() {
		// The first four entries Golf, Alpha, Charlie, Delta reverse into Golf, Delta, Charlie,
		// Alpha under the descending comparator; Echo, Foxtrot and Bravo must stay put.
		String[] sorted = new String[] {"Golf", "Alpha", "Charlie", "Delta", "Echo", "Foxtrot", "Bravo"};
		Comparator<String> comp = new StrComp();
		InsertionSort<String> sort = new InsertionSort<String>(comp);

		sort.insertionSort(sorted, 4);
		Assert.assertEquals("When completing the first 4 steps of the sort, your code did not correctly order index 0",
				"Golf", sorted[0]);
		Assert.assertEquals("When completing the first 4 steps of the sort, your code did not correctly order index 1",
				"Delta", sorted[1]);
		Assert.assertEquals("When completing the first 4 steps of the sort, your code did not correctly order index 2",
				"Charlie", sorted[2]);
		Assert.assertEquals("When completing the first 4 steps of the sort, your code did not correctly order index 3",
				"Alpha", sorted[3]);
		Assert.assertEquals("When completing the first 4 steps of the sort, your code should not modify any entry past index 3 -- at index 4: ",
				"Echo", sorted[4]);
		Assert.assertEquals("When completing the first 4 steps of the sort, your code should not modify any entry past index 3 -- at index 5: ",
				"Foxtrot", sorted[5]);
		Assert.assertEquals("When completing the first 4 steps of the sort, your code should not modify any entry past index 3 -- at index 6: ",
				"Bravo", sorted[6]);
	}

	// TEST WORST CASE
	@Test
	public void testSortWorstCaseEven() {
		// The array is in descending order while IntComp sorts ascending, so each inserted entry
		// must move past every earlier one.
		Integer[] sorted = new Integer[] {984262, 232324, 12842, 9324, 6974, 1932, 100, 12};
		Comparator<Integer> comp = new IntComp();
		InsertionSort<Integer> sort = new InsertionSort<Integer>(comp);

		// The prefix 984262, 232324, 12842 becomes 12842, 232324, 984262. The entries from 9324
		// down to 12 are smaller still, yet they must remain at indices 3 to 7.
		sort.insertionSort(sorted, 3);
		Assert.assertEquals("When completing the first 3 steps of the sort, your code did not update the item at index 0",
				12842, (int)sorted[0]);
		Assert.assertEquals("When completing the first 3 steps of the sort, your code did not update the item at index 1",
				232324, (int)sorted[1]);
		Assert.assertEquals("When completing the first 3 steps of the sort, your code did not update the item at index 2",
				984262, (int)sorted[2]);
		Assert.assertEquals("When completing the first 3 steps of the sort, your code should not modify the item at indices above 2 -- at index 3: ",
				9324, (int)sorted[3]);
		Assert.assertEquals("When completing the first 3 steps of the sort, your code should not modify the item at indices above 2 -- at index 4: ",
				6974, (int)sorted[4]);
		Assert.assertEquals("When completing the first 3 steps of the sort, your code should not modify the item at indices above 2 -- at index 5: ",
				1932, (int)sorted[5]);
		Assert.assertEquals("When completing the first 3 steps of the sort, your code should not modify the item at indices above 2 -- at index 6: ",
				100, (int)sorted[6]);
		Assert.assertEquals("When completing the first 3 steps of the sort, your code should not modify the item at indices above 2 -- at index 7: ",
				12, (int)sorted[7]);
	}

	@Test
	public void testSortWorstCaseOdd() {
		// With n of 4 the prefix 12842, 232324, 9324, 6974 mixes one ordered pair with two entries
		// that must move to the front.
		Integer[] sorted = new Integer[] {12842, 232324, 9324, 6974, 1932, 100, 12};
		Comparator<Integer> comp = new IntComp();
		InsertionSort<Integer> sort = new InsertionSort<Integer>(comp);

		// The expected result is 6974, 9324, 12842, 232324, while 1932, 100 and 12 keep their
		// places even though they are smaller than everything sorted.
		sort.insertionSort(sorted, 4);
		Assert.assertEquals("When completing the first 4 steps of the sort, you code did not correctly order index 0",
				6974, (int)sorted[0]);
		Assert.assertEquals("When completing the first 4 steps of the sort, you code did not correctly order index 1",
				9324, (int)sorted[1]);
		Assert.assertEquals("When completing the first 4 steps of the sort, you code did not correctly order index 2",
				12842, (int)sorted[2]);
		Assert.assertEquals("When completing the first 4 steps of the sort, you code did not correctly order index 3",
				232324, (int)sorted[3]);
		Assert.assertEquals("When completing the first 4 steps of the sort, your code should not modify the item at indices above 3 -- at index 4: ",
				1932, (int)sorted[4]);
		Assert.assertEquals("When completing the first 4 steps of the sort, your code should not modify the item at indices above 3 -- at index 5: ",
				100, (int)sorted[5]);
		Assert.assertEquals("When completing the first 4 steps of the sort, your code should not modify the item at indices above 3 -- at index 6: ",
				12, (int)sorted[6]);
	}
}
