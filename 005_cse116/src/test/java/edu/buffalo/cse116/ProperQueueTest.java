/*
 * JUnit 4 tests for the generic queue ProperQueue that check both what its methods return and the
 * internal linked state they leave behind. Before each test, setUp builds fresh Integer and String
 * queues and opens the head, tail and size fields through reflection. The helpers read those
 * fields so a test can walk the Entry chain from head via getNext, compare the last node with tail
 * by identity, and check size. The cases run from empty-queue exceptions, through a single element
 * under peek and dequeue, to a long enqueue, dequeue and re-enqueue sequence that checks
 * first-in-first-out order after every step.
 */
package edu.buffalo.cse116;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

public class ProperQueueTest {

    /**
     * Replaced before every test by setUp, so no queue state carries over from one test to the
     * next.
     */
    private ProperQueue<Integer> intQueue;
    private ProperQueue<String> stringQueue;
    /**
     * Reflective handles set in setUp; the helpers below need them, so they must not be called
     * before setUp has run.
     */
    private Field headField;
    private Field tailField;
    private Field sizeField;

    /**
     * Field.get returns Object, so the cast is unchecked and a head field of another type would
     * fail only where the result is used.
     */
    private <T> Entry<T> getFrontNode(ProperQueue<T> q)
            throws IllegalArgumentException, IllegalAccessException {

        @SuppressWarnings("unchecked")
        Entry<T> retval = (Entry<T>) this.headField.get(q);
        return retval;
    }

    /**
     * Tests compare this node with a walked node by identity, so it must be the very object at the
     * end of the chain.
     */
    private <T> Entry<T> getRearNode(ProperQueue<T> q)
            throws IllegalArgumentException, IllegalAccessException {

        @SuppressWarnings("unchecked")
        Entry<T> retval = (Entry<T>) this.tailField.get(q);
        return retval;
    }

    /**
     * Field.get boxes a primitive field, so the Integer cast works whether size is declared int or
     * Integer.
     */
    private int getCount(ProperQueue<?> stack)
            throws IllegalArgumentException, IllegalAccessException {

        return (Integer) this.sizeField.get(stack);
    }

    /**
     * getDeclaredField throws NoSuchFieldException if ProperQueue has no field of that exact name,
     * which fails every test at setup.
     */
    @Before
    public void setUp() throws Exception {
        this.intQueue = new ProperQueue<Integer>();
        this.stringQueue = new ProperQueue<String>();
        this.tailField = ProperQueue.class.
                getDeclaredField("tail");
        // setAccessible lets get read the field even when it is private; without it get would
        // throw IllegalAccessException.
        this.tailField.setAccessible(true);
        this.headField = ProperQueue.class.
                getDeclaredField("head");
        this.headField.setAccessible(true);
        this.sizeField = ProperQueue.class.getDeclaredField("size");
        this.sizeField.setAccessible(true);
    }

    /*
     * Odd-ball cases: dequeue-ing and peek-ing an empty Queue.
     * @pre head,tail are null.
     */
    @Test(expected = EmptyQueueException.class)
    public void testDequeWhenEmpty() {
        // Nothing was enqueued, so the test passes only if dequeue throws EmptyQueueException; a
        // normal return or any other exception fails it.
        this.intQueue.dequeue();
    }

    @Test(expected = EmptyQueueException.class)
    public void testPeekWhenEmpty() {
        this.intQueue.peek();
    }

    /*
     * Ensure that adding an element results in single element in the Queue.
     * Ensure that adding an element and calling peek() has the right effect.
     * @pre head/tail  are null.
     */
    @Test
    public void testPeekWithOneElement() throws
            IllegalArgumentException, IllegalAccessException {

        final int ADDED_INTEGER = 45;
        this.intQueue.enqueue(45);
        // peek must hand back the element without removing it, which the head, tail and size
        // checks below confirm.
        int element = this.intQueue.peek();
        assertEquals("Queue contains single element, but peek() does not return it",
                45, element);
        Entry<Integer> trav = this.getFrontNode(this.intQueue);

        assertNotNull("Called peek() and it is now null!", trav);
        // With a single element, head and tail must be the same node object, hence assertSame
        // rather than assertEquals.
        assertSame("Called peek() and head or tail changed", trav,
                this.getRearNode(this.intQueue));
        element = trav.getElement();
        assertEquals("After calling peek(), the head node's element is not the element added!",
                45, element);
        assertEquals("peek() changed the size of the stack!",
                1, this.getCount(this.intQueue));
        // Getting more picky about what the method is allowed to affect.
        assertNull("peek() added nodes to the list?", trav.getNext());

        final String ADDED_STRING = "Good testing takes a lot of code to isolate each method.";
        // The same checks with a String element show that the generic queue behaves alike for
        // another element type.
        this.stringQueue.enqueue(ADDED_STRING);
        String str = this.stringQueue.peek();
        assertEquals("Queue contains single element, but peek() does not return it",
                "Good testing takes a lot of code to isolate each method.",
                str);
        Entry<String> sTrav = this.getFrontNode(this.stringQueue);
        assertNotNull("Called peek() and it is now null!", sTrav);
        assertSame("Called peek() and head or tail changed", sTrav,
                this.getRearNode(this.stringQueue));
        str = sTrav.getElement();
        assertEquals("After calling peek(), the head node's element is not the element added!",
                "Good testing takes a lot of code to isolate each method.",
                str);
        assertEquals("peek() changed the size of the stack!",
                1, this.getCount(this.stringQueue));
        // Getting more picky about what the method is allowed to affect.
        assertNull("peek() added nodes to the list?", sTrav.getNext());

    }

    /*
     * Ensure that removing the only element results in no elements in the queue.
     * @pre head,tail are null.
     * @post same as the pre-condition.
     */
    @Test
    public void testPopWithOneElement() throws
            IllegalArgumentException, IllegalAccessException {

        final int ANSWER_TO_LIFE_THE_UNIVERSE_AND_EVERYTHING = 42;
        this.intQueue.enqueue(ANSWER_TO_LIFE_THE_UNIVERSE_AND_EVERYTHING);
        // Removing the only element must return it and leave size 0 with both head and tail null;
        // a tail still pointing at the removed node fails the last check.
        int element = this.intQueue.dequeue();
        assertEquals("Queue contains single element, but dequeue() does not return it",
                42, element);
        assertEquals("Queue is not empty after dequeue-ing last element!",
                0, this.getCount(this.intQueue));
        assertNull("dequeue() wrecked the value of the head field!",
                this.getFrontNode(this.intQueue));
        assertNull("dequeue() wrecked the value of the tail field!",
                this.getRearNode(this.intQueue));

        final String ADDED_STRING = "This resembles your tests and is really not needed.";
        this.stringQueue.enqueue(ADDED_STRING);
        String sElement = this.stringQueue.dequeue();
        assertEquals("Queue contains single element, but dequeue() does not return it",
                "This resembles your tests and is really not needed.",
                sElement);
        assertEquals("Queue is not empty after dequeue-ing last element!",
                0, this.getCount(this.stringQueue));
        assertNull("dequeue() wrecked the value of the head field!",
                this.getFrontNode(this.stringQueue));
        assertNull("dequeue() wrecked the value of the tail field!",
                this.getRearNode(this.stringQueue));

    }

    /*
     * Enqueues many elements, dequeues them all, then enqueues them again,
     * checking the size, the order of the nodes and the head/tail nodes
     * after every step.
     * @pre head/tail are null.
     */
    @Test
    public void testAddAndRemoveMany() throws IllegalArgumentException,
            IllegalAccessException {

        // arbitrary test values
        final int[] dataAdded = {12, 23, 34, 45, 56, 67, 78, 89};
        int popped, element;
        Entry<Integer> trav;
        // add all the data
        // LOOP 1. enqueue
        for (int i = 0; i < dataAdded.length; i++) {
            // Each enqueue adds at the rear, so head must still hold dataAdded[0] (12) while size
            // grows to i + 1.
            this.intQueue.enqueue(dataAdded[i]);
            trav = this.getFrontNode(this.intQueue);
            assertNotNull("Added elements, but head is still null!", trav);
            element = trav.getElement();
            assertEquals("Front node's element is not the element added!",
                    dataAdded[0], element);
            assertEquals("Added " + i + " elements, but size is incorrect.",
                    i + 1, this.getCount(this.intQueue));

            // P_k
            for (int traverse = 0; traverse <= i; traverse++) {

                // Walks i + 1 nodes from head in order; for example, after i = 2 the chain must
                // read 12, 23, 34, with the 34 node being the tail object.
                assertEquals("Elements in Queue are in incorrect order",
                        dataAdded[traverse], trav.getElement().intValue());
                assertNotNull("Incorrect number of nodes on the list after adding "
                        + (i + 1) + " elements", trav);
                if (traverse == i) {
                    assertSame("Wrong node at the end of the queue",
                            trav, this.getRearNode(this.intQueue));
                }
                // After the walk trav must be null, proving the last node's next is null and no
                // extra nodes exist.
                trav = trav.getNext();

            } // end of for traverse
            assertNull("Too many nodes are on the list after adding "
                    + (i + 1) + " elements", trav);
        } // end for i -> enqueue
        // LOOP 2. removing objects
        for (int i = 0; i < dataAdded.length - 1; i++) {
            // Dequeues all but the last element, so the peek below never meets an empty queue; at
            // i = 0, dequeue returns 12, peek sees 23 and size is 7.
            popped = this.intQueue.dequeue();
            // Read right after dequeue so the walk below starts from the new front.
            trav = this.getFrontNode(this.intQueue);
            assertEquals("dequeue() returned the wrong element", dataAdded[i],
                    popped);

            element = this.intQueue.peek();
            assertEquals("first() returned the wrong element",
                    dataAdded[i + 1], element);
            assertEquals("Removed " + (dataAdded.length - i)
                            + " elements, but size is incorrect.",
                    dataAdded.length - (i + 1), this.getCount(this.intQueue));
            // p_k
            for (int traverse = i + 1; traverse < dataAdded.length; traverse++) {
                // The remaining nodes must be dataAdded[i + 1] through the end in order; after i =
                // 0 that is seven nodes, 23 through 89.
                element = trav.getElement();
                assertEquals("Elements on the stack are not in the correct order",
                        dataAdded[traverse], element);
                assertNotNull("Incorrect number of nodes on the list after removing "
                        + (i + 1) + " elements", trav);
                trav = trav.getNext();
            } // end of for
            // p_{k+1} trav made it to the end of the list and is null
            assertNull("Too many nodes are on the list after removing "
                    + (i + 1) + " elements", trav);

        } // end for -> dequeue

        // LOOP 3. remove last object
        popped = this.intQueue.dequeue();
        // Once the last element (89) is dequeued, head must be null and size 0.
        trav = this.getFrontNode(this.intQueue);
        assertEquals("dequeue() returned the wrong element",
                dataAdded[dataAdded.length - 1], popped);
        assertEquals("Removed all the elements, but size is incorrect.",
                0, this.getCount(this.intQueue));
        assertNull("Too many nodes are on the list after removing all the elements", trav);

        // LOOP 4. enqueue
        for (int i = 0; i < dataAdded.length; i++) {
            // Refilling the emptied queue with the same checks as the first loop catches state
            // left over from emptying it, such as a head or tail that was not reset.
            this.intQueue.enqueue(dataAdded[i]);
            trav = this.getFrontNode(this.intQueue);
            assertNotNull("Added elements, but head is still null!", trav);
            element = trav.getElement();
            assertEquals("Front node's element is not the element added!",
                    dataAdded[0], element);
            assertEquals("Added " + i + " elements, but size is incorrect.",
                    i + 1, this.getCount(this.intQueue));

            // P_k
            for (int traverse = 0; traverse <= i; traverse++) {

                assertEquals("Elements in Queue are in incorrect order",
                        dataAdded[traverse], trav.getElement().intValue());
                assertNotNull("Incorrect number of nodes on the list after adding "
                        + (i + 1) + " elements", trav);
                if (traverse == i) {
                    assertSame("Wrong node at the end of the queue",
                            trav, this.getRearNode(this.intQueue));
                }
                trav = trav.getNext();

            } // end of for traverse
            assertNull("Too many nodes are on the list after adding "
                    + (i + 1) + " elements", trav);
        } // end for enqueue


    }
}
