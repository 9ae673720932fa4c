package edu.buffalo.cse116;

import java.util.Iterator;
import java.util.List;

/** The shoe holding the cards dealt from one or more decks. */
public class CardShoe {

	/**
	 * The caller's list is kept, not copied, so shuffle() reorders that list and needs it to allow
	 * clear() and add().
	 */
	private List<PlayingCard> cards;

	public CardShoe(List<PlayingCard> cards) {
		this.cards = cards;
	}

	/** Performs one perfect riffle shuffle in place: the cards are split into a first and a second
	 * half, and cards is refilled taking one card from the first half, then one from the second,
	 * and so on.
	 * 
	 * @param listGen Creates the Lists that hold the two halves.
	 */
	public void shuffle(ListGenerator listGen) {
		// An odd count leaves the extra card in the second half, so it comes last. For example, c0
		// to c4 becomes c0 c2 c1 c3 c4.
		int half = cards.size() / 2;
		List<PlayingCard> first = listGen.createNewList();
		first.addAll(cards.subList(0, half));
		List<PlayingCard> second = listGen.createNewList();
		second.addAll(cards.subList(half, cards.size()));
		// The halves were copied out first; clearing before that would lose the cards.
		cards.clear();
		Iterator<PlayingCard> firstIt = first.iterator();
		Iterator<PlayingCard> secondIt = second.iterator();
		// The loop goes on while either half has cards, so the odd extra card is still placed.
		while (firstIt.hasNext() || secondIt.hasNext()) {
			if (firstIt.hasNext()) {
				cards.add(firstIt.next());
			}
			if (secondIt.hasNext()) {
				cards.add(secondIt.next());
			}
		}
	}
}
