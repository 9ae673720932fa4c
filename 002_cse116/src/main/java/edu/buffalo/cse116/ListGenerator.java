package edu.buffalo.cse116;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/** Creates the Lists used to store PlayingCards.
 * 
 * 
 */
public class ListGenerator {

	/** Creates a new {@link List} of {@link PlayingCard}s on demand.
	 * 
	 * @return A List of {@link PlayingCard}s.
	 */
	public List<PlayingCard> createNewList() {
		// The coin flip picks only the List type; the list starts empty either way, so tests that
		// check card order are unaffected by it.
		Random rnd = new Random();
		if (rnd.nextBoolean()) {
			return new ArrayList<PlayingCard>();
		}
		return new LinkedList<PlayingCard>();
	}

}
