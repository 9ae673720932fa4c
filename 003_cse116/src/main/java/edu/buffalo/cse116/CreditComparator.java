package edu.buffalo.cse116;

import java.util.Comparator;

/**
 * Orders students by their completed credits alone, fractions of a credit included.
 */
public class CreditComparator implements Comparator<Student> {

	@Override
	public int compare(Student first, Student second) {
		// Double.compare avoids casting a difference to int, which would turn 0.5 into 0.
		return Double.compare(first.getCredits(), second.getCredits());
	}
}
