/*
 * Checks the private findFirstIndex and removeAtIndex helpers of ArrayMultiSet by reaching into
 * the class with reflection. Before each test, checkFieldsUnchanged confirms the class still
 * declares exactly four fields with the expected names and types, opens the private _store and
 * _size fields and the two methods, and builds fresh empty sets. Each test then plants its own
 * array in _store and a chosen count in _size, calls the helper through the reflective wrappers,
 * and reads both fields back. Results are compared against refArr, a second array holding the same
 * references, and assertSame confirms the helper kept the planted array instead of allocating
 * another.
 */
package edu.buffalo.cse116;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;

public class ArrayMultiSetTest {
	/**
	 * Reflective handles filled in by checkFieldsUnchanged before every test; the private wrapper
	 * methods below dereference them, so they only work after that setup has run.
	 */
	private Field storeField;
	private Field sizeField;
	private Method findFirstIndexMethod;
	private Method removeAtIndexMethod;

	/**
	 * Two element types: an IntWrapper key and a new String copy are separate objects from the
	 * stored ones, so a match requires equals-based comparison rather than ==.
	 */
	private ArrayMultiSet<IntWrapper> testeeInt;
	private ArrayMultiSet<String> testeeString;
	
	/*
	 *	METHOD: findFirstIndex()
	 */
	
	@Test
	public final void testFindFirstIndexNonNullFirst() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		
		// Only the first 13 of the 64 slots are inside _size; the remaining slots are filled too,
		// so nothing past _size is null.
		Object[] storeArr = new Object[64];
		Object[] refArr = new Object[storeArr.length];
		
		Random rnd = new Random();
		for (int i = 0; i < storeArr.length; i++) {
			// Values from 0 to 7 repeat many times, but slot 0 always matches its own value first,
			// so the expected index is 0 whatever the random draw.
			storeArr[i] = new IntWrapper(rnd.nextInt(8));
			refArr[i] = storeArr[i];
		}
		
		setSize(testeeInt, 13);
		setStore(testeeInt, storeArr);
		// A new wrapper with the same value as slot 0 is a different object, so findFirstIndex
		// must compare with equals, not ==.
		int index = callFindFirstIndex(testeeInt, new IntWrapper(((IntWrapper)refArr[0]).wrapped));
		Object[] newStore = getStore(testeeInt);
		
		assertEquals("When element is stored in the first index in _store, findFirstIndex() should return 0", 0, index);
		
		int _size = getSize(testeeInt);
		assertEquals("_size should not change in findFirstIndex()", 13, _size);
		
		// setStore put storeArr itself into the field, so sameness here proves the method neither
		// reallocated nor replaced _store.
		assertSame("findFirstIndex() should not make any changes in _store", storeArr, newStore);
		
		// Only indices below _size are compared; refArr holds the original references, so any
		// reordering or overwrite shows as a mismatch.
		for (int i = 0; i < _size; i++) {
			assertEquals("findFirstIndex() should not shift elements. At _store[" + i + "]", refArr[i], newStore[i]);
		}
		
	}
	
	@Test
	public final void testFindFirstIndexNonNullMiddle() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		
		Object[] storeArr = new Object[32];
		Object[] refArr = new Object[storeArr.length];
		
		for (int i = 0; i < storeArr.length; i++) {
			// Multiples of 5 are distinct integers, so their octal strings are distinct and each
			// value occurs once, making the expected index unique.
			storeArr[i] = Integer.toOctalString(i*5);
			refArr[i] = storeArr[i];
		}
		
		setSize(testeeString, 31);
		setStore(testeeString, storeArr);
		int index = callFindFirstIndex(testeeString, new String(refArr[18].toString()));
		Object[] newStore = getStore(testeeString);
		
		assertEquals("When element is stored in _store, findFirstIndex() should return the index at which it is found", 18, index);
		
		int _size = getSize(testeeString);
		assertEquals("_size should not change in findFirstIndex()", 31, _size);
		
		assertSame("findFirstIndex() should not make any changes in _store", storeArr, newStore);
		
		for (int i = 0; i < _size; i++) {
			assertEquals("findFirstIndex() should not shift elements. At _store[" + i + "]", refArr[i], newStore[i]);
		}
		
	}
	
	@Test
	public final void testFindFirstIndexNonNullLast() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		
		Object[] storeArr = new Object[32];
		Object[] refArr = new Object[storeArr.length];
		
		for (int i = 0; i < storeArr.length; i++) {
			storeArr[i] = Integer.toOctalString(i*5);
			refArr[i] = storeArr[i];
		}
		
		setSize(testeeString, 31);
		setStore(testeeString, storeArr);
		// Slot 30 is the last live slot when _size is 31, so this checks the search reaches _size
		// - 1; slot 31 holds a value but lies outside the set.
		int index = callFindFirstIndex(testeeString, new String(refArr[30].toString()));
		Object[] newStore = getStore(testeeString);
		
		assertEquals("When element is stored in _store, findFirstIndex() should return the index at which it is found", 30, index);
		
		int _size = getSize(testeeString);
		assertEquals("_size should not change in findFirstIndex()", 31, _size);
		
		assertSame("findFirstIndex() should not make any changes in _store", storeArr, newStore);
		
		for (int i = 0; i < _size; i++) {
			assertEquals("findFirstIndex() should not shift elements. At _store[" + i + "]", refArr[i], newStore[i]);
		}
		
	}
	
	@Test
	public final void testFindFirstIndexNonNullNotFound() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		
		Object[] storeArr = new Object[32];
		Object[] refArr = new Object[storeArr.length];
		
		// Only slots 0 to 30 are filled, leaving slot 31 null but outside _size.
		for (int i = 0; i < 31; i++) {
			storeArr[i] = new IntWrapper(i*5 % 33);
			refArr[i] = storeArr[i];
		}
		
		setSize(testeeInt, 31);
		setStore(testeeInt, storeArr);
		// 23 is absent: solving 5i mod 33 = 23 gives i = 31, and the loop above stops at 30, so
		// the search must scan all 31 live slots and return -1.
		int index = callFindFirstIndex(testeeInt, new IntWrapper(23));
		Object[] newStore = getStore(testeeInt);
		
		assertEquals("When element is not in _store, findFirstIndex() should return -1", -1, index);
		
		int _size = getSize(testeeInt);
		assertEquals("_size should NOT be decremented by findFirstIndex()", 31, _size);
		
		assertSame("contains() should never allocate a new array for _store", storeArr, newStore);
		
		for (int i = 0; i < _size; i++) {
			assertEquals("contains() should not shift elements. At _store[" + i + "]", refArr[i], newStore[i]);
		}
		
	}
	
	@Test
	public final void testFindFirstIndexNullNotFound() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		
		Object[] storeArr = new Object[32];
		Object[] refArr = new Object[storeArr.length];
		
		// Slots 30 and 31 stay null but lie beyond _size 30, so a -1 result shows the search for
		// null stops at _size rather than scanning the whole array.
		for (int i = 0; i < 30; i++) {
			storeArr[i] = new IntWrapper(i*5 % 33);
			refArr[i] = storeArr[i];
		}
		
		setSize(testeeInt, 30);
		setStore(testeeInt, storeArr);
		// Passing this one-slot Object[] to the array overload makes Method.invoke treat it as the
		// argument list, so findFirstIndex receives a single null argument.
		Object[] args = new Object[1]; //init to null
		int index = callFindFirstIndex(testeeInt, args);
		Object[] newStore = getStore(testeeInt);
		
		assertEquals("When null has not been added to the MultiSet, findFirstIndex(null) should return -1", -1, index);
		
		int _size = getSize(testeeInt);
		assertEquals("_size should NOT be decremented by findFirstIndex()", 30, _size);
		
		assertSame("findFirstIndex() should never allocate a new array for _store", storeArr, newStore);
		
		for (int i = 0; i < _size; i++) {
			assertEquals("findFirstIndex() should not shift elements. At _store[" + i + "]", refArr[i], newStore[i]);
		}
		
	}
	
	@Test
	public final void testFindFirstIndexNullFound() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		
		Object[] storeArr = new Object[32];
		Object[] refArr = new Object[storeArr.length];
		
		for (int i = 0; i < 30; i++) {
			storeArr[i] = new IntWrapper(i*5 % 33);
			refArr[i] = storeArr[i];
		}
		// Slots 0 to 16 still hold wrappers, so 17 is the first null; refArr[17] keeps the old
		// wrapper, which is why the check loop below treats index 17 separately.
		storeArr[17] = null;
		
		setSize(testeeInt, 30);
		setStore(testeeInt, storeArr);
		Object[] args = new Object[1]; //init to null
		int index = callFindFirstIndex(testeeInt, args);
		Object[] newStore = getStore(testeeInt);
		
		assertEquals("When null HAS been added to the MultiSet, findFirstIndex(null) should return the first index at which null is found", 17, index);
		
		int _size = getSize(testeeInt);
		assertEquals("_size should NOT be decremented by contains()", 30, _size);
		
		assertSame("findFirstIndex() should never allocate a new array for _store", storeArr, newStore);
		
		for (int i = 0; i < _size; i++) {
			if (i != 17)
				assertEquals("findFirstIndex() should not shift elements. At _store[" + i + "]", refArr[i], newStore[i]);
			else 
				assertNull("findFirstIndex() should not shift elements. At _store[" + i + "]", newStore[17]);
		}
		
	}
	
	/*
	 * METHOD: removeAtIndex()
	 */

	@Test
	public final void testRemoveAtIndexFirst() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		
		Object[] storeArr = new Object[64];
		Object[] refArr = new Object[storeArr.length];
		
		Random rnd = new Random();
		for (int i = 0; i < storeArr.length; i++) {
			storeArr[i] = new IntWrapper(rnd.nextInt(8));
			refArr[i] = storeArr[i];
		}
		
		// With _size 13 the last live element sits at index 12; removing index 0 should move it
		// into slot 0 and clear slot 12, while slots 13 to 63 are left unchecked.
		setSize(testeeInt, 13);
		setStore(testeeInt, storeArr);
		boolean retVal = callRemoveAtIndex(testeeInt, 0);
		Object[] newStore = getStore(testeeInt);
		int _size = getSize(testeeInt);
		
		assertTrue("removeAtIndex() should always return true", retVal);
		
		assertEquals("_size should be decremented in removeAtIndex()", 12, _size);
		
		assertSame("removeAtIndex() should never allocate a new array for _store", storeArr, newStore);
		
		for (int i = 0; i < _size; i++) {
			// Removal fills the gap with the last live element instead of shifting, so only slot 0
			// changes among the remaining live slots.
			if (i == 0)
				assertEquals("removeAtIndex() should move the last element in the ArrayMultiSet to the index being removed. At _store[" + i + "]", refArr[12], newStore[i]);
			else 
				assertEquals("removeAtIndex() should not modify any entries but the one being removed and the last one in the ArrayMultiSet. At _store[" + i + "]", refArr[i], newStore[i]);
		}
		
		// _size is now 12, so this reads the old last slot, which must be cleared once its element
		// has moved.
		assertNull("removeAtIndex() should assign null to the entry that has been eliminated after the shifting completes", newStore[_size]);
		
	}
	
	@Test
	public final void testRemoveAtIndexMiddle() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		
		Object[] storeArr = new Object[32];
		Object[] refArr = new Object[storeArr.length];
		
		for (int i = 0; i < storeArr.length; i++) {
			storeArr[i] = Integer.toOctalString(i*5);
			refArr[i] = storeArr[i];
		}
		
		setSize(testeeString, 31);
		setStore(testeeString, storeArr);
		// Removing index 18 of 31 live elements: refArr[30] should land in slot 18 and slot 30
		// should become null.
		boolean retVal = callRemoveAtIndex(testeeString, 18);
		Object[] newStore = getStore(testeeString);
		int _size = getSize(testeeString);
		
		assertTrue("removeAtIndex() should always return true", retVal);
		
		assertEquals("_size should be decremented in removeAtIndex()", 30, _size);
		
		assertSame("removeAtIndex() should never allocate a new array for _store", storeArr, newStore);
		
		for (int i = 0; i < _size; i++) {
			if (i == 18)
				assertEquals("removeAtIndex() should move the last element in the ArrayMultiSet to the index being removed. At _store[" + i + "]", refArr[30], newStore[i]);
			else 
				assertEquals("removeAtIndex() should not modify any entries but the one being removed and the last one in the ArrayMultiSet. At _store[" + i + "]", refArr[i], newStore[i]);
		}
		
		assertNull("removeAtIndex() should assign null to the entry that has been eliminated after the shifting completes", newStore[_size]);
		
	}
	
	@Test
	public final void testRemoveAtIndexLast() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		
		Object[] storeArr = new Object[32];
		Object[] refArr = new Object[storeArr.length];
		
		for (int i = 0; i < storeArr.length; i++) {
			storeArr[i] = Integer.toOctalString(i*5);
			refArr[i] = storeArr[i];
		}
		
		// Here _size equals the array length, so the removed element is itself the last one:
		// nothing moves and only slot 31 is cleared.
		setSize(testeeString, 32);
		setStore(testeeString, storeArr);
		boolean retVal = callRemoveAtIndex(testeeString, 31);
		Object[] newStore = getStore(testeeString);
		int _size = getSize(testeeString);
		
		assertTrue("removeAtIndex() should always return true", retVal);
		
		assertEquals("_size should be decremented by removeAtIndex()", 31, _size);
		
		assertSame("removeAtIndex() should never allocate a new array for _store", storeArr, newStore);
		
		for (int i = 0; i < _size; i++) {
			assertEquals("removeAtIndex() should not modify any entries but the one being removed and the last one in the ArrayMultiSet. At _store[" + i + "]", refArr[i], newStore[i]);
		}
		
		assertNull("removeAtIndex() should assign null to the entry that has been eliminated after the shifting completes", newStore[_size]);
		
	}
	
	/**
	 * JUnit runs this before every test, so each test gets fresh reflective handles and new
	 * ArrayMultiSet instances.
	 */
	@Before
	public final void checkFieldsUnchanged() {
		Class<?> mSet = ArrayMultiSet.class;

		Field[] fields = mSet.getDeclaredFields();
		// getDeclaredFields counts every field declared in ArrayMultiSet itself, static or not,
		// but none inherited; the checks below name the four expected.
		assertEquals("You should not add any fields to the ArrayMultiSet class. This class's field count:", 4, fields.length);
		
		Field modCount;
		try {
			modCount = mSet.getDeclaredField("_modCount");
		} catch (Exception e) {
			// fail always throws, but the compiler cannot know that, so modCount is assigned here
			// to keep it definitely assigned for the null check below.
			modCount = null;
			fail("Your ArrayMultiSet class should still define a field named \"_modCount\"");
		}
		if (modCount != null) {
			assertEquals("The _modCount field should be of type long", long.class, modCount.getType());
		}

		try {
			mSet.getDeclaredField("DEFAULT_INITIAL_CAPACITY");
		} catch (Exception e) {
			fail("Your ArrayMultiSet class should still define a field named \"DEFAULT_INITIAL_CAPACITY\"");
		}

		try {
			storeField = mSet.getDeclaredField("_store");
			storeField.setAccessible(true);
			// A type-variable array erases to Object[], hence the Object component check; the
			// catch takes Exception, which excludes the AssertionError of a failed assert, so a
			// wrong type reports its own message.
			assertTrue("The _store field should be an 1-d array", storeField.getType().isArray());
			assertEquals("The _store field should be an 1-d array of the generic type", Object.class, storeField.getType().getComponentType());
		} catch (Exception e) {
			fail("Your ArrayMultiSet class should still define a field named \"_store\"");
		}

		try {
			sizeField = mSet.getDeclaredField("_size");
			sizeField.setAccessible(true);
			assertEquals("The _size field should be of type int", int.class, sizeField.getType());
		} catch (Exception e) {
			fail("Your ArrayMultiSet class should still define a field named \"_size\"");
		}
		
		try {
			// Lookup needs the exact erased parameter types, Object here and primitive int for
			// removeAtIndex; setAccessible allows calls regardless of access modifiers.
			findFirstIndexMethod = mSet.getDeclaredMethod("findFirstIndex", Object.class);
			findFirstIndexMethod.setAccessible(true);
		} catch (Exception e) {
			fail("Your ArrayMultiSet class should still define a method named \"findFirstIndex\"");
		}
		
		try {
			removeAtIndexMethod = mSet.getDeclaredMethod("removeAtIndex", int.class);
			removeAtIndexMethod.setAccessible(true);
		} catch (Exception e) {
			fail("Your ArrayMultiSet class should still define a method named \"removeAtIndex\"");
		}

		// Each test overwrites _store and _size directly, so the constructor's initial capacity
		// has no effect on the outcomes.
		testeeInt = new ArrayMultiSet<IntWrapper>();
		testeeString = new ArrayMultiSet<String>();
	}
	
	/**
	 * Overload for null searches: the array is handed to invoke as the whole argument list.
	 * Exceptions thrown inside the called method arrive wrapped in InvocationTargetException and
	 * fail the test.
	 */
	private int callFindFirstIndex(ArrayMultiSet<?> testee, Object[] elem) throws IllegalAccessException, InvocationTargetException {
		return ((Integer)findFirstIndexMethod.invoke(testee, elem)).intValue();
	}
	
	/**
	 * A value with static type Object is wrapped by varargs into a one-element argument list; the
	 * Integer cast requires findFirstIndex to return int.
	 */
	private int callFindFirstIndex(ArrayMultiSet<?> testee, Object elem) throws IllegalAccessException, InvocationTargetException {
		return ((Integer)findFirstIndexMethod.invoke(testee, elem)).intValue();
	}
	
	private boolean callRemoveAtIndex(ArrayMultiSet<?> testee, int index) throws IllegalAccessException, InvocationTargetException {
		// The index is boxed for invoke, which unboxes it to match the int parameter; the Boolean
		// cast requires a boolean return.
		return ((Boolean)removeAtIndexMethod.invoke(testee, Integer.valueOf(index))).booleanValue();
	}
	
	private int getSize(ArrayMultiSet<?> testee) throws IllegalAccessException {
		return sizeField.getInt(testee);
	}

	private Object[] getStore(ArrayMultiSet<?> testee) throws IllegalAccessException {
		return (Object[]) storeField.get(testee);
	}

	/**
	 * Writes _size directly without touching any other field, so the set's state is exactly what
	 * each test arranges.
	 */
	private void setSize(ArrayMultiSet<?> testee, int newSize) throws IllegalAccessException {
		sizeField.setInt(testee, newSize);
	}
	
	/**
	 * Replaces the field's array reference with the caller's array, which the tests later compare
	 * by identity with assertSame.
	 */
	private void setStore(ArrayMultiSet<?> testee, Object[] newStore) throws IllegalAccessException {
		storeField.set(testee, newStore);
	}
	
	/**
	 * Its equals compares the wrapped Integer values and returns false for null or any other type,
	 * so a search key matches a stored wrapper only through equals, never by reference.
	 */
	private static class IntWrapper {
		private Integer wrapped;
		
		public IntWrapper(Integer i) {
			wrapped = i;
		}
		
		@Override
		public boolean equals(Object o) {
			if(o instanceof IntWrapper) {
				return wrapped.equals(((IntWrapper)o).wrapped);
			}
			return false;
		}
	}

}
