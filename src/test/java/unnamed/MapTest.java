package unnamed;

import static org.junit.Assert.*;
import static unnamed.LandTest.*;

import main.GameMidlet;
import main.Screen;

import org.junit.Before;
import org.junit.Test;

import server.FarmServer;

/**
 * The map, the hub's lands list and the land's walking, against the server stand-in.
 */
public class MapTest
{
	Actor me;

	@Before
	public void start() throws Exception
	{
		new LandTest().start();
		hub();
		land = LandScreen.getInstance();
		me = GameMidlet.player;
		assertEquals(25, Level.mapId);
	}

	/** Chooses the land of the named owner in the hub's list and waits for the map. */
	void enter(String owner, int map) throws Exception
	{
		choose(owner);
		waitFor(() -> Level.mapId == map);
	}

	/** One frame of the loop, the keys held. */
	void frame(int... keys)
	{
		synchronized (NetManager.getInstance())
		{
			for (int k : keys)
				Screen.keys[k] = true;

			land.tick();
			land.handleInput();
			Screen.clearKeys();
		}
	}

	void place(int x, int y)
	{
		for (int i = 0; i < LandScreen.units.size(); i++)
			((FarmUnit)LandScreen.units.elementAt(i)).x = 9999;

		me.x = x;
		me.y = y;
		me.facing = 0;
	}

	@Test
	public void entersOwnLandFromTheList() throws Exception
	{
		FarmServer.Player p = server.players.get(1);
		FarmServer.Unit fish = new FarmServer.Unit();
		fish.defId = 54;

		synchronized (server)
		{
			while (p.plots.size() < 14)
				p.plots.add(new FarmServer.Plot());

			while (p.units.size() < 8)
				p.units.add(fish);
		}

		enter("Minh", 24);

		//Plot 12 opens block 1; the sign stands after plot 13
		PlacedUnit plot = (PlacedUnit)LandScreen.plots.elementAt(12);
		Point block = land.cropGrid[1];
		assertTrue(plot.cellX == block.x && plot.cellY == block.y && Level.objects.contains(plot));
		boolean sign = false;

		for (int i = 0; i < Level.objects.size(); i++)
		{
			WorldObject o = (WorldObject)Level.objects.elementAt(i);
			sign |= o.type == -3 && o.x / 24 == block.x + 2 && o.y / 24 == block.y;
		}

		assertTrue(sign);

		//The units stand on the land, their pens are flagged
		assertTrue(LandScreen.plantCells.size() > 0 && Level.units.containsAll(LandScreen.units));
		Point pen = (Point)LandScreen.plantCells.elementAt(0);
		assertEquals(87, Level.cellFlags[Level.cellAt(pen.x, pen.y)]);
	}

	@Test
	public void visitsAKnownPlayerOnly() throws Exception
	{
		enter("Lan", 53);
		assertEquals(2, LandScreen.playerId);

		hub();
		LandScreen.requestLand(99);
		waitFor(() -> Strings.PLAYER_NOT_FOUND.equals(Screen.message));
		assertEquals(25, Level.mapId);
	}

	@Test
	public void walksToPlotsWaterUnitsAndPens() throws Exception
	{
		enter("Minh", 24);
		Point block = land.cropGrid[0];

		//Walking right toward a plot: the cursor marks it
		place(block.x * 24 - 36, block.y * 24 + 12);
		frame();
		assertEquals(-1, LandScreen.cursor.x);

		for (int i = 0; i < 6; i++)
			frame(6);

		assertTrue(me.x > block.x * 24 - 36);
		assertTrue(LandScreen.cursor.x == block.x && LandScreen.cursor.y == block.y);
		assertTrue(land.contextItem.action instanceof PlantAction);

		//Above the pond
		place(LandScreen.pondOrigin.x + 36, 40);
		frame();
		assertTrue(land.contextItem.action instanceof WaterAction);

		//Next to a unit
		FarmUnit unit = (FarmUnit)LandScreen.units.elementAt(0);
		place(LandScreen.pondOrigin.x - 200, 84);
		unit.x = me.x + 10;
		unit.y = me.y;
		frame();
		assertSame(unit, Level.selectedUnit);
		assertTrue(land.contextItem.action instanceof UnlockAction);

		//Walking up into a pen collects from its units
		Point pen = (Point)LandScreen.plantCells.elementAt(0);
		place(pen.x, pen.y + 24);

		for (int i = 0; i < 5; i++)
			frame(2);

		waitFor(() -> Item.find(LandScreen.sellItems, 50).count == 2 + 2);
	}

	@Test
	public void refreshesEveryFiveMinutes() throws Exception
	{
		enter("Minh", 24);
		FarmServer.Plot plot = server.players.get(1).plots.get(6);

		synchronized (server)
		{
			plot.crop = 3;
			plot.plantedAt = plot.wateredAt = System.currentTimeMillis();
		}

		frame();
		assertEquals(-1, ((PlacedUnit)LandScreen.plots.elementAt(6)).cropId);
		land.lastTickTime -= 301000;
		frame();
		waitFor(() -> ((PlacedUnit)LandScreen.plots.elementAt(6)).cropId == 3);
	}
}
