package edu.buffalo.cse116;

/**
 * Natural order uses hepId alone, so students with equal hepId compare as equal whatever their
 * names.
 */
public class Student implements Comparable<Student>{
	private String name;
	private double completedCredits;
	private int hepId;
	// hepId stands for the Helen of Troy number. It is the number of "ships" that
	// you have launched. It is measured in milli-Helens, in case you start your
	// college career by launching a half a ship
	
	/**
	 * Constructs a new Student object
	 * @param fullName for the student
	 * @param milliHelens, in order to get capacity to represent non-integral ships
	 * @param creditsEarned, which can be in non-integral amounts
	 */
	public Student(String fullName, int milliHelens, double creditsEarned) {
		// Values are stored as given, including negative milli-Helens such as -10.
		hepId = milliHelens;
		name = fullName;
		completedCredits = creditsEarned;
	}
	
	/**
	 * @return the student's number of completed credits
	 */
	public double getCredits() {
		return completedCredits;
	}
	
	/**
	 * compareTo method to be used for a natural ordering. Uses the hepId, rather than 
	 * completed credits. A student who launched more "ships" is not less than one who
	 * has launched fewer.
	 */
	@Override
	public int compareTo(Student other) {
		// Only the sign matters, so a larger hepId sorts later; 1000 - 999 gives 1.
		return this.hepId - other.hepId;
	}

	/**
	 * @return this student's name
	 */
	public String getName() {
		return name;
	}

}
