package edu.buffalo.cse116;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ArrayMultiSetIteratorTest {
	
	private Field cursorField;
	
	
	@Test
	/**
	 * Method checkHasNextStart.
	 * 
	 * GIVEN an ArrayMultiSet object with exactly 1 element,
	 * WHEN its full Iterator is created,
	 * THEN calling its hasNext() method should return true and leave the cursor at 0
	 * 
	 * @throws IllegalAccessException
	 */
	public void checkHasNextStart() throws IllegalAccessException {
		
		ArrayMultiSet<Double> msd = new ArrayMultiSet<Double>();
		// A single null element still counts, so hasNext() must be true even though the only value
		// is null.
		msd.add(null);
		
		Iterator<Double> testee = msd.iterator();
		
		int cursor = getCursor(testee);
		Assert.assertEquals("cursor should initially be set to 0", 0, cursor);
		
		Assert.assertTrue("hasNext() should return true before calling next() when the MultiSet has a length of 1", testee.hasNext());
		
		cursor = getCursor(testee);
		Assert.assertEquals("hasNext() should not change the value of cursor", 0, cursor);
		
	}
	
	
	@Test
	/**
	 * Method checkHasNextMiddle.
	 * 
	 * GIVEN an ArrayMultiSet object with 3 elements,
	 * WHEN an Iterator is created and set (manually) to point at the 1th element,
	 * THEN calling its hasNext() method should return true and leave the cursor unchanged
	 * 
	 * @throws IllegalAccessException
	 */
	public void checkHasNextMiddle() throws IllegalAccessException {
		
		ArrayMultiSet<Integer> msi = new ArrayMultiSet<Integer>();
		msi.add(0xDEADBEEF);
		msi.add(0xFEEDFACE);
		msi.add(0x00BADACE);
		
		Iterator<Integer> testee = msi.iterator();
		
		// Writing the cursor directly skips next(), so each case tests hasNext() alone at one
		// position, with no earlier calls involved.
		setCursor(testee, 1);
		
		Assert.assertTrue("hasNext() should return true while in the middle of the MultiSet", testee.hasNext());
		
		int cursor = getCursor(testee);
		Assert.assertEquals("hasNext() should not change the value of cursor", 1, cursor);
		
	}
	
	
	@Test
	/**
	 * Method checkHasNextLast.
	 * 
	 * GIVEN an ArrayMultiSet object with 4 elements,
	 * WHEN an Iterator is created and set (manually) to point to the last element,
	 * THEN calling its hasNext() method should return true and leave the cursor unchanged
	 * 
	 * @throws IllegalAccessException
	 */
	public void checkHasNextLast() throws IllegalAccessException {
		
		ArrayMultiSet<Integer> msi = new ArrayMultiSet<Integer>();
		msi.add(0xDEADBEEF);
		// A null in the middle checks that hasNext() depends on the cursor and size, not on the
		// stored value.
		msi.add(null);
		msi.add(0x00BADACE);
		msi.add(0x00002000);
		
		Iterator<Integer> testee = msi.iterator();
		
		// With 4 elements, a cursor of 3 points at the last index, so one element is still left
		// and hasNext() must be true.
		setCursor(testee, 3);
		
		Assert.assertTrue("hasNext() should return true when it has one more entry to go through in the MultiSet", testee.hasNext());
		
		int cursor = getCursor(testee);
		Assert.assertEquals("hasNext() should not change the value of cursor", 3, cursor);
		
	}
	
	
	@Test
	/**
	 * Method checkHasNextAfterLast.
	 * 
	 * GIVEN an ArrayMultiSet object with 5 elements,
	 * WHEN an Iterator is created and set (manually) to point just beyond the last element,
	 * THEN calling its hasNext() method should return false and leave the cursor unchanged
	 * 
	 * @throws IllegalAccessException
	 */
	public void checkHasNextAfterLast() throws IllegalAccessException {
		
		ArrayMultiSet<Character> msc = new ArrayMultiSet<Character>();
		msc.add('-');
		msc.add('^');
		msc.add('v');
		msc.add('@');
		msc.add('\b');
		
		Iterator<Character> testee = msc.iterator();
		
		// With 5 elements, a cursor of 5 is one past the last index (4), the first position where
		// hasNext() must return false.
		setCursor(testee, 5);
		
		Assert.assertFalse("hasNext() should return false once next() has iterated over all of the elements in the MultiSet", testee.hasNext());
		
		int cursor = getCursor(testee);
		Assert.assertEquals("hasNext() should not change the value of cursor", 5, cursor);
		
	}
	
	
	@Test
	/**
	 * Method checkNextStartNotEmpty.
	 * 
	 * GIVEN an ArrayMultiSet object with exactly 1 element,
	 * WHEN its full Iterator is created,
	 * THEN calling its next() method should return that element and advance the cursor
	 * 
	 * @throws IllegalAccessException
	 */
	public void checkNextStartNotEmpty() throws IllegalAccessException {
		
		ArrayMultiSet<String> mss = new ArrayMultiSet<String>(); 
		mss.add("Hello world!");
		
		Iterator<String> testee = mss.iterator();
		
		Assert.assertEquals("First call to next() should return the entry at index 0 in _store", "Hello world!", testee.next());
		
		int cursor = getCursor(testee);
		Assert.assertEquals("When successful, next() should increase the value of cursor", 1, cursor);
		
	}
	
	
	@Test
	/**
	 * Method checkNextMiddle.
	 * 
	 * GIVEN an ArrayMultiSet object with 5 elements,
	 * WHEN an Iterator is created and set (manually) to point at the 1th element,
	 * THEN each successive call to next() should return the appropriate element in _store
	 * 
	 * @throws IllegalAccessException
	 */
	public void checkNextMiddle() throws IllegalAccessException {
		
		ArrayMultiSet<String> mss = new ArrayMultiSet<String>();
		mss.add("-");
		mss.add("^");
		mss.add("v");
		mss.add("@");
		mss.add("\b");
		
		Iterator<String> testee = mss.iterator();
		setCursor(testee, 1);
		
		
		// Starting at cursor 1 skips "-", so each call must return the entry at the current cursor
		// and then move it up by exactly 1.
		Assert.assertEquals("Second call to next() should entry at _store[1]", "^", testee.next());
		int cursor = getCursor(testee);
		Assert.assertEquals("When successful, next() should increase the value of cursor", 2, cursor);
		
		Assert.assertEquals("Third call to next() should entry at _store[2]", "v", testee.next());
		cursor = getCursor(testee);
		Assert.assertEquals("When successful, next() should increase the value of cursor", 3, cursor);
		
		Assert.assertEquals("Fourth call to next() should entry at _store[3]", "@", testee.next());
		cursor = getCursor(testee);
		Assert.assertEquals("When successful, next() should increase the value of cursor", 4, cursor);
		
	}
	
	
	@Test
	/**
	 * Method checkNextLast.
	 * 
	 * GIVEN an ArrayMultiSet object with 3 elements,
	 * WHEN its Iterator is created and set (manually) to point at the last element,
	 * THEN calling its next() method should return the last element in _store and advance the cursor
	 * 
	 * @throws IllegalAccessException
	 */
	public void checkNextLast() throws IllegalAccessException {
		
		ArrayMultiSet<Number> msn = new ArrayMultiSet<Number>();
		// Integer division happens after the cast, so this stores 0.1 as a Double next to Integer
		// values in the same Number multiset.
		msn.add((double) 3/30);
		msn.add(23);
		msn.add(-99);
		
		Iterator<Number> testee = msn.iterator();
		setCursor(testee, 2);
		
		// Integer.valueOf(-99) is used because assertEquals compares with equals(), and a Double
		// would not equal the stored Integer.
		Assert.assertEquals("Should be able to return the last entry in _store from the iterator", Integer.valueOf(-99), testee.next());
		int cursor = getCursor(testee);
		Assert.assertEquals("When successful, next() should increase the value of cursor", 3, cursor);
		
	}
	
	
	@Test(expected = NoSuchElementException.class)
	/**
	 * Method checkNextAfterLast.
	 * 
	 * GIVEN an ArrayMultiSet object with 3 elements,
	 * WHEN its full Iterator is created,
	 * THEN calling next() enough times to go "off the end" of _store should throw a NoSuchElementException
	 */
	public void checkNextAfterLast() {
		
		ArrayMultiSet<Number> msn = new ArrayMultiSet<Number>();
		msn.add((double) 3/30);
		msn.add(23);
		msn.add(-99);
		
		Iterator<Number> testee = msn.iterator();
		
		testee.next();
		testee.next();
		testee.next();
		// The fourth call runs past the 3 elements; the first three must succeed so that only this
		// call throws the expected exception.
		testee.next();
		
	}
	
	
	@Test(expected = NoSuchElementException.class)
	/**
	 * Method checkNextModAfterCollectionEnd.
	 * 
	 * GIVEN an ArrayMultiSet object with 3 elements,
	 * WHEN its full Iterator is created, next() is called until every element has been returned,
	 * and an element is then removed from the MultiSet,
	 * THEN calling next() on the Iterator should throw a NoSuchElementException
	 */
	public void checkNextModAfterCollectionEnd() {
		
		ArrayMultiSet<Integer> msi = new ArrayMultiSet<Integer>();
		msi.add(0xDEADBEEF);
		msi.add(0xFEEDFACE);
		msi.add(0x00BADACE);
		
		Iterator<Integer> testee = msi.iterator();
		
		testee.next();
		testee.next();
		testee.next();
		// The last element is removed only after all three have been returned, so the cursor
		// already sits past the end and next() must throw NoSuchElementException. It must not
		// throw the exception that _collectionVersion could raise for a modification.
		msi.remove(0x00BADACE);
		testee.next();
		
	}

	
	
	
	/*
	 * DO NOT MODIFY BELOW THIS LINE
	 */
	
	@Before
	/**
	 * Method checkFieldsUnchanged
	 *   
	 *   The Before annotation indicates that the following method 
	 *   is to be run before every other test.
	 *   
	 *   Checks that the iterator class still has exactly 3 fields, including
	 *   _collectionVersion and _cursor, and makes _cursor accessible to the tests.
	 */
	public final void checkFieldsUnchanged() {
		
		ArrayMultiSet<?> ams = new ArrayMultiSet<Integer>();
		// A fresh empty multiset is enough here, because only the iterator's runtime class is
		// inspected, not its state.
		Class<?> cIterator = ams.iterator().getClass();
		
		Field[] fields = cIterator.getDeclaredFields();
		// Exactly 3 declared fields are required. An extra field would let the iterator track its
		// position without using _cursor, and the helpers would then read a stale value.
		Assert.assertEquals(
					"You should not add any fields to the MultiSetIterator class. This class's field count:",
					3, fields.length);

		try {
			// _collectionVersion is only looked up to check that it exists. A missing field throws
			// NoSuchFieldException, which ends in the fail below.
			cIterator.getDeclaredField("_collectionVersion");
			// Works only while the iterator keeps its position in an int field named _cursor;
			// getCursor unboxes it to int and setCursor writes it with setInt.
			cursorField = cIterator.getDeclaredField("_cursor");
			cursorField.setAccessible(true);
		} catch (Exception e) {
			Assert.fail("Your CharacterIterator class should still define a field named \"_cursor\"");
		}
	}
	
	
	/**
	 * Method getCursor.
	 * 
	 * Little helper method for the test cases to retrieve the field _cursor
	 * from an Iterator class.
	 * 
	 * @throws IllegalAccessException 
	 */
	private int getCursor(final Iterator<?> testee) throws IllegalAccessException {
		// The cast assumes _cursor is declared as int or Integer; another type fails here with a
		// ClassCastException instead of a clear assertion.
		return (Integer) cursorField.get(testee);
	}
	
	
	/**
	 * Method setCursor.
	 * 
	 * Little helper method for the test cases to manually set the field _cursor
	 * of an Iterator class.
	 * 
	 * @throws IllegalAccessException 
	 */
	private void setCursor(final Iterator<?> testee, final int newSize) throws IllegalAccessException {
		cursorField.setInt(testee, newSize);
	}
	
}
