package edu.buffalo.cse116;

import java.util.ArrayList;
import java.util.List;

/** A card of a standard 52-card deck, named by a rank and a suit character. */
public class PlayingCard {

	/** Ranks within a suit, lowest first: 2 to 9, then T(en), J, Q, K, A. */
	private static final String RANKS = "23456789TJQKA";
	/** Suits in deck order: clubs, diamonds, hearts, spades. */
	private static final String SUITS = "CDHS";

	private final char rank;
	private final char suit;

	private PlayingCard(char rank, char suit) {
		this.rank = rank;
		this.suit = suit;
	}

	/** Creates the cards of complete decks, one deck after another, each in suit then rank order.
	 * 
	 * @param decks The number of 52-card decks to create.
	 * @return A List holding 52 * decks cards.
	 */
	public static List<PlayingCard> generate(int decks) {
		// Each deck takes 52 slots, so 2 decks reserve 104. A decks of 0 gives an empty list, and
		// a negative one makes the ArrayList constructor throw IllegalArgumentException.
		List<PlayingCard> cards = new ArrayList<PlayingCard>(decks * RANKS.length() * SUITS.length());
		for (int d = 0; d < decks; d++) {
			// Suits form the outer loop: the first card is "2C", the 13th "AC" and the 14th "2D".
			for (char s : SUITS.toCharArray()) {
				for (char r : RANKS.toCharArray()) {
					cards.add(new PlayingCard(r, s));
				}
			}
		}
		return cards;
	}

	/** @return The rank then the suit, as in "2C", "TD" or "AS". */
	@Override
	public String toString() {
		// The leading "" makes this string joining; char + char alone would add the two character
		// codes as an int.
		return "" + rank + suit;
	}
}
