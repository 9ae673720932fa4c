package edu.buffalo.cse116;

import java.util.Comparator;

/**
 * Orders students by their full names alone, character by character.
 */
public class NameComparator implements Comparator<Student> {

	@Override
	public int compare(Student first, Student second) {
		// The compare is case-sensitive, so "Zed" sorts before "adam". A null name throws
		// NullPointerException.
		return first.getName().compareTo(second.getName());
	}
}
