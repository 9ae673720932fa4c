/*
 * Checks the private array-management helpers of ArrayMultiSet through reflection rather than its
 * public interface. Before every test, checkFieldsUnchanged verifies the class still has exactly
 * four declared fields with the expected names and types, looks up the storeIsFull,
 * growBackingStore and addElement methods, makes them accessible and creates fresh Integer and
 * String instances. Each test then plants a chosen array and size in _store and _size with the
 * setter helpers, invokes one helper through the call wrappers, reads both fields back with the
 * getters and asserts both the result and that nothing else changed.
 */
package edu.buffalo.cse116;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ArrayMultiSetTest {
	
	/**
	 * Reflective handles set by checkFieldsUnchanged before each test; every get, set and call
	 * helper below dereferences one of them.
	 */
	private Field storeField;
	private Field sizeField;
	private Method storeIsFullMethod;
	private Method growBackingStoreMethod;
	private Method addElementMethod;
	/**
	 * Replaced with new instances before every test, so state planted by one test cannot leak into
	 * another.
	 */
	private ArrayMultiSet<Integer> testeeInt;
	private ArrayMultiSet<String> testeeString;
	
	@Test
	public final void testStoreIsFullTrue() 
			throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		// A 12-slot array with _size 12 means the next add would go to index 12, one past the end,
		// so the method must report full.
		Object[] storeArr = new Object[12];
		setStore(testeeString,storeArr);
		setSize(testeeString,12);
		boolean retVal = callStoreIsFull(testeeString);
		int newSize = getSize(testeeString);
		Object[] newStore = getStore(testeeString);
		Assert.assertTrue("storeIsFull() should return true when the next entry "
			+ "to add an element is outside the backing store", retVal);
		Assert.assertEquals("storeIsFull() should not change the value of _size",
				12,newSize);
		Assert.assertSame("storeIsFull() should not change the value of _store",
				storeArr,newStore);
		for (int i=0;i<newStore.length;i++) {
			Assert.assertNull("storeIsFull() should not any entries in _store",
				newStore[i]);
		}
		
		storeArr = new Object[45];
		// Filling only indices not divisible by 3 leaves nulls in a store whose _size equals its
		// length, so the test checks that fullness follows _size rather than a count of non-null
		// entries. For i = 1 the stored value is highestOneBit(199), which is 128.
		for (int i=0; i<45; i++) {
			if (i%3!=0) storeArr[i] = Integer.highestOneBit(i*199);
		}
		setStore(testeeInt,storeArr);
		setSize(testeeInt,45);
		retVal = callStoreIsFull(testeeInt);
		newSize = getSize(testeeInt);
		newStore = getStore(testeeInt);
		Assert.assertTrue("storeIsFull() should return true when the next entry"
				+ " to add an element is outside the backing store", retVal);
		Assert.assertEquals("storeIsFull() should not change the value "
			+ "of _size", 45, newSize);
		Assert.assertSame("storeIsFull() should not change the value of _store",
				storeArr,newStore);
		// Checking every slot, both the nulls and the filled ones, confirms storeIsFull only reads
		// the array.
		for (int i=0;i<newStore.length;i++) {
			if (i%3==0) Assert.assertNull("storeIsFull() should not any entries "
					+ "in _store", newStore[i]);
			else Assert.assertEquals("storeIsFull() should not any entries in "
					+ "_store", Integer.highestOneBit(i*199), newStore[i]);
		}
	}
	
	@Test
	public final void testStoreIsFullFalse() 
			throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		// Capacity 15 with _size 12 leaves three free slots, so storeIsFull must return false.
		Object[] storeArr = new Object[15];
		setStore(testeeString,storeArr);
		setSize(testeeString,12);
		boolean retVal = callStoreIsFull(testeeString);
		int newSize = getSize(testeeString);
		Object[] newStore = getStore(testeeString);
		Assert.assertFalse("storeIsFull() should return true when the next entry"
				+ " to add an element is outside the backing store", retVal);
		Assert.assertEquals("storeIsFull() should not change the value of _size",
				12,newSize);
		Assert.assertSame("storeIsFull() should not change the value of _store",
				storeArr,newStore);
		for (int i=0;i<newStore.length;i++) {
			Assert.assertNull("storeIsFull() should not any entries in _store",
				newStore[i]);
		}
		
		// Capacity 46 against _size 45 is the tightest non-full case: exactly one free slot at
		// index 45, which the loop below leaves null.
		storeArr = new Object[46];
		for (int i=0; i<45; i++) {
			if (i%3!=0) storeArr[i] = Integer.highestOneBit(i*199);
		}
		setStore(testeeInt,storeArr);
		setSize(testeeInt,45);
		retVal = callStoreIsFull(testeeInt);
		newSize = getSize(testeeInt);
		newStore = getStore(testeeInt);
		Assert.assertFalse("storeIsFull() should return true when the next entry"
				+ " to add an element is outside the backing store", retVal);
		Assert.assertEquals("storeIsFull() should not change the value of _size", 
				45, newSize);
		Assert.assertSame("storeIsFull() should not change the value of _store",
				storeArr,newStore);
		for (int i=0;i<newStore.length;i++) {
			if (i%3==0) Assert.assertNull("storeIsFull() should not any entries in "
					+ "_store", newStore[i]);
			else Assert.assertEquals("storeIsFull() should not any entries in _store", 
					Integer.highestOneBit(i*199), newStore[i]);
		}
	}

	@Test
	public final void testGrowBackingStoreString() 
			throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		// Only the first 10 of 12 slots hold data while _size is set to 12, so the two trailing
		// nulls must also come across as nulls, and the expected new length is 12 doubled, giving
		// 24.
		Object[] storeArr = new Object[12];
		Object[] saveData = new Object[12];
		Random rnd = new Random();
		for (int i=0;i<10;i++) {
			// saveData keeps its own copy of each reference, so later checks compare against
			// values that do not depend on what happens to storeArr.
			storeArr[i] = Integer.toHexString(rnd.nextInt(1067));
			saveData[i] = storeArr[i];
		}
		setStore(testeeString,storeArr);
		setSize(testeeString,12);
		Object[] newStore = callGrowBackingStore(testeeString);
		int newSize = getSize(testeeString);
		Object[] store = getStore(testeeString);
		Assert.assertNotNull("growBackingStore() should return array "
				+ "that can be used as a (larger) backing store.", newStore);
		// The larger array must come back as the return value while _store keeps pointing at the
		// original array, so installing the new array is not part of growBackingStore.
		Assert.assertSame("growBackingStore() should not change the value of _store.", 
				storeArr, store);
		Assert.assertEquals("growBackingStore() should allocate an array sized to "
				+ "limit resizing the backing store.", 24, newStore.length);
		for (int i=0;i<10;i++) {
			Assert.assertEquals("growBackingStore() should copy over all of the "
					+ "elements in _store into the new array", saveData[i], newStore[i]);
		}
		for (int i=10;i<newStore.length;i++) {
			Assert.assertNull("growBackingStore() should only assign the elements "
					+ "in the new array that were in _store", newStore[i]);
		}
		Assert.assertEquals("growBackingStore() should not change the value of _size", 
				12, newSize);
		for (int i=0;i<10;i++) {
			Assert.assertEquals("growBackingStore() should not change "
					+ "the entries in _store", saveData[i], store[i]);
		}
		for (int i=10;i<store.length;i++) {
			Assert.assertNull("storeIsFull() should not change any entries in _store",
				store[i]);
		}
	}
	
	@Test
	public final void testGrowBackingStoreInteger() 
			throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		Object[] storeArr = new Object[45];
		Object[] saveData = new Object[45];
		Random rnd = new Random();
		for (int i=0;i<45;i++) {
			// Nulls at every sixth index (0, 6, 12, ...) check that the copy keeps empty slots in
			// place instead of compacting the data.
			if (i%6!=0) {
				storeArr[i] = rnd.nextInt(1067);
				saveData[i] = storeArr[i];
			}
		}
		setStore(testeeInt,storeArr);
		setSize(testeeInt,45);
		Object[] newStore = callGrowBackingStore(testeeInt);
		int newSize = getSize(testeeInt);
		Object[] store = getStore(testeeInt);
		Assert.assertNotNull("growBackingStore() should return array "
				+ "that can be used as a (larger) backing store.", newStore);
		Assert.assertSame("growBackingStore() should not change the value of _store.",
				storeArr, store);
		// The old length 45 doubled gives the expected 90.
		Assert.assertEquals("growBackingStore() should allocate an array sized to "
				+ "limit resizing the backing store.", 90, newStore.length);
		for (int i=0;i<45;i++) {
			if (i%6!=0) {
				Assert.assertEquals("growBackingStore() should copy over "
						+ "all of the elements in _store into the new array",
						saveData[i], newStore[i]);
			} else Assert.assertNull("growBackingStore() should copy over all "
					+ "of the elements in _store into the new array", newStore[i]);
		}
		// Slots 45 through 89 lie beyond the old data and must stay null.
		for (int i=45;i<newStore.length;i++) {
			Assert.assertNull("growBackingStore() should only assign the elements "
					+ "in the new array that were in _store", newStore[i]);
		}
		Assert.assertEquals("growBackingStore() should not change the value of _size", 
				45, newSize);
		for (int i=0;i<45;i++) {
			if (i%6!=0) {
				Assert.assertEquals("growBackingStore() should not change "
					+ "the entries in _store", saveData[i], store[i]);
			} else Assert.assertNull("growBackingStore() should not change "
					+ "the entries in _store", store[i]);
		}
	}
	
	@Test
	public final void testAddElementWhenEmpty() 
			throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		Object[] storeArr = new Object[12];
		Random rnd = new Random();
		// Any int works here, since the later check compares by equals after autoboxing.
		Integer addValue = rnd.nextInt();
		setStore(testeeInt,storeArr);
		// With _size 0 the element must land at index 0 of the existing array and _size must
		// become 1.
		setSize(testeeInt,0);
		boolean retVal = callAddElement(testeeInt,addValue);
		int newSize = getSize(testeeInt);
		Object[] store = getStore(testeeInt);
		Assert.assertTrue("addElement() should return that it successfully"
				+ " added the element.", retVal);
		Assert.assertSame("addElement() should not change the value of _store.", 
				storeArr, store);
		Assert.assertEquals("addElement() should increase the size of the "
				+ "ArrayMultiSet.", 1, newSize);
		Assert.assertEquals("addElement() should assign the correct entry "
				+ "in _store to the element being added.", addValue, store[0]);
		for (int i=1;i<12;i++) {
			Assert.assertNull("addElement() should only assign the entry "
					+ "where the new element is added", store[i]);
		}
		
		Object[] args = new Object[1];
		// _size is reset to 0 while the array still holds addValue at index 0, so the null add
		// must overwrite that slot rather than skip it.
		setSize(testeeInt,0);
		retVal = callAddElement(testeeInt,args);
		newSize = getSize(testeeInt);
		store = getStore(testeeInt);
		Assert.assertTrue("addElement() should return that it successfully"
				+ " added the element even when adding null.", retVal);
		Assert.assertSame("addElement() should not change the value of _store.", 
				storeArr, store);
		Assert.assertEquals("addElement() should increase the size of the ArrayMultiSet"
				+ " even when adding null.", 1, newSize);
		Assert.assertNull("addElement() should assign the correct entry in _store to the "
				+ "element being added -- even if that element is null.", store[0]);
		for (int i=1;i<12;i++) {
			Assert.assertNull("addElement() should only assign the entry where the "
					+ "new element is added", store[i]);
		}
	}
	
	@Test
	public final void testAddElementWhenNotEmpty() 
			throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		Object[] storeArr = new Object[12];
		Random rnd = new Random();
		Integer addValue = rnd.nextInt();
		setStore(testeeInt,storeArr);
		// Size 2 on an all-null array means the new element goes to index 2; slots 0 and 1 stay
		// null because addElement writes only at _size.
		setSize(testeeInt,2);
		boolean retVal = callAddElement(testeeInt,addValue);
		int newSize = getSize(testeeInt);
		Object[] store = getStore(testeeInt);
		Assert.assertTrue("addElement() should return that it successfully added the element.", 
				retVal);
		Assert.assertSame("addElement() should not change the value of _store.", 
				storeArr, store);
		Assert.assertEquals("addElement() should increase the size of the ArrayMultiSet.", 
				3, newSize);
		Assert.assertEquals("addElement() should assign the correct entry in _store to "
				+ "the element being added.", addValue, store[2]);
		for (int i=0;i<12;i++) {
			if (i!=2) Assert.assertNull("addElement() should only assign the entry where "
					+ "the new element is added", store[i]);
		}
		
		// store is the same array object as storeArr, so this plants a non-null marker in the last
		// slot; adding null at _size 11 must overwrite it, which proves the write happens even for
		// a null element.
		store[11] = 0xdeadbeef;
		Object[] args = new Object[1];
		// Index 11 is the last of 12 slots, so this add fills the store exactly and leaves _size
		// equal to the array length.
		setSize(testeeInt,11);
		retVal = callAddElement(testeeInt,args);
		newSize = getSize(testeeInt);
		store = getStore(testeeInt);
		Assert.assertTrue("addElement() should return that it successfully added the "
				+ "element even when adding null.", retVal);
		Assert.assertSame("addElement() should not change the value of _store.", 
				storeArr, store);
		Assert.assertEquals("addElement() should increase the size of the ArrayMultiSet"
				+ " even when adding null.", 12, newSize);
		Assert.assertNull("addElement() should assign the correct entry in _store "
				+ "to the element being added -- even if that element is null.", store[11]);
		// Index 2 still holds addValue from the first add, so every other slot, including the
		// overwritten index 11, must be null.
		for (int i=0;i<12;i++) {
			if (i!=2) Assert.assertNull("addElement() should only assign the entry where "
					+ "the new element is added", store[i]);
			Assert.assertEquals("addElement() should hould only assign the entry where "
					+ "the new element is added.", addValue, store[2]);
		}
	}
	
	@Before
	public final void checkFieldsUnchanged() {
		// Runs before each test, so a renamed or retyped member fails every test before its body
		// runs.
		Class<?> mSet = ArrayMultiSet.class;
		
		Field[] fields = mSet.getDeclaredFields();
		// Four covers _modCount, DEFAULT_INITIAL_CAPACITY, _store and _size, each checked by name
		// below; any added field breaks this count.
		Assert.assertEquals("You should not add any fields to the ArrayMultiSet class. "
				+ "This class's field count:", 4, fields.length);
		try {
			Field modCount = mSet.getDeclaredField("_modCount");
			Assert.assertEquals("The _modCount field should be of type long", 
				long.class, modCount.getType());
		} catch (Exception e) {
			Assert.fail("Your ArrayMultiSet class should still define a field named "
					+ "\"_modCount\"");
		}
		try {
			mSet.getDeclaredField("DEFAULT_INITIAL_CAPACITY");
		} catch (Exception e) {
			Assert.fail("Your ArrayMultiSet class should still define a field named "
					+ "\"DEFAULT_INITIAL_CAPACITY\"");
		}
		try {
			storeField = mSet.getDeclaredField("_store");
			storeField.setAccessible(true);
			Assert.assertTrue("The _store field should be an 1-d array", 
				storeField.getType().isArray());
			// A field declared with an unbounded generic element type erases to Object[], so its
			// component type must be exactly Object.
			Assert.assertEquals("The _store field should be an 1-d array of "
					+ "the generic type", Object.class, storeField.getType().getComponentType());
		} catch (Exception e) {
			Assert.fail("Your ArrayMultiSet class should still define a field named \"_store\"");
		}
		try {
			sizeField = mSet.getDeclaredField("_size");
			sizeField.setAccessible(true);
			Assert.assertEquals("The _size field should be of type int", int.class, 
				sizeField.getType());
		} catch (Exception e) {
			Assert.fail("Your ArrayMultiSet class should still define a field named \"_size\"");
		}
		try {
			// These lookups pass no parameter types, so storeIsFull and growBackingStore must take
			// no arguments to be found.
			storeIsFullMethod = mSet.getDeclaredMethod("storeIsFull");
			storeIsFullMethod.setAccessible(true);
		} catch (Exception e) {
			Assert.fail("Your ArrayMultiSet class should still define a method named "
					+ "\"storeIsFull\"");
		}
		try {
			growBackingStoreMethod = mSet.getDeclaredMethod("growBackingStore");
			growBackingStoreMethod.setAccessible(true);
		} catch (Exception e) {
			Assert.fail("Your ArrayMultiSet class should still define a method named "
					+ "\"growBackingStore\"");
		}
		try {
			// addElement is looked up with a single Object parameter, which is the erasure of a
			// generic element parameter.
			addElementMethod = mSet.getDeclaredMethod("addElement",Object.class);
			addElementMethod.setAccessible(true);
		} catch (Exception e) {
			Assert.fail("Your ArrayMultiSet class should still define a method named "
					+ "\"addElement\"");
		}
		testeeInt = new ArrayMultiSet<Integer>();
		testeeString = new ArrayMultiSet<String>();
	}
	
	private boolean callAddElement(ArrayMultiSet<?> testee,Object arg) 
			throws IllegalAccessException, InvocationTargetException {
		// An argument with static type Object is wrapped by invoke's varargs into a one-element
		// argument list; the Boolean that invoke returns is then unboxed.
		return (Boolean) addElementMethod.invoke(testee,arg);
	}
	
	// The array is passed as the argument list, so new Object[1] adds null
	private boolean callAddElement(ArrayMultiSet<?> testee,Object[] args) 
			throws IllegalAccessException, InvocationTargetException {
		return (Boolean) addElementMethod.invoke(testee,args);
	}

	private Object[] callGrowBackingStore(ArrayMultiSet<?> testee) 
			throws IllegalAccessException, InvocationTargetException {
		// The cast expects growBackingStore to return an Object[]; the tests examine that array
		// separately from _store.
		return (Object[]) growBackingStoreMethod.invoke(testee);
	}
	
	private boolean callStoreIsFull(ArrayMultiSet<?> testee) 
			throws IllegalAccessException, InvocationTargetException {
		return (Boolean) storeIsFullMethod.invoke(testee);
	}
	
	private int getSize(ArrayMultiSet<?> testee) throws IllegalAccessException {
		// getInt reads the primitive directly, matching the int type checked in
		// checkFieldsUnchanged.
		return sizeField.getInt(testee);
	}
	
	private Object[] getStore(ArrayMultiSet<?> testee) throws IllegalAccessException {
		return (Object[]) storeField.get(testee);
	}
	
	private void setSize(ArrayMultiSet<?> testee, int newSize) 
			throws IllegalAccessException {
		// Writes _size without touching _store, letting tests pair any size with any array, even
		// one whose non-null entries do not match that size.
		sizeField.setInt(testee,newSize);
	}
	
	private void setStore(ArrayMultiSet<?> testee, Object[] newStore) 
			throws IllegalAccessException {
		// Replaces the backing array by reference, so tests can later use assertSame to tell
		// whether a helper swapped arrays.
		storeField.set(testee,newStore);
	}
}
