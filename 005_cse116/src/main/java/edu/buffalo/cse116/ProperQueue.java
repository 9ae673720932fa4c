package edu.buffalo.cse116;

/**
 * A first-in, first-out queue of linked entries: elements join at the tail and leave from the
 * head.
 */
public class ProperQueue<E> {

    /** The front entry, or null when the queue is empty. */
    private Entry<E> head;
    /** The rear entry, or null when the queue is empty. */
    private Entry<E> tail;
    /** The number of elements in the queue. */
    private int size;

    /**
     * Adds an element at the rear of the queue.
     */
    public void enqueue(E elem) {
        Entry<E> entry = new Entry<E>(elem);
        // A null tail means the queue is empty, so the new entry also becomes head.
        if (tail == null) {
            head = entry;
        } else {
            tail.setNext(entry);
        }
        tail = entry;
        size++;
    }

    /**
     * Returns the front element without removing it.
     * @throws EmptyQueueException when the queue is empty.
     */
    public E peek() {
        if (head == null) {
            throw new EmptyQueueException("peek() called on an empty queue");
        }
        return head.getElement();
    }

    /**
     * Removes and returns the front element.
     * @throws EmptyQueueException when the queue is empty.
     */
    public E dequeue() {
        // peek() throws on an empty queue before head is touched, so a failed dequeue changes
        // nothing.
        E retVal = peek();
        head = head.getNext();
        // When the last entry leaves, tail must go too. Otherwise the next enqueue would link onto
        // the removed entry while head stayed null.
        if (head == null) {
            tail = null;
        }
        size--;
        return retVal;
    }
}
