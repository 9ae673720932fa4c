package edu.buffalo.cse116;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A collection backed by an array that, unlike a set, allows duplicates and null. Elements keep no
 * order: removing one moves the last element into its slot.
 */
public class ArrayMultiSet<E> extends AbstractCollection<E> {

	/** The capacity of the backing store of a new multiset. */
	private static final int DEFAULT_INITIAL_CAPACITY = 16;

	/** The elements, in the first _size slots. */
	private Object[] _store;
	/** The number of elements in the multiset. */
	private int _size;
	/** Counts the changes to the multiset, so iterators can tell they were made. */
	private long _modCount;

	public ArrayMultiSet() {
		reset(DEFAULT_INITIAL_CAPACITY);
	}

	/** Empties the multiset onto a new backing store of the given capacity. */
	private void reset(int capacity) {
		// _modCount is left alone here.
		_store = new Object[capacity];
		_size = 0;
	}

	/** @return A new list of the elements, in backing store order. */
	@SuppressWarnings("unchecked")
	public ArrayList<E> toList() {
		ArrayList<E> list = new ArrayList<E>(_size);
		for (int i = 0; i < _size; i++) {
			list.add((E) _store[i]);
		}
		return list;
	}

	/** @return The first index holding an element equal to obj (null matches null), or -1. */
	private int findFirstIndex(Object obj) {
		for (int i = 0; i < _size; i++) {
			// A null obj matches only a null slot. Otherwise obj's own equals() decides.
			if (obj == null ? _store[i] == null : obj.equals(_store[i])) {
				return i;
			}
		}
		return -1;
	}

	/** Removes the element at index by moving the last element into its slot. */
	private boolean removeAtIndex(int index) {
		// Decrementing first makes _size the index of the last element. When index is that last
		// slot, it is copied onto itself and then cleared.
		_size--;
		_store[index] = _store[_size];
		// Clearing the vacated slot keeps the store free of references past _size.
		_store[_size] = null;
		return true;
	}

	private boolean storeIsFull() {
		return _size == _store.length;
	}

	/** @return A new array twice as long as the backing store, holding the same entries. */
	private Object[] growBackingStore() {
		// Each growth doubles the length: 16, 32, 64.
		return Arrays.copyOf(_store, _store.length * 2);
	}

	/** Puts elem after the last element, growing the backing store first when it is full. */
	private boolean addElement(E elem) {
		if (storeIsFull()) {
			_store = growBackingStore();
		}
		_store[_size] = elem;
		_size++;
		return true;
	}

	@Override
	public boolean add(E elem) {
		// Every add counts as a change, so iterators made before it fail on their next call to
		// next().
		_modCount++;
		return addElement(elem);
	}

	@Override
	public boolean remove(Object obj) {
		int index = findFirstIndex(obj);
		if (index < 0) {
			return false;
		}
		// Counted only when something is removed; a remove that finds nothing leaves iterators
		// usable.
		_modCount++;
		return removeAtIndex(index);
	}

	@Override
	public int size() {
		return _size;
	}

	@Override
	public Iterator<E> iterator() {
		// The iterator does not override remove(), so Iterator's default throws
		// UnsupportedOperationException.
		return new MultiSetIterator();
	}

	/** Walks the elements in backing store order; fails once the multiset has changed. */
	private class MultiSetIterator implements Iterator<E> {
		/** The index of the next element to return. */
		private int _cursor;
		/** The multiset's _modCount when this iterator was made. */
		private long _collectionVersion;

		private MultiSetIterator() {
			_collectionVersion = _modCount;
		}

		@Override
		public boolean hasNext() {
			// This reads the live _size and does not check _modCount; only next() does.
			return _cursor < _size;
		}

		@Override
		@SuppressWarnings("unchecked")
		public E next() {
			if (!hasNext()) {
				throw new NoSuchElementException();
			}
			if (_collectionVersion != _modCount) {
				throw new ConcurrentModificationException();
			}
			E retVal = (E) _store[_cursor];
			_cursor++;
			return retVal;
		}
	}
}
