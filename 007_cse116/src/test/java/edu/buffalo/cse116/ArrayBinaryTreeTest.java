/*
 * Checks the index arithmetic of ArrayBinaryTree's nodeExists, leftChild and parent. All three are
 * reached through reflection, so they can be called whatever their declared access. Before each
 * test, setUp looks up the store and size fields and the three methods, builds a fresh tree,
 * writes twelve strings straight into its backing array and sets size to match. Each test then
 * calls one method on chosen indices and compares the result with the parallel expectation tables.
 * It then re-reads the store to confirm the call left the array's length and the populated slots
 * unchanged.
 */
package edu.buffalo.cse116;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;

public class ArrayBinaryTreeTest {
	
	/**
	 * Slots of the backing array that setUp fills. Position i here lines up with position i in the
	 * three tables below, so each i describes one node. Slot 5 stays empty, so node 2 has no left
	 * child, while 20 and 21 hang below 9 and 10.
	 */
	private static final int[] ELEMENT_INDEX = {
		0,
		1,
		2,
		3,
		4,
		6,
		7,
		8,
		9,
		10,
		20,
		21
		};
		
		/**
		 * Strings written into the slots listed in ELEMENT_INDEX, in the same order. The tests
		 * compare store entries against these to detect any write made by the method under test.
		 */
		private static final String[] ELEMENT_VALUE = {
			"h", /* 0 */
			"g",
			"i",
			"c", /* 3 */
			"f", /* 4 */
			"j", /* 6 */
			"a", /* 7 */
			"b",
			"d",
			"e",
			"Why be consistent?", /* 20 */
			"k" /* 4*5+1 = 21 */
			};
		
		/**
		 * Expected leftChild result for each node in ELEMENT_INDEX, taken from slot 2i+1. A null
		 * marks either an empty slot or, for 20 and 21, a slot past the 31-entry array. For
		 * example, node 4 maps to 2*4+1 = 9, which holds "d".
		 */
		private static final String[] LEFT_VALUE = {
			"g", /* 2*0 + 1 */
			"c", /* 2*1 + 1 */
			null, /* 2*2+1 = 5 null entry */
			"a", /* 2*3+1 = 7 */
			"d", /* 2*4+1 = 9 */
			null, /* 2*6+1 = 13 */
			null, /* 2*7+1 = 15 */
			null, /* 2*8+1 = 17 */
			null, /* 2*9+1 = 19 null entry*/
			"k", /* 2*10+1 = 21 */
			null, /* 2*20+1 = 41, off end of store array */
			null /* 2*21+1 = 43, off end of store array */
			};
		
		/**
		 * Expected parent result for each node, taken from slot (i-1)/2 with Java's truncating
		 * integer division, so both children of a node share its entry. For example, 20 gives 19/2
		 * = 9 ("d") and 21 gives 20/2 = 10 ("e"). The root at 0 has no parent and is the only
		 * null.
		 */
		private static final String[] PARENT_VALUE = {
			null, /* no parent */
			"h", /* (1-1)/2 */
			"h", /* (2-1)/2 */
			"g", /* (3-1)/2 */
			"g", /* (4-1)/2 */
			"i", /* (6-1)/2 */
			"c", /* (7-1)/2 */
			"c", /* (8-1)/2 */
			"f", /* (9-1)/2 */
			"f", /* (10-1)/2 */
			"d", /* (20-1)/2 */
			"e", /* (21-1)/2 */
			};
	
	/**
	 * Reflective handles resolved in setUp. Because setAccessible is called on each, the tests can
	 * read and write these members and call the methods regardless of their declared access.
	 */
	private Field storeField;
	private Field sizeField;
	private Method nodeExistsMethod;
	private Method leftChildMethod;
	private Method parentMethod;
	
	/**
	 * Rebuilt by setUp before every test, so changes one test makes to the store cannot carry over
	 * into the next.
	 */
	private ArrayBinaryTree<String> instance;
	
	@Test
	public void testNodeExistsValid() throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		for(int i = 0; i < ELEMENT_INDEX.length; i++) {
			assertTrue("nodeExists() should return true when an element is in the backing store at that index ("+ELEMENT_INDEX[i]+")", nodeExists(instance, ELEMENT_INDEX[i]));
			
			/* Check to make certain nothing has changed in the backing store.*/
			Comparable<?>[] backingStore = getStore(instance);
			// Re-reading the field after the call catches a method that replaced or resized the
			// array. Only the twelve populated slots are compared entry by entry afterwards.
			assertNotNull("nodeExists() should not make any assignments to store.", backingStore);
			assertEquals("nodeExists() should not make any assignments to store.", 31, backingStore.length);
			
			for(int j = 0; j < ELEMENT_INDEX.length; j++) {
				assertEquals("nodeExists() should not make any assignments to the entries in store. At index "+ELEMENT_INDEX[j], ELEMENT_VALUE[j], backingStore[ELEMENT_INDEX[j]]);
			}
		}
	}
	
	@Test
	public void testNodeExistsNullEntry() throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// Walks slots 11 through 30, the tail of the array, skipping 20 and 21 because setUp
		// filled them. Every remaining slot holds null and must report false.
		for(int i = 11; i < 31; i++) {
			if((i == ELEMENT_INDEX[10]) || (i == ELEMENT_INDEX[11]))
				continue;
			
			assertFalse("nodeExists() should return false when backing store has null at a given index ("+i+")", nodeExists(instance, i));
			
			/* Check to make certain nothing has changed in the backing store.*/
			Comparable<?>[] backingStore = getStore(instance);
			assertNotNull("nodeExists() should not make any assignments to store.", backingStore);
			assertEquals("nodeExists() should not make any assignments to store.", 31, backingStore.length);
			
			for(int j = 0; j < ELEMENT_INDEX.length; j++) {
				assertEquals("nodeExists() should not make any assignments to the entries in store. At index "+ELEMENT_INDEX[j], ELEMENT_VALUE[j], backingStore[ELEMENT_INDEX[j]]);
			}
		}
	}
	
	@Test
	public void testNodeExistsNoEntry() throws IllegalAccessException, IllegalArgumentException {
		try {
			// 31 equals the array length, the first index that cannot be read, so a plain array
			// access here would throw.
			assertFalse("nodeExists() should return false alled with an index equal to the backing store size (31)", nodeExists(instance, 31));
		
			/* Check to make certain nothing has changed in the backing store.*/
			Comparable<?>[] backingStore = getStore(instance);
			assertNotNull("nodeExists() should not make any assignments to store.", backingStore);
			assertEquals("nodeExists() should not make any assignments to store.", 31, backingStore.length);
			
			for(int j = 0; j < ELEMENT_INDEX.length; j++) {
				assertEquals("nodeExists() should not make any assignments to the entries in store. At index "+ELEMENT_INDEX[j], ELEMENT_VALUE[j], backingStore[ELEMENT_INDEX[j]]);
			}
		} catch(InvocationTargetException ioobe) {
			// Reflection wraps any exception thrown inside nodeExists in
			// InvocationTargetException, so this catch is how an out-of-bounds access surfaces. It
			// is turned into a failure with a specific message instead of a test error.
			fail("nodeExists() should return false (rather than create an IndexOutOfBoundsException) when called with an index equal to the backing store size (31).");
		}
		
		try {
			// 35 lies further past the end, so the index must be rejected by a range check rather
			// than only by matching the exact length.
			assertFalse("nodeExists() should return false alled with an index larger than the backing store size (35)", nodeExists(instance, 35));
			
			/* Check to make certain nothing has changed in the backing store.*/
			Comparable<?>[] backingStore = getStore(instance);
			assertNotNull("nodeExists() should not make any assignments to store.", backingStore);
			assertEquals("nodeExists() should not make any assignments to store.", 31, backingStore.length);
			
			for(int j = 0; j < ELEMENT_INDEX.length; j++) {
				assertEquals("nodeExists() should not make any assignments to the entries in store. At index "+ELEMENT_INDEX[j], ELEMENT_VALUE[j], backingStore[ELEMENT_INDEX[j]]);
			}
		} catch(InvocationTargetException ioobe) {
			fail("nodeExists() should return false (rather than create an IndexOutOfBoundsException) when called with an index larger than the backing store size (35).");
		}
	}
	
	@Test
	public void testLeftChildValid() throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		for(int i = 0; i < ELEMENT_INDEX.length; i++) {
			// Nodes whose left slot is empty or beyond the array are left to the two tests below.
			if (null == LEFT_VALUE[i]) 
				continue;
			
			assertEquals("leftChild() should return element from backing store's entry where the left child exists (idx was "+ELEMENT_INDEX[i]+")", LEFT_VALUE[i], leftChild(instance, ELEMENT_INDEX[i]));
			
			/* Check to make certain nothing has changed in the backing store.*/
			Comparable<?>[] backingStore = getStore(instance);
			assertNotNull("leftChild() should not make any assignments to store.", backingStore);
			assertEquals("leftChild() should not make any assignments to store.", 31, backingStore.length);
			
			for(int j = 0; j < ELEMENT_INDEX.length; j++) {
				assertEquals("leftChild() should not make any assignments to the entries in store. At index "+ELEMENT_INDEX[j], ELEMENT_VALUE[j], backingStore[ELEMENT_INDEX[j]]);
			}
		}
	}
	
	
	@Test
	public void testLeftChildNullEntry() throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		for(int i = 0; i < ELEMENT_INDEX.length; i++) {
			// Keeps only the nodes whose expected left child is null. Nodes 2, 6, 7, 8 and 9 map
			// to empty slots 5, 13, 15, 17 and 19. Nodes 20 and 21 map to 41 and 43, past the
			// array.
			if (null != LEFT_VALUE[i]) 
				continue;
			
			assertNull("leftChild() should return null when the backing store has a null at the entry where the left child should appear (idx was "+ELEMENT_INDEX[i]+")", leftChild(instance, ELEMENT_INDEX[i]));
			
			/* Check to make certain nothing has changed in the backing store.*/
			Comparable<?>[] backingStore = getStore(instance);
			assertNotNull("leftChild() should not make any assignments to store.", backingStore);
			assertEquals("leftChild() should not make any assignments to store.", 31, backingStore.length);
			
			for(int j = 0; j < ELEMENT_INDEX.length; j++) {
				assertEquals("leftChild() should not make any assignments to the entries in store. At index "+ELEMENT_INDEX[j], ELEMENT_VALUE[j], backingStore[ELEMENT_INDEX[j]]);
			}
		}
	}
	
	@Test
	public void testLeftChildNoEntry() throws IllegalAccessException, IllegalArgumentException {
		try {
			// 20 is a populated node whose left slot, 2*20+1 = 41, lies beyond the 31 entries.
			assertNull("leftChild() should return null when called with an index whose left child is beyond the bounds of the backing store (20 so left child of 41)", leftChild(instance, 20));
			
			/* Check to make certain nothing has changed in the backing store.*/
			Comparable<?>[] backingStore = getStore(instance);
			assertNotNull("leftChild() should not make any assignments to store.", backingStore);
			assertEquals("leftChild() should not make any assignments to store.", 31, backingStore.length);
			
			for(int j = 0; j < ELEMENT_INDEX.length; j++) {
				assertEquals("leftChild() should not make any assignments to the entries in store. At index "+ELEMENT_INDEX[j], ELEMENT_VALUE[j], backingStore[ELEMENT_INDEX[j]]);
			}
		} catch(InvocationTargetException ioobe) {
			// As with nodeExists, an exception raised inside leftChild arrives wrapped by
			// reflection and is reported as a failure here.
			fail("leftChild() should return null (rather than create an IndexOutOfBoundsException) when called with an index whose left child is beyond the bounds of the backing store (20 so left child of 41).");
		}
		
		try {
			// 15 is an empty slot whose left index, 2*15+1 = 31, is exactly the array length, the
			// first out-of-range position. leftChild must still answer null for it.
			assertNull("leftChild() should return null when called with an index whose left child is beyond the bounds of the backing store (15 so left child of 31)", leftChild(instance, 15));
			
			/* Check to make certain nothing has changed in the backing store.*/
			Comparable<?>[] backingStore = getStore(instance);
			assertNotNull("leftChild() should not make any assignments to store.", backingStore);
			assertEquals("leftChild() should not make any assignments to store.", 31, backingStore.length);
			
			for(int j = 0; j < ELEMENT_INDEX.length; j++) {
				assertEquals("leftChild() should not make any assignments to the entries in store. At index "+ELEMENT_INDEX[j], ELEMENT_VALUE[j], backingStore[ELEMENT_INDEX[j]]);
			}
		} catch(InvocationTargetException ioobe) {
			fail("leftChild() should return null (rather than create an IndexOutOfBoundsException) when called with an index whose left child is beyond the bounds of the backing store (15 so left child of 31).");
		}
	}
	
	@Test
	public void testParentValid() throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		for(int i = 0; i < ELEMENT_INDEX.length; i++) {
			// Skips the root, whose null parent is checked separately in testNoParent.
			if (null == PARENT_VALUE[i]) 
				continue;
			
			// For a node at i the expected value sits at (i-1)/2. For example, index 8 gives 7/2 =
			// 3, which holds "c".
			assertEquals("parent() should return element from backing store's entry where the entry was not the root (idx was "+ELEMENT_INDEX[i]+")", PARENT_VALUE[i], parent(instance, ELEMENT_INDEX[i]));
			
			/* Check to make certain nothing has changed in the backing store.*/
			Comparable<?>[] backingStore = getStore(instance);
			assertNotNull("parent() should not make any assignments to store.", backingStore);
			assertEquals("parent() should not make any assignments to store.", 31, backingStore.length);
			
			for(int j = 0; j < ELEMENT_INDEX.length; j++) {
				assertEquals("parent() should not make any assignments to the entries in store. At index "+ELEMENT_INDEX[j], ELEMENT_VALUE[j], backingStore[ELEMENT_INDEX[j]]);
			}
		}
	}
	
	@Test
	public void testNoParent() throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
			// ELEMENT_INDEX[0] is 0, and (0-1)/2 truncates to 0 in Java. The formula alone would
			// point back at the root itself ("h"), so null is only returned if the root is handled
			// as its own case.
			assertNull("parent() should return null when root index is passed in", parent(instance, ELEMENT_INDEX[0]));
			
			/* Check to make certain nothing has changed in the backing store.*/
			Comparable<?>[] backingStore = getStore(instance);
			assertNotNull("parent() should not make any assignments to store.", backingStore);
			assertEquals("parent() should not make any assignments to store.", 31, backingStore.length);
			
			for(int j = 0; j < ELEMENT_INDEX.length; j++) {
				assertEquals("parent() should not make any assignments to the entries in store. At index "+ELEMENT_INDEX[j], ELEMENT_VALUE[j], backingStore[ELEMENT_INDEX[j]]);
			}
	}
	
	/**
	 * Writes the int field directly, bypassing the tree's own insertion code. setInt needs a field
	 * that accepts an int value.
	 */
	public void setSize(final ArrayBinaryTree<String> tree, final int newSize) 
throws IllegalArgumentException, IllegalAccessException {
    this.sizeField.setInt(tree, newSize);
  }

  /**
   * Field.get returns the tree's own array reference, so writes made through the result in setUp
   * land in the tree itself.
   */
  public Comparable<?>[] getStore(final ArrayBinaryTree<String> tree) 
throws IllegalArgumentException, IllegalAccessException {
    return (Comparable<?>[]) this.storeField.get(tree);
  }
  
  public boolean nodeExists(final ArrayBinaryTree<String> tree, final int idx) 
throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
    // invoke receives the index boxed as an Integer and returns the result boxed, and the cast
    // unboxes it to boolean. Exceptions thrown by the target arrive wrapped in
    // InvocationTargetException.
    return (boolean) this.nodeExistsMethod.invoke(tree, idx);
  }
  
  public String leftChild(final ArrayBinaryTree<String> tree, final int idx) 
throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
    // The cast requires leftChild to return a String or null, matching the String entries setUp
    // stores.
    return (String) this.leftChildMethod.invoke(tree, idx);
  }
  
  public String parent(final ArrayBinaryTree<String> tree, final int idx) 
throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
    return (String) this.parentMethod.invoke(tree, idx);
  }

  @Before
  public void setUp() throws IllegalArgumentException, IllegalAccessException {
    final Class<?> arrayBinaryTreeKlass = ArrayBinaryTree.class;
    
    try {
      // getDeclaredField finds only fields declared in ArrayBinaryTree itself, whatever their
      // access, and throws if the name is absent. The checks that follow demand an array whose
      // component type is exactly Comparable.
      this.storeField = arrayBinaryTreeKlass.getDeclaredField("store");
      assertTrue("ArrayBinaryTree class should not have its fields changed -- \"store\" is not available as the backing store.", this.storeField.getType().isArray());
      assertEquals("ArrayBinaryTree class should not have its fields changed -- \"store\" is not available as the backing store.", Comparable.class, this.storeField.getType().getComponentType());
      this.storeField.setAccessible(true);
    } catch(Exception e) {
      // catch(Exception) does not trap the AssertionError thrown by the two checks above, so a
      // wrong field type fails with the assertion's own message. Only a lookup or access exception
      // reaches this line.
      fail("ArrayBinaryTree class should not have its fields changed -- \"store\" is not available as the backing store.");
    }
    
  try {
      this.sizeField = arrayBinaryTreeKlass.getDeclaredField("size");
      this.sizeField.setAccessible(true);
    } catch(Exception e) {
      fail("ArrayBinaryTree class should not have its fields changed -- \"size\" is not available to record the size.");
    }
    
  try {
      // The lookup needs a method taking exactly one primitive int parameter; a method declared
      // with Integer would not match.
      this.nodeExistsMethod = arrayBinaryTreeKlass.getDeclaredMethod("nodeExists", int.class);
      this.nodeExistsMethod.setAccessible(true);
    } catch(Exception e) {
      fail("ArrayBinaryTree class still needs the nodeExists(int) method");
    }
    
    try {
      this.leftChildMethod = arrayBinaryTreeKlass.getDeclaredMethod("leftChild", int.class);
      this.leftChildMethod.setAccessible(true);
    } catch(Exception e) {
      fail("ArrayBinaryTree class still needs the leftChild(int) method");
    }
    
    try {
      this.parentMethod = arrayBinaryTreeKlass.getDeclaredMethod("parent", int.class);
      this.parentMethod.setAccessible(true);
    } catch(Exception e) {
      fail("ArrayBinaryTree class still needs the parent(int) method");
    }
    
    // The tests assume a new tree starts with a 31-slot store, indices 0 to 30, which is large
    // enough for the highest filled index, 21.
    this.instance = new ArrayBinaryTree<>();
    
    /* setup the backing store with values such that the nodes have the right relationships.*/
    final Comparable<?>[] backingStore = getStore(this.instance);
    // Values go straight into the array, so the tables alone fix the tree's shape. Afterwards size
    // is set to 12, the number of filled slots, so the recorded count agrees with the contents.
    for(int i = 0; i < ELEMENT_INDEX.length; i++)
      backingStore[ELEMENT_INDEX[i]] = ELEMENT_VALUE[i];
    
    /* And declare that the backing store has that many elements in it.*/
    setSize(this.instance, ELEMENT_INDEX.length);
  }
}
