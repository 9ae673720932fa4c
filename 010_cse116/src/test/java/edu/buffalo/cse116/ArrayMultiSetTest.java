/*
 * Tests the private reset(int) and the toList() method of ArrayMultiSet by reading and writing its
 * _store and _size fields through reflection. Before each test, checkFieldsAndMethodsDefined
 * checks the class layout and caches Field and Method handles, then builds fresh Integer and
 * String instances. Each test sets up a state with setSize/setStore, calls the method under test,
 * and reads the fields back through getStore/getSize. The helpers use the cached handles, so they
 * only work after the @Before method has filled them in.
 */
package edu.buffalo.cse116;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Random;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ArrayMultiSetTest {

	private Field storeField;
	private Field sizeField;
	private Method resetMethod;

	/**
	 * Rebuilt before every test, so no test sees state left behind by another.
	 */
	private ArrayMultiSet<Integer> testeeInt;
	private ArrayMultiSet<String> testeeString;

	@Test
	public final void testResetDefaultWithString() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		// _size is set to a nonzero value while _store is left alone, so the test can tell that
		// reset really zeroes the count.
		setSize(testeeString, 4);
		callResetMethod(testeeString, 12);
		Object[] storeArr = getStore(testeeString);
		int _size = getSize(testeeString);
		Assert.assertEquals("reset() should update _size to show that the ArrayMultiSet is empty!",0, _size);
		Assert.assertEquals("reset() should update _store by assigning it to a newly allocated array", 12, storeArr.length);
		// A component type of Object rules out reset allocating a String[] or Integer[]; the new
		// array's runtime type must be Object[].
		Assert.assertEquals("reset() should update _store by assigning it to a newly allocated array with the generic type",
				Object.class, storeArr.getClass().getComponentType());
	}

	@Test
	public final void testResetDefaultWithInteger() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		setSize(testeeInt, 4);
		callResetMethod(testeeInt, 12);
		Object[] storeArr = getStore(testeeInt);
		int _size = getSize(testeeInt);
		Assert.assertEquals("reset() should update _size to show that the ArrayMultiSet is empty!",0, _size);
		Assert.assertEquals("reset() should update _store by assigning it to a newly allocated array " +
				"with the specified capacity", 12, storeArr.length);
		Assert.assertEquals("reset() should update _store by assigning it to a newly allocated array with the generic type",
				Object.class, storeArr.getClass().getComponentType());
	}

	/**
	 * Uses capacities other than the one in the first two tests, including 0, so reset must take
	 * its length from the argument and must accept an empty array.
	 */
	@Test
	public final void testResetNonDefault() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		setSize(testeeInt, 4);
		callResetMethod(testeeInt, 6);
		Object[] storeArr = getStore(testeeInt);
		int _size = getSize(testeeInt);
		Assert.assertEquals("reset() should update _size to show that the ArrayMultiSet is empty!",0, _size);
		Assert.assertEquals("reset() should update _store by assigning it to a newly allocated array " +
				"with the specified capacity", 6, storeArr.length);
		Assert.assertEquals("reset() should update _store by assigning it to a newly allocated array with the generic type",
				Object.class, storeArr.getClass().getComponentType());
		setSize(testeeString, 4);
		callResetMethod(testeeString, 0);
		storeArr = getStore(testeeString);
		_size = getSize(testeeString);
		Assert.assertEquals("reset() should update _size to show that the ArrayMultiSet is empty!",0, _size);
		Assert.assertEquals("reset() should update _store by assigning it to a newly allocated array", 0, storeArr.length);
		Assert.assertEquals("reset() should update _store by assigning it to a newly allocated array with the generic type",
				Object.class, storeArr.getClass().getComponentType());
	}

	/**
	 * Runs on a freshly built set with no elements. assertSame compares references, so toList must
	 * not replace _store even with an equal array.
	 */
	@Test
	public final void testCreateListEmptyMultiSet() throws IllegalArgumentException, IllegalAccessException {
		Object[] storeArr = getStore(testeeInt);
		ArrayList<Integer> al = testeeInt.toList();
		Object[] newStore = getStore(testeeInt);
		Assert.assertNotNull("createList() should return an ArrayList even when MultiSet is empty!", al);
		Assert.assertEquals("createList() should return an ArrayList whose size is equal to the multiset size",
				0, al.size());
		int _size = getSize(testeeInt);
		Assert.assertEquals("_size should not change in createList()", 0, _size);
		Assert.assertSame("_store should not change in createList()", storeArr, newStore);
	}

	@Test
	public final void testCreateListFull() throws IllegalArgumentException, IllegalAccessException {
		// saveData holds its own copy of each string, so the later checks still compare against
		// the original values if toList overwrites entries in initArray.
		String[] initArray = new String[64], saveData = new String[64];
		Random rnd = new Random();
		// The random strings may repeat. A multiset allows that, and the per-index comparison
		// below still holds because equal strings compare equal.
		for(int i = 0; i < initArray.length; i++) { initArray[i] = Integer.toHexString(rnd.nextInt(1067)); saveData[i] = initArray[i]; }
		// Every slot is filled, so the array length (64) equals _size.
		setSize(testeeString, 64); setStore(testeeString, initArray);
		ArrayList<String> al = testeeString.toList();
		Object[] newStore = getStore(testeeString);
		Assert.assertNotNull("createList() should return an ArrayList and not null", al);
		Assert.assertEquals("createList() should return an ArrayList whose size equals the multiset size",
				64, al.size());
		int _size = getSize(testeeString);
		Assert.assertEquals("_size should not change in createList()", 64, _size);
		Assert.assertSame("_store should not change in createList()", initArray, newStore);
		for(int i = 0; i < saveData.length; i++) {
			Assert.assertEquals("createList() should not change entries in _store", saveData[i], newStore[i]);
			Assert.assertEquals("createList() should add elements to the ArrayList in the order they "
					+ "are in the _store",
					saveData[i],  al.get(i));
		}
	}	

	@Test
	public final void testCreateListPartial() throws IllegalArgumentException, IllegalAccessException {
		String[] initArray = new String[64], saveData = new String[64];
		Random rnd = new Random();
		// Only slots 0 to 34 are filled and the other 29 stay null. With _size 35, toList must
		// stop at _size; walking the whole array would give a list of 64 that ends in nulls.
		for(int i = 0; i < 35; i++) { initArray[i] = Integer.toHexString(rnd.nextInt(1067)); saveData[i] = initArray[i]; }
		setSize(testeeString, 35); setStore(testeeString, initArray);
		ArrayList<String> al = testeeString.toList();
		Object[] newStore = getStore(testeeString);
		Assert.assertNotNull("createList() should return an ArrayList and not null", al);
		Assert.assertEquals("createList() should return an ArrayList whose size equals the multiset size",
				35, al.size());
		int _size = getSize(testeeString);
		Assert.assertEquals("_size should not change in createList()", 35, _size);
		Assert.assertSame("_store should not change in createList()", initArray, newStore);
		for(int i = 0; i < 35; i++) {
			Assert.assertEquals("createList() should not change entries in _store", saveData[i], newStore[i]);
			Assert.assertEquals("createList() should add elements to the ArrayList in the order they "
					+ "are in the _store",
					saveData[i],  al.get(i));
		}
	}

	@Before
	public final void checkFieldsAndMethodsDefined() {
		Class<?> mSet = ArrayMultiSet.class;
		Field[] fields = mSet.getDeclaredFields();
		// Exactly four declared fields are allowed: the four this method looks up by name.
		Assert.assertEquals("You should not add any fields to the ArrayMultiSet class. This class's field count:", 
				4, fields.length);
		// Assert.fail and failed assertions throw AssertionError, which is not an Exception. So a
		// wrong type keeps its own message, while only a missing field reaches this catch.
		try {
			Field modCount = mSet.getDeclaredField("_modCount");
			// Only checked for existence: getDeclaredField throws NoSuchFieldException if the
			// field is absent.
			@SuppressWarnings("unused")
			Field defaultInitialCapacity = mSet.getDeclaredField("DEFAULT_INITIAL_CAPACITY");
			Assert.assertEquals("The _modCount field should be of type long",
					long.class, modCount.getType());
		}
		catch(Exception e) { Assert.fail("Your ArrayMultiSet class should still define a field named \"_modCount\""); }
		try {
			storeField = mSet.getDeclaredField("_store");
			// setAccessible lets the get/set calls in the helpers work even if the field is
			// private.
			storeField.setAccessible(true);
			Assert.assertTrue("The _store field should be an 1-d array", storeField.getType().isArray());
			Assert.assertEquals("The _store field should be an 1-d array of the generic type",
					Object.class, storeField.getType().getComponentType());
		}
		catch(Exception e) {Assert.fail("Your ArrayMultiSet class should still define a field named \"_store\""); }
		try {
			sizeField = mSet.getDeclaredField("_size");
			sizeField.setAccessible(true);
			Assert.assertEquals("The _size field should be of type int",
					int.class, sizeField.getType());
		}
		catch(Exception e) { Assert.fail("Your ArrayMultiSet class should still define a field named \"_size\""); }	
		try {
			// getDeclaredMethod matches parameter types exactly, so reset must take a primitive
			// int, not Integer.
			resetMethod = mSet.getDeclaredMethod("reset", int.class);
			resetMethod.setAccessible(true);
		}
		catch(Exception e) { Assert.fail("Your ArrayMultiSet class should still define a method named \"reset\""); }
		testeeInt = new ArrayMultiSet<Integer>();
		testeeString = new ArrayMultiSet<String>();
	}

	/**
	 * Any exception thrown inside reset comes back wrapped in InvocationTargetException, which the
	 * tests declare and let fail the test.
	 */
	private void callResetMethod(ArrayMultiSet<?> testee, int newSize) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException{
		resetMethod.invoke(testee, newSize);
	}

	private int getSize(ArrayMultiSet<?> testee) throws IllegalAccessException {
		// getInt relies on the int type of _size checked in @Before.
		return sizeField.getInt(testee);
	}

	private Object[] getStore(ArrayMultiSet<?> testee) throws IllegalAccessException {
		// The cast holds because @Before confirmed the field's type is an array of Object.
		return (Object[])storeField.get(testee);
	}

	private void setSize(ArrayMultiSet<?> testee, int newSize) throws IllegalAccessException {
		sizeField.setInt(testee, newSize);
	}

	private void setStore(ArrayMultiSet<?> testee, Object[] newStore) throws IllegalAccessException {
		// Replaces the field's reference with the caller's array, so tests can later use
		// assertSame against that array.
		storeField.set(testee, newStore);
	}
}
