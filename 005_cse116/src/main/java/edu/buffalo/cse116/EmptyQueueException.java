/*
 * Unchecked exception the tests expect from dequeue or peek on an empty queue.
 */
package edu.buffalo.cse116;

public class EmptyQueueException extends RuntimeException {

    public EmptyQueueException() {

    }

    public EmptyQueueException(String message) {

        super(message);

    }
}
