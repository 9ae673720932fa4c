package edu.buffalo.cse116;

import java.util.AbstractSet;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A set kept in a binary search tree: every element in an entry's left subtree is smaller than its
 * own, and every element in its right subtree larger. Iteration is in order.
 */
public class BinarySearchTree<E extends Comparable<? super E>> extends AbstractSet<E> {

    /** The root of the tree, or null when the tree is empty. */
    Entry<E> root;
    /** The number of elements in the tree. */
    int size;
    /** Counts the changes to the tree, so iterators can tell they were made. */
    private int modCount;

    @Override
    public int size() {
        return size;
    }

    @Override
    public Iterator<E> iterator() {
        return new TreeIterator();
    }

    @Override
    public boolean contains(Object obj) {
        return getEntry(obj) != null;
    }

    /**
     * Puts elem in its place in search order.
     * @return true when elem was added; false, changing nothing, when it was already there.
     */
    @Override
    public boolean add(E elem) {
        Entry<E> parent = null;
        Entry<E> cursor = root;
        // comparison outlives the loop: afterwards it holds elem compared with parent, and it
        // picks the side the new entry hangs on.
        int comparison = 0;
        while (cursor != null) {
            comparison = elem.compareTo(cursor.element);
            if (comparison == 0) {
                // A duplicate returns before anything changes, so size and modCount stay as they
                // were.
                return false;
            }
            parent = cursor;
            cursor = comparison < 0 ? cursor.left : cursor.right;
        }
        Entry<E> entry = new Entry<E>(elem, parent);
        if (parent == null) {
            root = entry;
        } else if (comparison < 0) {
            parent.left = entry;
        } else {
            parent.right = entry;
        }
        size++;
        modCount++;
        return true;
    }

    /**
     * Removes obj from the tree. An entry with two children takes the element of its in-order
     * successor, and that successor's entry is removed instead.
     * @return true when obj was in the tree.
     */
    @Override
    public boolean remove(Object obj) {
        Entry<E> removeMe = getEntry(obj);
        if (removeMe == null) {
            return false;
        }
        // With two children, the in-order successor is the leftmost entry of the right subtree,
        // which has no left child. Its element moves up and its entry is removed instead, which
        // keeps the order: removing 50, whose right child 80 has no left child, puts 80 where 50
        // was.
        if (removeMe.left != null && removeMe.right != null) {
            Entry<E> successor = successor(removeMe);
            removeMe.element = successor.element;
            removeMe = successor;
        }
        // removeMe now has at most one child. That child's parent link still points to removeMe,
        // which promoteChild relies on.
        Entry<E> replacement = selectReplacementChild(removeMe);
        if (replacement == null) {
            removeLeaf(removeMe);
        } else {
            promoteChild(replacement);
        }
        size--;
        // modCount grows only when the tree really changes, so a failed remove leaves open
        // iterators working.
        modCount++;
        return true;
    }

    /**
     * Unlinks a leaf from its parent, leaving the parent's other child; a leaf that is the root
     * empties the tree.
     */
    private void removeLeaf(Entry<E> leaf) {
        if (leaf.parent == null) {
            root = null;
        } else if (leaf.parent.left == leaf) {
            leaf.parent.left = null;
        } else {
            leaf.parent.right = null;
        }
    }

    /**
     * @return The only child of an entry with at most one child, or null for a leaf.
     */
    private Entry<E> selectReplacementChild(Entry<E> removeMe) {
        return removeMe.left != null ? removeMe.left : removeMe.right;
    }

    /**
     * Hangs replacement where its parent, the entry being removed, was: under the grandparent on the
     * same side, or as the root. The replacement's own children are not touched.
     */
    private void promoteChild(Entry<E> replacement) {
        Entry<E> removed = replacement.parent;
        Entry<E> grandparent = removed.parent;
        replacement.parent = grandparent;
        if (grandparent == null) {
            root = replacement;
        } else if (grandparent.left == removed) {
            grandparent.left = replacement;
        } else {
            grandparent.right = replacement;
        }
    }

    /**
     * @return The entry holding an element equal to obj by comparison, or null.
     */
    @SuppressWarnings("unchecked")
    private Entry<E> getEntry(Object obj) {
        E elem = (E) obj;
        Entry<E> cursor = root;
        while (cursor != null) {
            int comparison = elem.compareTo(cursor.element);
            if (comparison == 0) {
                return cursor;
            }
            cursor = comparison < 0 ? cursor.left : cursor.right;
        }
        return null;
    }

    /**
     * @return The entry after e in order, or null when e holds the largest element.
     */
    private Entry<E> successor(Entry<E> e) {
        if (e.right != null) {
            Entry<E> p = e.right;
            while (p.left != null) {
                p = p.left;
            }
            return p;
        }
        // Without a right subtree, the next entry is the first ancestor reached from its left
        // side. Climbing out of the root from the right gives null.
        Entry<E> child = e;
        Entry<E> p = e.parent;
        while (p != null && child == p.right) {
            child = p;
            p = p.parent;
        }
        return p;
    }

    /** Walks the tree in order through the parent links; fails once the tree has changed. */
    private class TreeIterator implements Iterator<E> {
        /** The entry whose element next() returns, or null past the end. */
        private Entry<E> cursor;
        /** The tree's modCount when this iterator was made. */
        private int expectedModCount = modCount;

        private TreeIterator() {
            // Starts at the leftmost entry, the smallest. An empty tree leaves cursor null, so
            // hasNext is false at once.
            cursor = root;
            if (cursor != null) {
                while (cursor.left != null) {
                    cursor = cursor.left;
                }
            }
        }

        @Override
        public boolean hasNext() {
            return cursor != null;
        }

        @Override
        public E next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // This is checked after hasNext, so once the walk is past the end, a change gives
            // NoSuchElementException instead.
            if (expectedModCount != modCount) {
                throw new ConcurrentModificationException();
            }
            E retVal = cursor.element;
            // Follows parent links, so no stack is kept. One step may climb or descend as far as
            // the tree is tall.
            cursor = successor(cursor);
            return retVal;
        }
    }

    /** An entry of the tree, linked to its children and to its parent. */
    static class Entry<E> {
        E element;
        Entry<E> left;
        Entry<E> right;
        Entry<E> parent;

        Entry(E element, Entry<E> parent) {
            this.element = element;
            this.parent = parent;
        }
    }
}
