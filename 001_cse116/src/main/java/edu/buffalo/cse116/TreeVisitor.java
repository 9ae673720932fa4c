package edu.buffalo.cse116;

/**
 * The visitor in the visitor pattern
 */

public interface TreeVisitor<E> {

  /**
   * Visitors thread an int through the traversal and return the updated value.
   */
  int visitLeaf(AVLEntry<E> leaf, int data);
  int visitInterior(AVLEntry<E> interior, int data);
}
