/*
 * Checks which traversal BTNode.printTree writes to System.out for each printLocation, by
 * capturing the output of a five-node tree.
 */
package edu.buffalo.cse116;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class BTNodeTest {

    private static String printed(BTNode<String> node, int printLocation) {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            node.printTree(printLocation);
        } finally {
            // Restoring System.out in finally keeps later tests printing to the console even when
            // printTree throws.
            System.setOut(saved);
        }
        return out.toString();
    }

    @Test
    public void testPrintTreeOrders() {
        //      d
        //     / \
        //    b   e
        //   / \
        //  a   c
        BTNode<String> d = new BTNode<String>("d", null);
        BTNode<String> b = new BTNode<String>("b", d);
        BTNode<String> e = new BTNode<String>("e", d);
        d.setLeft(b);
        d.setRight(e);
        b.setLeft(new BTNode<String>("a", b));
        b.setRight(new BTNode<String>("c", b));

        // The expected strings read preorder for 1, in-order for 2 and postorder for 3; any other
        // value prints nothing.
        assertEquals("dbace", printed(d, 1));
        assertEquals("abcde", printed(d, 2));
        assertEquals("acbed", printed(d, 3));
        assertEquals("", printed(d, 4));
    }
}
