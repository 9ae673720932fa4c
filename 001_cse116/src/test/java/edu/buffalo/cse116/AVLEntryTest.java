package edu.buffalo.cse116;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AVLEntryTest {

  /** Counts leaves: an interior entry hands the running count on to each child it has. */
  private static class LeafCounter implements TreeVisitor<String> {
    /**
     * The count given in comes back one higher, so each leaf adds one to what the leaves before it
     * already counted.
     */
    public int visitLeaf(AVLEntry<String> leaf, int data) {
      return data + 1;
    }

    public int visitInterior(AVLEntry<String> interior, int data) {
      // Either child may be missing; checking each side on its own lets an entry with one child
      // still pass the count on.
      if (interior.getLeft() != null) {
        data = interior.getLeft().apply(this, data);
      }
      if (interior.getRight() != null) {
        data = interior.getRight().apply(this, data);
      }
      return data;
    }
  }

  /**
   * Links the new entry both ways under parent, on the left when left is true and on the right
   * otherwise.
   */
  private static AVLEntry<String> child(AVLEntry<String> parent, String element, boolean left) {
    AVLEntry<String> entry = new AVLEntry<String>(element, parent);
    if (left) {
      parent.setLeft(entry);
    } else {
      parent.setRight(entry);
    }
    entry.setParent(parent);
    return entry;
  }

  @Test
  public void testApplyCountsLeavesOfThreeLevelTree() {
    //        m
    //       / \
    //      f   t
    //     /   / \
    //    a   p   z
    AVLEntry<String> root = new AVLEntry<String>("m", null);
    AVLEntry<String> f = child(root, "f", true);
    AVLEntry<String> t = child(root, "t", false);
    child(f, "a", true);
    child(t, "p", true);
    child(t, "z", false);

    // f has one child only, so it must still be visited as interior and not counted as a leaf.
    assertEquals(3, root.apply(new LeafCounter(), 0));
    // Only a hangs under f, so counting from f finds one leaf.
    assertEquals(1, f.apply(new LeafCounter(), 0));
    // A leaf just adds one to the count it receives: 9 becomes 10.
    assertEquals(10, f.getLeft().apply(new LeafCounter(), 9));
  }
}
