package edu.buffalo.cse116;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;

/**
 * Counts how many elements of a sequence equal a target; a null target counts only null elements.
 */
public class CountContains<E> {

    public int countContains(Iterator<E> it, E target) {
        int count = 0;
        while (it.hasNext()) {
            // Objects.equals calls target's equals when target is non-null and matches null only
            // to null, so null elements never throw.
            if (Objects.equals(target, it.next())) {
                count++;
            }
        }
        return count;
    }

    public int countContains(ArrayList<E> list, E target) {
        return countContains(list.iterator(), target);
    }

    public int countContains(LinkedList<E> list, E target) {
        return countContains(list.iterator(), target);
    }
}
