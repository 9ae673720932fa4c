package edu.buffalo.cse116;

/**
 * A list whose entries are linked only to the entry after them.
 */
public class SingleLinkedList<E> {

	/** The first entry, or null when the list is empty. */
	private Entry head;

	/**
	 * @return The number of entries, counted from head until the entry (not its element) is null.
	 */
	public int size() {
		int count = 0;
		for (Entry cursor = head; cursor != null; cursor = cursor.next) {
			count++;
		}
		return count;
	}

	/**
	 * @return The element at index, which may be null.
	 * @throws IndexOutOfBoundsException when index is negative or not less than the size.
	 */
	public E get(int index) {
		int i = 0;
		for (Entry cursor = head; cursor != null; cursor = cursor.next) {
			// A negative index never matches, so the walk runs to the end and throws.
			if (i == index) {
				return cursor.element;
			}
			i++;
		}
		// Past the end, i equals the number of entries, so the message reports the size.
		throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + i);
	}

	/** One entry of the list: an element and the link to the next entry. */
	public class Entry {
		private E element;
		private Entry next;
	}
}
