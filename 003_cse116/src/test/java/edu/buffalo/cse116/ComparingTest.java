/*
 * Checks the sign of each of three Student orderings: the natural order from compareTo,
 * CreditComparator and NameComparator. Each test builds two students that differ in the field
 * under test and asserts only that the result is below, above or equal to zero.
 */
package edu.buffalo.cse116;

import java.util.Comparator;

import org.junit.Assert;
import org.junit.Test;

public class ComparingTest {
	/* Test cases for student comparing */
	@Test
	public void testComparableSmaller() {
		Student ugly = new Student("Ugly Betty", -10, 30.0);
		Student pretty = new Student("Sarah Ford", 1000, 120.0);
		// compareTo subtracts hepIds, so -10 - 1000 gives -1010, which is negative.
		Assert.assertTrue(ugly.compareTo(pretty) < 0);
	}
	@Test
	public void testComparableLarger() {
		Student attractive = new Student("Nice Betty", 999, 10.0);
		Student attractiver = new Student("Sarah Ford", 1000, 30.0);
		// 1000 - 999 gives 1, so a one milli-Helen gap is enough to be positive.
		Assert.assertTrue(attractiver.compareTo(attractive) > 0);
	}
	@Test
	public void testComparableEqual() {
		Student pretty = new Student("Helen O'Troy", 1000, 3.4);
		Student pretty2 = new Student("Sarah Ford", 1000, 2.2);
		// Equal hepIds give 0 even though the names and credits differ.
		Assert.assertTrue(pretty.compareTo(pretty2) == 0);
	}
	
	/* Test cases for credit comparator */
	@Test
	public void testFewerCreditsFirst() {
		Comparator<Student> comp = new CreditComparator();
		Student frosh = new Student("Bob Jones", -10, 29.5);
		Student soph = new Student("Bob Jones", 1000, 30.0);
		Assert.assertTrue(comp.compare(frosh, soph) < 0);
	}
	
	@Test
	public void testMoreCreditsFirst() {
		Comparator<Student> comp = new CreditComparator();
		Student frosh = new Student("Bob Jones", -10, 29.5);
		Student newfrosh = new Student("Bob Jones", 1000, 29.4);
		// 29.5 credits beats 29.4, so the result must be positive, while hepId order would give a
		// negative result.
		Assert.assertTrue(comp.compare(frosh, newfrosh) > 0);
	}
	
	@Test
	public void testEqualCredits() {
		Comparator<Student> comp = new CreditComparator();
		Student superSenior = new Student("Morgan Pike", 1001, 150.0);
		Student superSenior2 = new Student("Dana Abernathy", 1000, 150.0);
		// Equal credits are expected to give 0 even though the hepIds differ.
		Assert.assertTrue(comp.compare(superSenior, superSenior2) == 0);
	}
	
	/* Test cases for name comparator */
	@Test
	public void testANameFirst() {
		Comparator<Student> comp = new NameComparator();
		Student aname = new Student("Alice Jones", -10, 29.5);
		Student bname = new Student("Bob Jones", 1000, 30.0);
		Assert.assertTrue(comp.compare(aname, bname) < 0);
	}
	
	@Test
	public void testBNameFirst() {
		Comparator<Student> comp = new NameComparator();
		Student aname = new Student("Bob Abernathy", -10, 29.5);
		Student bname = new Student("Bob Bobson", 1000, 29.4);
		// Both names start with "Bob ", so the order rests on the surnames.
		Assert.assertTrue(comp.compare(bname, aname) > 0);
	}
	
	@Test
	public void testSameName() {
		Comparator<Student> comp = new NameComparator();
		Student hisName = new Student("John Jacob Jingleheimerschmidt", 1001, 150.0);
		Student myNameToo = new Student("John Jacob Jingleheimerschmidt", 1000, 120.0);
		// Identical names are expected to give 0 even though the hepIds and credits differ.
		Assert.assertTrue(comp.compare(hisName, myNameToo) == 0);
	}
}
