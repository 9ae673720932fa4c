/*
 * Binary tree node holding an element, child and parent links, and height and depth values that
 * callers set and keep current, since nothing here computes them. The apply method hands the node
 * to a TreeVisitor, passing an int along and returning the visitor's int result.
 */
package edu.buffalo.cse116;

public class AVLEntry<E> {
  private E element;
  private AVLEntry<E> left;
  private AVLEntry<E> right;
  private AVLEntry<E> parent;

  /**
   * Both stay 0 until set, including after the constructors.
   */
  private int height;
  private int depth;


  public AVLEntry() { }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height)
  {
    this.height = height;
  }

  public int getDepth() {
    return depth;
  }

  public void setDepth(int depth) {
    this.depth = depth;
  }

  /**
   * Children start null, so a new entry counts as a leaf in apply.
   */
  public AVLEntry(E element, AVLEntry<E> parent) {
    this.element = element;
    this.parent = parent;
  }

  public E getElement() {
    return element;
  }

  public void setElement(E element)
  {
    this.element = element;
  }

  public AVLEntry<E> getLeft() {
    return left;
  }

  public void setLeft(AVLEntry<E> left)
  {
    this.left = left;
  }

  public AVLEntry<E> getRight() {
    return right;
  }

  public void setRight(AVLEntry<E> right)
  {
    this.right = right;
  }

  public AVLEntry<E> getParent() {
    return parent;
  }

  public void setParent(AVLEntry<E> parent)
  {
    this.parent = parent;
  }

  public int apply(TreeVisitor<E> visitor, int data)
  {
    // A node with just one child still goes to visitInterior.
    if (left == null && right == null)
    {
      return visitor.visitLeaf(this, data);
    }
    else
    {
      return visitor.visitInterior(this, data);
    }
  }
}
