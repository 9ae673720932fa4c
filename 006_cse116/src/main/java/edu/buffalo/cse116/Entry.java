package edu.buffalo.cse116;

/**
 * This class represents one entry in the DoublyLinkedList. It contains a single element of the
 * list, as well as references to the prior and following entries.
 * 
 * @param <E> The type of data held in this particular Entry.
 *
 */
public class Entry<E> {
	
	/**
	 * Nodes carry no list reference, so head, tail and size are kept only by the owning list.
	 */
	private E element;
	/**
	 * Both links start null; a new entry is unlinked until the list or caller sets them.
	 */
	private Entry<E> next = null;
	private Entry<E> previous;
	
	/**
	 * Creates an empty entry with a null value.
	 */
	public Entry() {
		
		element = null;
		previous = null;
	}
	
	/**
	 * Creates an entry holding a given value.
	 * @param elem the new entry's content.
	 */
	public Entry(E elem) {
		
		previous = null;
		element = elem;
	}
	
	/**
	 * Returns the next entry in the list.
	 * @return The Entry which will follow this one in the DoublyLinkedList.
	 */
	public Entry<E> getNext() {
		
		return next;
	}
	
	/**
	 * Sets the entry preceding this one.
	 * @param node the new previous entry.
	 */
	public void setPrevious(Entry<E> node) {
		
		// Only this side is updated; callers must set the neighbour's matching link themselves to
		// keep the list consistent.
		previous = node;
	}
	
	/**
	 * Returns the previous entry in the list.
	 * @return The Entry which precedes this one in the DoublyLinkedList.
	 */
	public Entry<E> getPrevious() {
		
		return previous;
	}

	/**
	 * Sets the entry following this one.
	 * @param node the new next entry.
	 */
	public void setNext(Entry<E> node) {
		
		// Setting next does not set the other node's previous, so both setters must be called for
		// a valid link.
		next = node;
	}
	
	/**
	 * Returns the element.
	 * @return element held by object.
	 */
	public E getElement() {
		
		return element;
	}
	
	/**
	 * Sets the value of this node.
	 * @param elem the new value of the node.
	 */
	public void setElement(E elem) {
	
		element = elem;
	}
}
