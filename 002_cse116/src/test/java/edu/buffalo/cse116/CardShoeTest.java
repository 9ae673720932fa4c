/*
 * Tests that CardShoe.shuffle(ListGenerator) reorders a shoe's cards in place. Setup runs before
 * every test. It uses reflection to check that CardShoe declares exactly one field, named cards,
 * of type List. It then builds three fresh shoes over lists from ListGenerator: an empty one, one
 * deck, and four decks. Each test calls shuffle and reads the cards field back through reflection.
 * It then checks that the field still refers to the same list object, that the size is unchanged,
 * and that each card's toString matches the expected sequence.
 */
package edu.buffalo.cse116;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** Tests for CardShoe.shuffle.
 * 
 * */
public class CardShoeTest {

	/**
	 * Reflective handle to CardShoe's cards field, set in setup and used to read that field from
	 * any shoe.
	 */
	private Field cards;
	private CardShoe empty;
	/**
	 * Kept so the empty test can check both that the list identity is unchanged and that the list
	 * is still empty.
	 */
	private List<PlayingCard> boring;
	private CardShoe testee;
	private List<PlayingCard> testeeDecks;
	private CardShoe testeeToo;
	private List<PlayingCard> testeeTooDecks;
	private ListGenerator listGen;

	@Test
	public final void testEmptyShoeShuffle() throws Exception {
		empty.shuffle(listGen);
		Object newCards = cards.get(empty);
		// assertSame checks identity, so swapping in a new but equal empty list still fails.
		Assert.assertSame("shuffle() should not allocate a new List for the cards field.", boring,newCards);
		Assert.assertEquals("shuffle() should not add elements to cards, even if cards is empty when shuffle() is called.", 0L, boring.size());
	}

	@Test
	public final void testOneDeckShuffle() throws Exception {
		// Expected toString of each position after shuffling one deck, checked index by index
		// below.
		String[] oneShuffle = new String[] { "2C", "2H", "3C", "3H", "4C", "4H", "5C", "5H", "6C", "6H", "7C", "7H", "8C", "8H", "9C", "9H", "TC", "TH", "JC", "JH", "QC", "QH", "KC", "KH", "AC", "AH", "2D", "2S", "3D", "3S", "4D", "4S", "5D", "5S", "6D", "6S", "7D", "7S", "8D", "8S", "9D", "9S", "TD", "TS", "JD", "JS", "QD", "QS", "KD", "KS", "AD", "AS" };
		testee.shuffle(listGen);
		Object newCards = cards.get(testee);
		Assert.assertSame("shuffle() should not allocate a new List for the cards field.", testeeDecks,
				newCards);
		Assert.assertEquals("shuffle() should not change the number of elements in cards. cards had contained a complete 52 card deck, but now has size: "+
		testeeDecks.size(), 52L, testeeDecks.size());
		for(int i=0;i<oneShuffle.length;i++){
			Assert.assertEquals("shuffle() did not correctly organize cards when shuffling a complete deck of 52 cards. At index "+
			i+" expected "+oneShuffle[i]+" but was "+testeeDecks.get(i).toString(), oneShuffle[i], testeeDecks.get(i).toString());
		}
	}

	@Test
	public final void testMultiDeckShuffle() throws Exception {
		// Expected 208 positions after shuffling four decks.
		String[] oneShuffle = new String[]{"2C", "2C", "3C", "3C", "4C", "4C", "5C", "5C", "6C", "6C", "7C", "7C", "8C", "8C", "9C", "9C", "TC", "TC", "JC", "JC", "QC", "QC", "KC", "KC", "AC", "AC", "2D", "2D", "3D", "3D", "4D", "4D", "5D", "5D", "6D", "6D", "7D", "7D", "8D", "8D", "9D", "9D", "TD", "TD", "JD", "JD", "QD", "QD", "KD", "KD", "AD", "AD", "2H", "2H", "3H", "3H", "4H", "4H", "5H", "5H", "6H", "6H", "7H", "7H", "8H", "8H", "9H", "9H", "TH", "TH", "JH", "JH", "QH", "QH", "KH", "KH", "AH", "AH", "2S", "2S", "3S", "3S", "4S", "4S", "5S", "5S", "6S", "6S", "7S", "7S", "8S", "8S", "9S", "9S", "TS", "TS", "JS", "JS", "QS", "QS", "KS", "KS", "AS", "AS", "2C", "2C", "3C", "3C", "4C", "4C", "5C", "5C", "6C", "6C", "7C", "7C", "8C", "8C", "9C", "9C", "TC", "TC", "JC", "JC", "QC", "QC", "KC", "KC", "AC", "AC", "2D", "2D", "3D", "3D", "4D", "4D", "5D", "5D", "6D", "6D", "7D", "7D", "8D", "8D", "9D", "9D", "TD", "TD", "JD", "JD", "QD", "QD", "KD", "KD", "AD", "AD", "2H", "2H", "3H", "3H", "4H", "4H", "5H", "5H", "6H", "6H", "7H", "7H", "8H", "8H", "9H", "9H", "TH", "TH", "JH", "JH", "QH", "QH", "KH", "KH", "AH", "AH", "2S", "2S", "3S", "3S", "4S", "4S", "5S", "5S", "6S", "6S", "7S", "7S", "8S", "8S", "9S", "9S", "TS", "TS", "JS", "JS", "QS", "QS", "KS", "KS", "AS", "AS"};
		testeeToo.shuffle(listGen);
		Object newCards = cards.get(testeeToo);
		Assert.assertSame("shuffle() should not allocate a new List for the cards field.", testeeTooDecks,
				newCards);
		Assert.assertEquals("shuffle() should not change the number of elements in cards. cards had contained 4 complete card decks for a total of 208 cards, but now has size: "+
		testeeTooDecks.size(), 208L, testeeTooDecks.size());
		for(int i=0;i<oneShuffle.length;i++){
			Assert.assertEquals("shuffle() did not correctly organize cards when shuffling 4 complete decks with a total of 208 cards. At index "+
			i+" expected "+oneShuffle[i]+" but was "+testeeTooDecks.get(i).toString(), oneShuffle[i], testeeTooDecks.get(i).toString());
		}
	}

	/**
	 * JUnit runs this before each test, so every test gets fresh shoes and no test sees another's
	 * shuffled lists.
	 */
	@Before
	public final void checkFieldsUnchanged() {
		Class<?> shoe = CardShoe.class;
		Field[] fields = shoe.getDeclaredFields();
		// Exactly one declared field is allowed.
		Assert.assertEquals("You should not add any fields to the CardShoe class. This class's field count:", 1L, fields.length);
		try {
			cards = shoe.getDeclaredField("cards");
			Assert.assertEquals("The cards field should be of type List", List.class, cards.getType());
			// Lets Field.get read cards regardless of its access modifier.
			cards.setAccessible(true);
		} catch (Exception e) {
			Assert.fail("Your CardShoe class should still define a field named \"cards\"");
		}
		listGen = new ListGenerator();
		// Each call randomly returns an ArrayList or a LinkedList, so repeated runs exercise
		// shuffle on both kinds.
		boring = listGen.createNewList();
		empty = new CardShoe(boring);
		
		testeeDecks = listGen.createNewList();
		// Cards are added in generate's iteration order, which is the starting order the expected
		// arrays are measured against.
		for (PlayingCard p : PlayingCard.generate(1)) {
			testeeDecks.add(p);
		}
		testee = new CardShoe(testeeDecks);
		
		testeeTooDecks = listGen.createNewList();
		for (PlayingCard p : PlayingCard.generate(4)) {
			testeeTooDecks.add(p);
		}
		testeeToo = new CardShoe(testeeTooDecks);
	}
}
