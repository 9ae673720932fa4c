package edu.buffalo.cse116;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Finds the n-th smallest item of a list in place, by quickselect.
 */
public class NthSmallest {

    /**
     * Reorders the list only as far as needed: each pass partitions the range that still holds
     * index n, and the search stops as soon as a pivot lands there.
     *
     * @return The item that would stand at index n (0-based) if the list were sorted.
     */
    public static <E extends Comparable<? super E>> E findItem(ArrayList<E> list, int n) {
        int lo = 0;
        int hi = list.size() - 1;
        // The range lo..hi always holds index n. Once it shrinks to one item, that item is the
        // answer.
        while (lo < hi) {
            int pivotIdx = partition(list, lo, hi);
            if (pivotIdx == n) {
                break;
            }
            if (n < pivotIdx) {
                hi = pivotIdx - 1;
            } else {
                lo = pivotIdx + 1;
            }
        }
        return list.get(n);
    }

    /**
     * Partitions list[lo..hi] around its middle item: the items smaller than the pivot move to the
     * front, in scan order, and the pivot goes to the place after them.
     *
     * @return The pivot's final index.
     */
    private static <E extends Comparable<? super E>> int partition(ArrayList<E> list, int lo, int hi) {
        // Taking the middle item as pivot keeps sorted input from splitting off one item at a
        // time.
        Collections.swap(list, (lo + hi) / 2, hi);
        E pivot = list.get(hi);
        int store = lo;
        for (int i = lo; i < hi; i++) {
            // Items equal to the pivot stay after it.
            if (list.get(i).compareTo(pivot) < 0) {
                Collections.swap(list, i, store);
                store++;
            }
        }
        Collections.swap(list, store, hi);
        return store;
    }
}
