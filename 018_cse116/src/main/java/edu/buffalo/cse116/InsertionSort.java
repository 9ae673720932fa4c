package edu.buffalo.cse116;

import java.util.Comparator;

/**
 * Sorts the front of an array by insertion, in the order a Comparator sets.
 */
public class InsertionSort<E> {

	private Comparator<? super E> comparator;

	public InsertionSort(Comparator<? super E> comparator) {
		this.comparator = comparator;
	}

	/**
	 * Sorts the entries at indices 0 to n-1 in place; the entries from index n on are left as they
	 * are.
	 */
	public void insertionSort(E[] array, int n) {
		for (int i = 1; i < n; i++) {
			E current = array[i];
			int j = i - 1;
			// The strict > 0 stops at an equal entry, so equal entries keep their order. An n of 0
			// or 1 changes nothing.
			while (j >= 0 && comparator.compare(array[j], current) > 0) {
				array[j + 1] = array[j];
				j--;
			}
			array[j + 1] = current;
		}
	}
}
