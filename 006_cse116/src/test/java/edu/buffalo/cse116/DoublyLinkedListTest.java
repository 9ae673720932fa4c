/*
 * Tests the private addToFront and addBetween methods of DoublyLinkedList by reaching them and its
 * private head, tail and size fields through reflection. Before each test, setup checks that the
 * class still declares exactly those three fields and the two methods, and makes them accessible.
 * It then links Entry objects by hand and writes head, tail and size directly, so each list starts
 * in a known state without calling any other list method. Each test invokes one method, then reads
 * the fields back and follows the links of the pre-built entries to check both directions.
 */
package edu.buffalo.cse116;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * JUnit testing suite for the CSE 116 assignment, DoublyLinkedList
 */
public class DoublyLinkedListTest {
	
	/**
	 * Reflective handles filled by setup and used by every test. setAccessible lets them read and
	 * call private members.
	 */
	private Field headField;
	private Field tailField;
	private Field sizeField;
	private Method addBetweenMethod;
	private Method addToFrontMethod;
	
	/**
	 * The entries array is kept beside the list so tests can compare nodes by identity. Index 3
	 * holds a null element, so the list's contents include a null.
	 */
	private DoublyLinkedList<String> stringList;
	private Entry<String>[] stringNodes;
	
	private DoublyLinkedList<Integer> intList;
	private Entry<Integer>[] intNodes;
	
	/**
	 * Built only by the constructor, with no fields written reflectively, so it is whatever state
	 * a new list starts in.
	 */
	private DoublyLinkedList<Character> emptyList;
	
	/**
	 * JUnit runs this before every test, so each test gets newly built lists and changes made by
	 * one test never reach another.
	 */
	@Before
	@SuppressWarnings("unchecked")
	/**
	 * You are explicitly forbidden from modifying any fields in the DoublyLinkedList class.
	 * As such, this method checks to ensure that there are exactly 3 fields, and that they
	 * have the expected names.
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException 
	 */
	public final void checkFieldsUnchangedAndSetup () throws IllegalArgumentException, IllegalAccessException {
		Class<?> dllKlass = DoublyLinkedList.class;
		
		Field[] fields = dllKlass.getDeclaredFields();
		// The expected count is a long, so it is compared with the int length through the long
		// overload of assertEquals.
		Assert.assertEquals(
				"You should not add any fields to the DoublyLinkedList class. This class's field count:",
				3L, fields.length);
		
		// Each lookup has its own try so the failure names the missing member. A failed
		// assertEquals inside the try throws AssertionError, which is an Error and not an
		// Exception, so the catch does not hide it and its own message is reported.
		try {
			headField = dllKlass.getDeclaredField("head");
			headField.setAccessible(true);
			Assert.assertEquals("head should be of Entry type", Entry.class, headField.getType());
		} catch(Exception e) {
			Assert.fail("Your DoublyLinkedList class should still define a field named \"head\"");
		}
		
		try {
			tailField = dllKlass.getDeclaredField("tail");
			tailField.setAccessible(true);
			Assert.assertEquals("tail should be of Entry type", Entry.class, tailField.getType());
		} catch(Exception e) {
			Assert.fail("Your DoublyLinkedList class should still define a field named \"tail\"");
		}
		
		try {
			sizeField = dllKlass.getDeclaredField("size");
			sizeField.setAccessible(true);
			Assert.assertEquals("tail should be of Entry type", int.class, sizeField.getType());
		} catch(Exception e) {
			Assert.fail("Your DoublyLinkedList class should still define a field named \"size\"");
		}
		
		try {
			// Parameter types are matched after erasure, so a generic element parameter is looked
			// up as Object.class.
			addBetweenMethod = dllKlass.getDeclaredMethod(
					"addBetween", Entry.class, Object.class, Entry.class);
			addBetweenMethod.setAccessible(true);
		} catch(Exception e) {
			Assert.fail("Your DoublyLinkedList class not change the definition of addBetween()");
		}
		
		try {
			addToFrontMethod = dllKlass.getDeclaredMethod("addToFront", Object.class);
			addToFrontMethod.setAccessible(true);
		} catch(Exception e) {
			Assert.fail("Your DoublyLinkedList class not change the definition of addToFront()");
		}
		
		// Java does not allow creating an array of a generic type, so a raw Entry array is cast,
		// which is why unchecked warnings are suppressed.
		stringNodes = (Entry<String>[]) new Entry[5];
		stringNodes[0] = new Entry<String>("Butcher");
		stringNodes[1] = new Entry<String>("Baker");
		stringNodes[2] = new Entry<String>("and");
		stringNodes[3] = new Entry<String>(null);
		stringNodes[4] = new Entry<String>("LED Manufacturer");
		
		// Links are set in both directions. The first entry's previous and the last entry's next
		// keep the null that Entry's constructor and field initializer give them.
		stringNodes[0].setNext(stringNodes[1]);
		stringNodes[1].setPrevious(stringNodes[0]);
		stringNodes[1].setNext(stringNodes[2]);
		stringNodes[2].setPrevious(stringNodes[1]);
		stringNodes[2].setNext(stringNodes[3]);
		stringNodes[3].setPrevious(stringNodes[2]);
		stringNodes[3].setNext(stringNodes[4]);
		stringNodes[4].setPrevious(stringNodes[3]);
		
		stringList = new DoublyLinkedList<String>();
		// Field.set writes the private state directly. A size of 5 matches the five linked
		// entries.
		headField.set(stringList, stringNodes[0]);
		tailField.set(stringList, stringNodes[4]);
		sizeField.setInt(stringList, 5);
		
		//List of integer nodes
		intNodes = (Entry<Integer>[]) new Entry[2];
		intNodes[0] = new Entry<Integer>(1337);
		intNodes[1] = new Entry<Integer>(42);
		
		intNodes[0].setNext(intNodes[1]);
		intNodes[1].setPrevious(intNodes[0]);
		
		// The resulting list is 1337 <-> 42 with size 2.
		intList = new DoublyLinkedList<Integer>();
		headField.set(intList, intNodes[0]);
		tailField.set(intList, intNodes[1]);
		sizeField.setInt(intList, 2);
		
		emptyList = new DoublyLinkedList<Character>();
	}
	
	/**
	 * Tests adding a node to the front of a list.
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	@Test
	public final void testAddToFrontString()
		throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		
		// Method.invoke wraps any exception thrown inside addToFront in an
		// InvocationTargetException, which the test declares.
		addToFrontMethod.invoke(stringList, "Nursery Rhyme");
		
		@SuppressWarnings("unchecked")
		Entry<String> newHead = (Entry<String>)headField.get(stringList);
		Assert.assertNotNull("addToFront() should not set the head field to null", newHead);
		// assertNotSame requires a new Entry, not reuse or relabelling of the old head.
		Assert.assertNotSame("addToFront() should create a new Entry for the list head",
				stringNodes[0], newHead);
		Assert.assertEquals("addToFront() should make the new head node's element the value of "
				+ "elem", "Nursery Rhyme", newHead.getElement());
		Assert.assertNull("addToFront() should make the new head node's previous field equal to "
				+ "null", newHead.getPrevious());
		int size = sizeField.getInt(stringList);
		Assert.assertEquals("addToFront() should increase the size of the linked list.", 6L, size);
		// Only the forward link from the new head is checked here. The old head's previous link is
		// not examined.
		Assert.assertEquals("addToFront() should make the new head node's next field equal to the"
				+ " old head", stringNodes[0], newHead.getNext());
	}
	
	/**
	 * Tests adding a node to the front of a list.
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	@Test
	public final void testAddToFrontInteger()
		throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		
		// 666 is autoboxed to Integer. The expected value uses Integer.valueOf so assertEquals
		// compares two Integer objects with equals.
		addToFrontMethod.invoke(intList, 666);
		
		@SuppressWarnings("unchecked")
		Entry<Integer> newHead = (Entry<Integer>)headField.get(intList);;
		Assert.assertNotNull("addToFront() should not set the head field to null", newHead);
		Assert.assertNotSame("addToFront() should create a new Entry for the list head",
				intNodes[0], newHead);
		Assert.assertEquals("addToFront() should make the new head node's element the value of "
				+ "elem", Integer.valueOf(666), newHead.getElement());
		Assert.assertNull("addToFront() should make the new head node's previous field equal to "
				+ "null", newHead.getPrevious());
		int size = sizeField.getInt(intList);
		Assert.assertEquals("addToFront() should increase the size of the linked list.", 3L, size);
		Assert.assertEquals("addToFront() should make the new head node's next field equal to the"
				+ " old head", intNodes[0], newHead.getNext());
	}
	
	/**
	 * Tests adding a node to the front of a list.
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	@Test
	public final void testAddToFrontEmpty()
		throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		
		// On an empty list one call must leave size 1, the new node with no neighbours, and tail
		// the same object as head.
		addToFrontMethod.invoke(emptyList, 'C');
		
		@SuppressWarnings("unchecked")
		Entry<Character> newHead = (Entry<Character>)headField.get(emptyList);;
		Assert.assertNotNull("addToFront() should not set the head field to null", newHead);
		Assert.assertEquals("addToFront() should make the new head node's element the value of "
				+ "elem", Character.valueOf('C'), newHead.getElement());
		Assert.assertNull("addToFront() should make the new head node's previous field equal to "
				+ "null", newHead.getPrevious());
		int size = sizeField.getInt(emptyList);
		Assert.assertEquals("addToFront() should increase the size of the linked list.", 1L, size);
		Assert.assertNull("addToFront() should make the new head node's next field equal to the"
				+ " old head", newHead.getNext());
		// assertSame checks object identity, so tail must be the very Entry held in head, not an
		// equal copy.
		Assert.assertSame("addToFront() should set tail equal to the new head when called on an"
				+ " empty list", newHead, tailField.get(emptyList));
	}
	
	/**
	 * Tests adding a node between two nodes in the middle of a list.
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	@Test
	public final void testAddBetweenOne()
		throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		
		// Inserting between "and" and the null-element entry should give Butcher, Baker, and,
		// Examples are hard, null, LED Manufacturer, with size going from 5 to 6.
		addBetweenMethod.invoke(stringList, stringNodes[2], "Examples are hard", stringNodes[3]);
		
		@SuppressWarnings("unchecked")
		Entry<String> newHead = (Entry<String>)headField.get(stringList);
		// The argument order here is actual then expected, but assertSame only tests identity, so
		// the check still holds.
		Assert.assertSame("addBetween() should not change the head field", newHead, stringNodes[0]);
		
		@SuppressWarnings("unchecked")
		Entry<String> newTail = (Entry<String>)tailField.get(stringList);
		Assert.assertSame("addBetween() should not change the tail field", newTail, stringNodes[4]);
		
		int size = sizeField.getInt(stringList);
		Assert.assertEquals("addBetween() should increase the size of the linked list.", 6L, size);
		
		// The new node is read from both neighbours. The assertSame below proves that both links
		// point at one object.
		Entry<String> newNodeFromPrev = stringNodes[2].getNext();
		
		Entry<String> newNodeFromNext = stringNodes[3].getPrevious();
		
		Assert.assertSame("addBetween() should update both the prior node's next field and the"
				+ " next node's previous field.", newNodeFromPrev, newNodeFromNext);
		// The new node is only reached through the neighbours' links, so these checks also confirm
		// it is wired back to them.
		Assert.assertEquals("addBetween() should set the new node's element to elem",
				"Examples are hard", newNodeFromPrev.getElement());
		Assert.assertEquals("addBetween() should set the new node's next field to next",
				stringNodes[3], newNodeFromPrev.getNext());
		Assert.assertEquals("addBetween() should set the new node's prev field to prior",
				stringNodes[2], newNodeFromPrev.getPrevious());
	}
	
	/**
	 * Tests adding a node between the first and second nodes of a list.
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	@Test
	public final void testAddBetweenTwo()
		throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		
		// This inserts right after the head. The head field must still be stringNodes[0] because
		// the new node sits behind it and does not replace it.
		addBetweenMethod.invoke(stringList, stringNodes[0], "Very hard", stringNodes[1]);
		
		@SuppressWarnings("unchecked")
		Entry<String> newHead = (Entry<String>)headField.get(stringList);
		Assert.assertSame("addBetween() should not change the head field", newHead, stringNodes[0]);
		
		@SuppressWarnings("unchecked")
		Entry<String> newTail = (Entry<String>)tailField.get(stringList);
		Assert.assertSame("addBetween() should not change the tail field", newTail, stringNodes[4]);
		
		int size = sizeField.getInt(stringList);
		Assert.assertEquals("addBetween() should increase the size of the linked list.", 6L, size);
		
		// stringNodes[0].getNext() now reaches the inserted node, not the original second entry,
		// and stringNodes[1].getPrevious() should too.
		Entry<String> newNodeFromPrev = stringNodes[0].getNext();
		
		Entry<String> newNodeFromNext = stringNodes[1].getPrevious();
		
		Assert.assertSame("addBetween() should update both the prior node's next field and the"
				+ " next node's previous field.", newNodeFromPrev, newNodeFromNext);
		Assert.assertEquals("addBetween() should set the new node's element to elem",
				"Very hard", newNodeFromPrev.getElement());
		// This covers the new node's forward link to the old second entry, completing the order
		// Butcher, Very hard, Baker.
		Assert.assertEquals("addBetween() should set the new node's next field to next",
				stringNodes[1], newNodeFromPrev.getNext());
		Assert.assertEquals("addBetween() should set the new node's prev field to prior",
				stringNodes[0], newNodeFromPrev.getPrevious());
		
	}
}
