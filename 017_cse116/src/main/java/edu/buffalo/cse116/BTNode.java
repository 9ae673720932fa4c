/*
 * Generic binary tree node holding an element and links to left child, right child and parent,
 * with a recursive print of the subtree it roots.
 */
package edu.buffalo.cse116;

public class BTNode<E> {
    private E element;
    private BTNode<E> left;
    private BTNode<E> right;
    private BTNode<E> parent;

    public BTNode() {
    }

    /**
     * Value 1 prints pre-order, 2 in-order, 3 post-order, with no separators; any other value
     * walks the subtree and prints nothing. For root A with children B and C: 1 gives ABC, 2 gives
     * BAC, 3 gives BCA.
     */
    public void printTree(int printLocation) {
        //pre-order
        if (printLocation == 1)
            System.out.print(element);
        if (left != null)
            left.printTree(printLocation);
        //in-order
        if (printLocation == 2)
            System.out.print(element);
        if (right != null)
            right.printTree(printLocation);
        //post-order
        if (printLocation == 3)
            System.out.print(element);
    }

    public BTNode(E element, BTNode<E> parent) {
        this.element = element;
        this.parent = parent;
    }

    public E getElement() {
        return element;
    }

    public void setElement(E element) {
        this.element = element;
    }

    public BTNode<E> getLeft() {
        return left;
    }

    /**
     * Sets only this node's link; the child's parent field is not changed here.
     */
    public void setLeft(BTNode<E> left) {
        this.left = left;
    }

    public BTNode<E> getRight() {
        return right;
    }

    public void setRight(BTNode<E> right) {
        this.right = right;
    }

    public BTNode<E> getParent() {
        return parent;
    }

    public void setParent(BTNode<E> parent) {
        this.parent = parent;
    }
}
