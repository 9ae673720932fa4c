package edu.buffalo.cse116;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.Assert;
import org.junit.Test;

public class ArrayMultiSetIteratorTest {
	
	/**
	 * Checks that hasNext() immediately returns true when the first hasNext() call is made on a MultiSet
	 * with a length of 1.
	 */
	@Test
	public void checkHasNextStart() {
		ArrayMultiSet<Double> msd = new ArrayMultiSet<Double>();
		// A null entry still counts as an element, so hasNext() must not treat a stored null as
		// the end of the MultiSet.
		msd.add(null);
		Iterator<Double> testee = msd.iterator();
		Assert.assertTrue("hasNext() should return true before calling next() when the MultiSet has a length of 1", testee.hasNext());
	}
	
	/**
	 * Checks that hasNext() immediately returns true when in the middle of a MultiSet.
	 */
	@Test
	public void checkHasNextMiddle() {
		ArrayMultiSet<Integer> msi = new ArrayMultiSet<Integer>();
		// These hex literals fit in an int, and some are negative. The test only needs them to be
		// distinct entries.
		msi.add(0xdeadbeef);
		msi.add(0xfeedface);
		msi.add(0x00badace);
		Iterator<Integer> testee = msi.iterator();
		//Move from the 0th in the iterator to the 1st
		testee.next();
		Assert.assertTrue("hasNext() should return true while in the middle of the MultiSet", testee.hasNext());
	}
	
	/**
	 * Checks that hasNext() immediately returns true when it has one more entry to go through in the MultiSet.
	 */
	@Test
	public void checkHasNextLast() {
		ArrayMultiSet<Integer> msi = new ArrayMultiSet<Integer>();
		msi.add(0xdeadbeef);
		// This null sits between real entries. Iteration must step past it and continue rather
		// than stop early.
		msi.add(null);
		msi.add(0x00badace);
		msi.add(0x00002000);
		Iterator<Integer> testee = msi.iterator();
		//Move from the 0th index in the iterator to the last
		testee.next();
		// After three calls on four entries, exactly one entry remains.
		testee.next();
		testee.next();
		//Assert that next() is not at the end yet
		Assert.assertTrue("hasNext() should return true when it has one more entry to go through in the MultiSet", testee.hasNext());
	}
	
	/**
	 * Checks that hasNext() will return false once next() has iterated over all of the elements in the MultiSet.
	 */
	@Test
	public void checkHasNextAfterLast() {
		ArrayMultiSet<Character> msc = new ArrayMultiSet<Character>();
		msc.add('-');
		msc.add('^');
		msc.add('v');
		msc.add('@');
		// The backspace character is an ordinary element. It must be counted and returned like any
		// other.
		msc.add('\b');
		Iterator<Character> testee = msc.iterator();
		//Move from the 0th index in the iterator to just after the last and assert that hasNext is false
		testee.next();
		testee.next();
		testee.next();
		testee.next();
		testee.next();
		Assert.assertFalse("hasNext() should return false once next() has iterated over all of the elements in the MultiSet", testee.hasNext());
	}
	
	/**
	 * Checks that the first call to next() will return the entry at index 0 in _store.
	 */
	@Test
	public void checkNextStartNotEmpty() {
		ArrayMultiSet<String> mss = new ArrayMultiSet<String>();
		mss.add("Hello world!");
		Iterator<String> testee = mss.iterator();
		Assert.assertEquals("First call to next() should return the entry at index 0 in _store", "Hello world!", testee.next());
	}
	
	/**
	 * Checks that next() will return the next entry in _store from the iterator when in the middle of the
	 * iterator.
	 */
	@Test
	public void checkNextMiddle() {
		ArrayMultiSet<String> mss = new ArrayMultiSet<String>();
		mss.add("-");
		mss.add("^");
		mss.add("v");
		mss.add("@");
		mss.add("\b");
		Iterator<String> testee = mss.iterator();
		//Move from the 0th to the 1st
		testee.next();
		Assert.assertEquals("Second call to next() should entry at _store[1]", "^", testee.next());
		//Move from the 1st to the 2nd
		Assert.assertEquals("Third call to next() should entry at _store[2]", "v", testee.next());
		//Move from the 2nd to the 3rd
		Assert.assertEquals("Fourth call to next() should entry at _store[3]", "@", testee.next());
	}
	
	/**
	 * Checks that next() will be able to return the last entry in _store from the iterator.
	 */
	@Test
	public void checkNextLast() {
		// Storing both Double and Integer in one MultiSet shows the iterator returns entries
		// without depending on their runtime type.
		ArrayMultiSet<Number> msn = new ArrayMultiSet<Number>();
		msn.add(0.1);
		msn.add(0x0017);
		msn.add(-0x0063);
		Iterator<Number> testee = msn.iterator();
		//Move from the 0th to 1st
		testee.next();
		//Move from the 1st to the 2nd
		testee.next();
		// Both sides hold a boxed Integer (-99), so equals() matches even though the MultiSet is
		// typed as Number.
		Assert.assertEquals("Should be able to return the last entry in _store from the iterator", -0x0063, testee.next());
	}
	
	/**
	 * Checks that next() will throw a NoSuchElementException if it goes past the end of _store.
	 */
	@Test(expected=NoSuchElementException.class)
	public void checkNextAfterLast() {
		ArrayMultiSet<Number> msn = new ArrayMultiSet<Number>();
		msn.add(0.1);
		msn.add(0x0017);
		msn.add(-0x0063);
		Iterator<Number> testee = msn.iterator();
		// These three calls return all three entries, so the next call runs past the end.
		testee.next();
		testee.next();
		testee.next();
		//Move from the 2nd to just after the end
		testee.next();
	}
	
	/**
	 * Checks that next() will throw a ConcurrentModificationException if any elements in the MultiSet's
	 * _store are removed while it is in the middle of the iterator.
	 */
	@Test(expected = ConcurrentModificationException.class)
	public void checkNextModWhileInCollectionMiddle() {
		ArrayMultiSet<Integer> msi = new ArrayMultiSet<Integer>();
		msi.add(0xdeadbeef);
		msi.add(0xfeedface);
		msi.add(0x00badace);
		Iterator<Integer> testee = msi.iterator();
		testee.next();
		// This removes an element the iterator has not reached yet. The following next() must
		// detect the change and throw instead of returning stale or shifted data.
		msi.remove(0x00badace);
		testee.next();
	}
	
	/**
	 * Checks that next() will throw a NoSuchElementException if any elements in the MultiSet's
	 * _store are removed while it is beyond the end of the iterator.
	 */
	@Test(expected=NoSuchElementException.class)
	public void checkNextModAfterCollectionEnd() {
		ArrayMultiSet<Integer> msi = new ArrayMultiSet<Integer>();
		msi.add(0xdeadbeef);
		msi.add(0xfeedface);
		msi.add(0x00badace);
		Iterator<Integer> testee = msi.iterator();
		// After these three calls the iterator has already consumed the element removed below.
		testee.next();
		testee.next();
		testee.next();
		// Every element has already been returned, so next() must report the end with
		// NoSuchElementException rather than ConcurrentModificationException. The end-of-store
		// check therefore has to come before the modification check.
		msi.remove(0x00badace);
		testee.next();
	}
}
