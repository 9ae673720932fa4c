package edu.buffalo.cse116;

/**
 * A list whose entries are linked to both the entry before and the entry after them.
 * 
 * @param <E> The type of data held in the list.
 */
public class DoublyLinkedList<E> {

	/** The first entry, or null when the list is empty. */
	private Entry<E> head;
	/** The last entry, or null when the list is empty. */
	private Entry<E> tail;
	/** The number of entries in the list. */
	private int size;

	/**
	 * Adds a new entry at the front of the list; on an empty list it is also the tail.
	 * @param elem the new entry's content.
	 */
	void addToFront(E elem) {
		Entry<E> entry = new Entry<E>(elem);
		// On an empty list head is null, so the new entry's next stays null.
		entry.setNext(head);
		if (head == null) {
			tail = entry;
		} else {
			head.setPrevious(entry);
		}
		head = entry;
		size++;
	}

	/**
	 * Links a new entry both ways between two adjacent entries of the list.
	 * @param prior the entry that will precede the new one.
	 * @param elem the new entry's content.
	 * @param next the entry that will follow the new one.
	 */
	void addBetween(Entry<E> prior, E elem, Entry<E> next) {
		// prior and next must be adjacent, non-null entries. head and tail are never changed here,
		// so this cannot add at either end.
		Entry<E> entry = new Entry<E>(elem);
		entry.setPrevious(prior);
		entry.setNext(next);
		prior.setNext(entry);
		next.setPrevious(entry);
		size++;
	}
}
