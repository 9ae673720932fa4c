/*
 * JUnit tests for SingleLinkedList's size() and get(int) that build their lists directly through
 * reflection, not through the list's own methods. The @Before method first checks the class shape:
 * exactly one field, head, whose type is the nested Entry class with fields element and next. It
 * then stores those Field handles for later use and builds three lists: an empty Integer list, a
 * one-entry String list, and a five-entry Character list holding A, B, C, null, A. Each test calls
 * the method under test, checks its result, then calls checkTesteeString or checkTesteeChar to
 * confirm that no head, element or next link was changed.
 */
package edu.buffalo.cse116;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SingleLinkedListTest {

	private Field headField;
	private Field elementField;
	private Field nextField;
	
	private SingleLinkedList<Integer> testeeInt;
	private SingleLinkedList<String> testeeString;
	
	private SingleLinkedList<Character> testeeChar;
	/**
	 * Holds the five Entry objects of testeeChar in list order, so the helpers can compare links
	 * by identity with assertSame.
	 */
	private Object[] charListEntrys;
	
	@Before // Runs before each test, so every test starts from freshly built lists
	public final void checkFieldsUnchangedAndCreateTests() 
     throws InstantiationException, IllegalAccessException, NoSuchMethodException,
     SecurityException, IllegalArgumentException, InvocationTargetException {
	    
	    Class<?> sllKlass = SingleLinkedList.class;
	    Field[] fields = sllKlass.getDeclaredFields();
	    // getDeclaredFields counts private and static fields too, so any extra field in the class
	    // fails this check.
	    Assert.assertEquals("You should not add any fields to the SingleLinkedList class. This class's field count:",
	                        1, fields.length);
        // Index 0 is safe because the count was just asserted to be 1; setAccessible allows get
        // and set on the private field.
        headField = fields[0];
        headField.setAccessible(true);
        Assert.assertEquals("Your SingleLinkedList class should not change head's declaration.", "head",
                            headField.getName());
        
        Class<?> entryKlass = headField.getType();
        // getConstructor only finds a public constructor that takes a single SingleLinkedList
        // argument, and throws NoSuchMethodException otherwise; each Entry is then built by
        // passing the list it will belong to.
        Constructor<?> entryConstructor = entryKlass.getConstructor(sllKlass);
        Assert.assertEquals("Your SingleLinkedList class should not change head's declaration.",
                            "edu.buffalo.cse116.SingleLinkedList$Entry", entryKlass.getName());

        fields = entryKlass.getDeclaredFields();
        // Three declared fields are expected, but only element and next are looked up by name
        // below.
        Assert.assertEquals("You should not add any fields to the Entry class. This class's field count:",
                            3, fields.length);
        // The catch turns a NoSuchFieldException into a readable failure; a failed assertEquals
        // throws AssertionError, which is not an Exception, so it passes through with its own
        // message.
        try {
            elementField = entryKlass.getDeclaredField("element");
            elementField.setAccessible(true);
            // Object is the expected type because the generic element type erases to Object at
            // runtime.
            Assert.assertEquals("Entry's element field should be of the generic type",
                                Object.class, elementField.getType());
        } catch(Exception e) {
            Assert.fail("Your Entry class should still define a field named \"element\"");
        }
        
        try {
            nextField = entryKlass.getDeclaredField("next");
            nextField.setAccessible(true);
            Assert.assertEquals("Entry's next field should have Entry as its type",
                                entryKlass, nextField.getType());
        } catch(Exception e) {
            Assert.fail("Your Entry class should still define a field named \"next\"");
        }
        
        // No entries are attached to this list, so it serves as the empty case.
        testeeInt = new SingleLinkedList<>();
        
        testeeString = new SingleLinkedList<>();
        // the fields were made accessible above,
        // so list entries can be built directly
        Object stringListHead = entryConstructor.newInstance(testeeString);
        elementField.set(stringListHead, "Head node!");
        headField.set(testeeString, stringListHead);
        
        
        testeeChar = new SingleLinkedList<>();
        charListEntrys = new Object[5];
        
        // Each entry is created, linked from the previous entry's next, and then given its
        // element; the last entry's next is never set.
        charListEntrys[0] = entryConstructor.newInstance(testeeChar);
        elementField.set(charListEntrys[0], 'A');
        
        charListEntrys[1] = entryConstructor.newInstance(testeeChar);
        nextField.set(charListEntrys[0], charListEntrys[1]);
        elementField.set(charListEntrys[1], 'B');
        
        charListEntrys[2] = entryConstructor.newInstance(testeeChar);
        nextField.set(charListEntrys[1], charListEntrys[2]);
        elementField.set(charListEntrys[2], 'C');
        
        charListEntrys[3] = entryConstructor.newInstance(testeeChar);
        nextField.set(charListEntrys[2], charListEntrys[3]);
        // null is a valid element
        elementField.set(charListEntrys[3], null);
        
        charListEntrys[4] = entryConstructor.newInstance(testeeChar);
        nextField.set(charListEntrys[3], charListEntrys[4]);
        elementField.set(charListEntrys[4], 'A');
        
        // The head is assigned last, after the whole chain is linked.
        headField.set(testeeChar, charListEntrys[0]);
	}
	
//----------------------------------------------------------------------------//
//-------------------------------- size() method -----------------------------//
//----------------------------------------------------------------------------//
	
	
	// Order of execution shouldn't matter
	@Test // Declaring a method with JUnit's @Test annotation declares a test
	public final void testSizeEmpty() {
	    // testeeInt was created empty
	    
		int size = testeeInt.size();
		// An empty list must report 0.
		Assert.assertEquals("size() should return 0 when the SingleLinkedList is empty!", 0, size);
	}
	
	@Test
	public final void testSizeOne() 
	 throws IllegalArgumentException, IllegalAccessException {
	    
	    // The head is captured before size() runs, so checkTesteeString can confirm afterwards
	    // that it is the same object.
	    Object listHead = headField.get(testeeString);
	    
	    
		int size = testeeString.size();
		Assert.assertEquals("size() should return 1 when the SingleLinkedList contains a single element (and, thus, only one Entry)!", 1, size);
		
		checkTesteeString("size()", listHead);
	}
	
	@Test
    public final void testSizeMany()
     throws IllegalArgumentException, IllegalAccessException {
        
	    int size = testeeChar.size();
	    // Both branches assert the same expected value of 5 (charListEntrys.length); only the
	    // failure message differs.
	    if (size == 4) { // traversal most likely stopped at the null element
	        Assert.assertEquals("size() should remember that null is a valid element "
	                             + "and only stop its traversal when the ENTRY is null!", charListEntrys.length, size);
	    } else {
	        Assert.assertEquals("size() should return 5 when the SingleLinkedList contains 5 elements (and, thus, 5 Entry instances)!", charListEntrys.length, size);
	    }
	    
	    Object newHead = headField.get(testeeChar);
	    
	    
        checkTesteeChar("size()", newHead);
	}
	
	/**
	 * Walks the five fixture entries by index. It asserts that head is still entry 0, that each
	 * element is still A, B, C, null, A, and that each next still points to the following entry,
	 * with the last next null. assertSame catches a replaced entry even when its contents are
	 * equal.
	 */
	private void checkTesteeChar(String method, Object newHead) 
	 throws IllegalAccessException {
        
	    Assert.assertSame(method + " should not be doing anything which changes the head field.",
                          charListEntrys[0], newHead);
	    
        Character element = (Character) elementField.get(charListEntrys[0]);
        Assert.assertEquals(method + " should not reassign the head Entry's element field.",
                            Character.valueOf('A'), element);
        Object next = nextField.get(charListEntrys[0]);
        Assert.assertSame(method + " should use a variable to run the traversal " +
                                   "and not modify an Entry's next field.",
                          charListEntrys[1], next);
        
        element = (Character) elementField.get(charListEntrys[1]);
        Assert.assertEquals(method + " should not reassign an Entry's element field.",
                            Character.valueOf('B'), element);
        next = nextField.get(charListEntrys[1]);
        Assert.assertSame(method + " should use a variable to run the traversal " +
                                   "and not modify an Entry's next field.",
                          charListEntrys[2], next);
        
        element = (Character) elementField.get(charListEntrys[2]);
        Assert.assertEquals(method + " should not reassign an Entry's element field.",
                            Character.valueOf('C'), element);
        next = nextField.get(charListEntrys[2]);
        Assert.assertSame(method + " should use a variable to run the traversal " +
                                   "and not modify an Entry's next field.",
                          charListEntrys[3], next);
        
        element = (Character) elementField.get(charListEntrys[3]);
        // Entry 3 holds the null element, so the check here is assertNull and not an equality
        // test.
        Assert.assertNull(method + " should not reassign an Entry's element field.", element);
        next = nextField.get(charListEntrys[3]);
        Assert.assertSame(method + " should use a variable to run the traversal " +
                                   "and not modify an Entry's next field.",
                          charListEntrys[4], next);
        
        element = (Character) elementField.get(charListEntrys[4]);
        Assert.assertEquals(method + " should not reassign an Entry's element field.",
                            Character.valueOf('A'), element);
        next = nextField.get(charListEntrys[4]);
        Assert.assertNull(
                method + " should use a variable to run the traversal " +
                         "and not modify an Entry's next field.", next);
      
    }
	
//----------------------------------------------------------------------------//
//-------------------------------- get(int) method ---------------------------//
//----------------------------------------------------------------------------//
	
	@Test
    public final void testGetIllegal() {
	    
	    // In each block, a call that returns normally reaches Assert.fail. That throws
	    // AssertionError, which the IndexOutOfBoundsException catch does not handle, so the test
	    // fails; any other exception type also escapes and errors the test.
	    try {
	        // Tests illegal indexing into empty SLL
	        testeeInt.get(0);
	        Assert.fail("get() should thrown an exception if the index is greater than or equal to the "
	                     + "list size");
	        
	    } catch (IndexOutOfBoundsException e) {
	        // pass! do nothing
	    }
	    
        try {
            // Tests illegal indexing into nonempty SLL
            testeeChar.get(-3);
            Assert.fail("get() should thrown an exception if the index is less than 0");
            
        } catch (IndexOutOfBoundsException e) {
            // pass! do nothing
        }
        
	    // Index 2 is past the end of the one-entry String list, whose only valid index is 0.
	    try {
            // Tests indexing into SLL of size 1 out of bounds
            testeeString.get(2);
            Assert.fail("get() should thrown an exception if the index is greater than or equal to the "
                         + "list size");
        } catch (IndexOutOfBoundsException e) {
            // pass! do nothing
        }
	    
        // Index 5 equals the size of the five-entry list, so it is the first index out of range.
        try {
            // Tests indexing into large SLL out of bounds
            testeeChar.get(5);
            Assert.fail("get() should thrown an exception if the index is greater than or equal to the "
                         + "list size");
        } catch (IndexOutOfBoundsException e) {
            // pass! do nothing
        }
	}
	
	@Test
	public final void testGetZero() 
	 throws IllegalArgumentException, IllegalAccessException {
	    
	    // The head is captured before get(0) so the helper can check its identity afterwards.
	    Object listHead = headField.get(testeeString);
	    
        String retVal = testeeString.get(0);
        
        Assert.assertEquals("get() should return head's element when get(0) is called", "Head node!", retVal);
        
        checkTesteeString("get()", listHead);
	}
	
	/**
	 * Takes the head seen before the call and checks that head is still that object, its element
	 * is still "Head node!", and its next is still null.
	 */
	private void checkTesteeString(String method, Object listHead)
	 throws IllegalAccessException {
	 // assume head is only list member, no need to traverse
	    
        Object newHead = headField.get(testeeString);
        
        Assert.assertSame(method + " should not change the head field.",
                          listHead, newHead);
        
        String headsElement = (String) elementField.get(listHead);
        Assert.assertEquals(method + " should not change head's element.", "Head node!", headsElement);
        Object headsNext = nextField.get(listHead);
        // A next that is no longer null would mean the call linked a new entry or otherwise
        // changed the one-entry list.
        Assert.assertNull(method + " should not modify any Entry's next field.", headsNext);
    }
	
	/**
	 * The list is rechecked after each get, so a get that alters the list fails before the next
	 * index is tested.
	 */
	@Test
	public final void testGetNonZero() 
	 throws IllegalArgumentException, IllegalAccessException {
	    
	    // testeeChar has list A->B->C->null->A
        Character retVal = testeeChar.get(1);
        Assert.assertEquals("get() should return node-after-head's element when get(1) is called",
                            Character.valueOf('B'), retVal);
        
        Object newHead = headField.get(testeeChar);
        checkTesteeChar("get()", newHead);
        
        retVal = testeeChar.get(2);
        Assert.assertEquals("get() should return correct element when get(2) is called",
                            Character.valueOf('C'), retVal);
        
        newHead = headField.get(testeeChar);
        checkTesteeChar("get()", newHead);
        
        retVal = testeeChar.get(3);
        // Index 3 holds the null element, so get must return null there rather than throw or skip
        // the entry.
        Assert.assertNull("get() should return correct element (even if it is null) when get(3) is called", retVal);
        
        newHead = headField.get(testeeChar);
        checkTesteeChar("get()", newHead);
        
        // Index 4 lies past the null element, so reaching the correct A shows the traversal
        // followed next links past an entry whose element is null.
        retVal = testeeChar.get(4);
        Assert.assertEquals("get() should return correct element (even if a prior node has a null element) when get(4) is called"
                            , Character.valueOf('A'), retVal);
        
        newHead = headField.get(testeeChar);
        checkTesteeChar("get()", newHead);
	}
}
