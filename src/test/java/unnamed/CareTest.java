/*
 * Runs each care option from the land menu on player 1's land, then checks the units, their
 * labels, the floating texts and the cart counts that result.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.LandTest.*;

import main.Screen;
import org.junit.Before;
import org.junit.Test;

/**
 * The land menu's care tasks against the server stand-in, on the own land's units in their states.
 */
public class CareTest
{
	/**
	 * Reuses LandTest's setup, which starts the shared server once and restores every player's
	 * first state.
	 */
	@Before
	public void start() throws Exception
	{
		new LandTest().start();
	}

	/** Runs the land menu's option and waits for the task's last message. */
	static void care(String option, String message) throws Exception
	{
		// Enters player 1's land first; floated then empties the floating labels, so later checks
		// see only this task's.
		enter(1);
		floated();
		sync(new HarvestAction(land));
		choose(option);
		waitFor(() -> message.equals(Screen.message));
		// Drains the remaining replies so the assertions that follow see the final state.
		settle();
	}

	static FarmUnit unit(int id)
	{
		return LandScreen.findEntity(id);
	}

	@Test
	public void feedsTheHungry() throws Exception
	{
		care(Strings.FEED_ALL, "Cho ăn xong");
		assertFalse(unit(0).hungry || unit(3).hungry || unit(5).hungry);
		assertEquals("No bụng", unit(5).label.text);
		assertEquals("Không đói", unit(1).label.text);
		assertEquals(7, ItemCountTask.findItemCount(117));
		assertEquals(4, ItemCountTask.findItemCount(116));
	}

	@Test
	public void feedsOneAtATimeUntilTheFoodRunsOut() throws Exception
	{
		// With unit 1's fedAt at 0 and only one item 117 in the cart, unit 0 is fed and unit 1
		// gets the out-of-food label.
		server.players.get(1).units.get(1).fedAt = 0;
		server.players.get(1).cart.put(117, 1);
		server.players.get(1).mail.clear();
		care(Strings.FEED_ALL, "Cho ăn xong\nChú ý:Hết thức ăn");
		assertEquals("No bụng", unit(0).label.text);
		assertEquals("Hết thức ăn", unit(1).label.text);
	}

	@Test
	public void treatsBothAilments() throws Exception
	{
		server.players.get(1).units.get(2).ailments[0] = true;
		care(Strings.TREAT_ALL, "Chữa xong");
		assertEquals("Hết tiêu chảy, Hết cúm", unit(2).label.text);
		assertFalse(unit(1).ailments[0] || unit(2).ailments[0] || unit(2).ailments[1]);
		// A cleared ailment floats an image label, which floated reports as "image".
		assertTrue(floated().contains("image"));
		assertEquals(-Limits.maxCount, ItemCountTask.findItemCount(121));
	}

	@Test
	public void givesTonicBottlesPerTwentyPoints() throws Exception
	{
		server.players.get(1).cart.put(122, 8);
		care(Strings.TONIC_ALL, "Bơm thuốc xong");

		for (int i = 0; i < 7; i++)
			assertEquals(100, unit(i).condition);

		assertTrue(floated().contains("+20"));
		// No 122 is left, so the cart has no entry for it.
		assertNull(Item.find(LandScreen.cart, 122));
	}

	@Test
	public void caresForAllAndWaters() throws Exception
	{
		server.players.get(1).cart.put(122, 8);
		enter(1);
		// Plots 2 and 5 start dry; CARE_ALL must water them as well.
		assertTrue(plot(2).dry && plot(5).dry);
		sync(new HarvestAction(land));
		choose(Strings.CARE_ALL);
		waitFor(() -> !plot(2).dry && !plot(5).dry && cared());
	}

	/** All units fed, cured and at condition 100. */
	static boolean cared()
	{
		// Checks the first seven units; any that is unfed, ailing or below 100 fails the check.
		for (int i = 0; i < 7; i++)
			if (unit(i).hungry || unit(i).ailments[0] || unit(i).ailments[1] || unit(i).condition < 100)
				return false;

		return true;
	}
}
