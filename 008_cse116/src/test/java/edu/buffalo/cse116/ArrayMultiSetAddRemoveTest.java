/*
 * Checks that ArrayMultiSet keeps duplicates in add order while its store grows, and that remove
 * takes only the first match, filling its slot with the last element.
 */
package edu.buffalo.cse116;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ArrayMultiSetAddRemoveTest {

	@Test
	public void testAddGrowsStoreAndKeepsDuplicates() {
		ArrayMultiSet<Integer> set = new ArrayMultiSet<Integer>();
		List<Integer> expected = new ArrayList<Integer>();
		for (int i = 0; i < 40; i++) {
			// Forty adds from capacity 16 fill the store at 16 and 32, doubling it twice.
			set.add(i % 5);
			expected.add(i % 5);
		}
		assertEquals(40, set.size());
		assertEquals(expected, set.toList());
	}

	@Test
	public void testRemoveFirstMatch() {
		ArrayMultiSet<String> set = new ArrayMultiSet<String>();
		set.add("a");
		set.add(null);
		set.add("b");
		set.add("a");
		set.add("c");

		assertFalse(set.remove("z"));
		assertTrue(set.remove("a"));
		// The last element fills the slot of the first match; the second "a" stays.
		assertEquals(Arrays.asList("c", null, "b", "a"), set.toList());
		// null is at index 1, so the last element, the second "a", moves there.
		assertTrue(set.remove(null));
		assertEquals(Arrays.asList("c", "a", "b"), set.toList());
	}
}
