/*
 * Tests how the game shows, feeds and collects from units on a land. The game's requests go to a
 * loopback socket that sent reads, and the server's answers come through NetworkTest's shared
 * session and buffer. Each test first calls enter, which logs player 1 in, loads a land and drains
 * the requests made so far, so sent then sees only what the test's own actions send. The socket
 * and GameMidlet.player last across tests, while the units and the thrown-food lists are cleared
 * on each entry.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.NetworkTest.answer;

import java.io.*;
import java.net.*;

import main.GameMidlet;
import main.Screen;
import org.junit.*;
import server.FarmServer;
import server.Session;

public class UnitTest
{
	private static DataInputStream net;
	private FarmServer server = new FarmServer();
	private LandScreen land;

	/** The game's requests go to a socket read here. */
	@BeforeClass
	public static void connect() throws Exception
	{
		ServerSocket ss = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		NetManager.getInstance().connect("socket://127.0.0.1:" + ss.getLocalPort());
		Socket s = ss.accept();
		// With a 300 ms read timeout, sent returns null once the game stops sending rather than
		// blocking.
		s.setSoTimeout(300);
		net = new DataInputStream(s.getInputStream());
	}

	/** The next request of the type (its ints), or null if none comes. */
	private static int[] sent(int type) throws IOException
	{
		try
		{
			while (true)
			{
				int t = net.readByte();
				// The length counts bytes, four per int; requests of other types are read and
				// dropped.
				int[] a = new int[net.readUnsignedShort() / 4];

				for (int i = 0; i < a.length; i++)
					a[i] = net.readInt();

				if (t == type)
					return a;
			}
		}
		catch (SocketTimeoutException e)
		{
			return null;
		}
	}

	/** Logs in and enters the land of the owner (1: own, 2: Lan's, with a guard). */
	private FarmUnit enter(int owner) throws Exception
	{
		TestDevice.start();

		if (GameMidlet.player == null)
			GameMidlet.player = new Actor();

		MessageHandler.register();
		NetworkHandler.mode = 1;
		NetworkTest.session = new Session(server, null, new DataOutputStream(NetworkTest.sent));
		answer(1, new int[0], -1);
		Level.mapId = 25;
		LandScreen.units.removeAllElements();
		LandScreen.playerId = owner;
		land = LandScreen.getInstance();
		LandScreen.loadImages();
		LandScreen.thrownFood[0].removeAllElements();
		LandScreen.thrownFood[1].removeAllElements();
		answer(10, new int[] { owner }, -1);
		// No request has type -9, so this reads until the timeout and drops every request made
		// while entering.
		sent(-9);
		return LandScreen.findEntity(0);
	}

	private static Target food(int group)
	{
		return (Target)LandScreen.thrownFood[group].elementAt(0);
	}

	private void throwFood(FarmUnit u)
	{
		Level.selectedUnit = u;
		LandScreen.showPetMenu(land);

		for (int i = 0; i < Screen.popup.options.size(); i++)
			if (Screen.popup.options.elementAt(i) instanceof PetItemOption)
			{
				((PetItemAction)((MenuItem)Screen.popup.options.elementAt(i)).action).execute();
				return;
			}
	}

	@Test
	public void unitsShowAtTheirPlaceWithStageAndStatus() throws Exception
	{
		FarmUnit u = enter(1);
		FarmUnit fish = LandScreen.findEntity(6);
		assertEquals(8, Level.units.size());
		assertTrue(Level.units.contains(u));
		// Unit 0 is def 50, 40 minutes old with 30 to grow: min(2, 2400 / (30 * 20)) = 2; fish 6
		// is def 54, 5 minutes old with 20 to grow: 300 / 400 = 0.
		assertEquals(2, u.stage);
		assertEquals(0, fish.stage);

		for (int i = 0; i < 7; i++)
			LandScreen.findEntity(i).hungry = true;

		for (int i = 0; i < 3000 && (u = labelled()) == null; i++)
			land.tick();

		assertTrue(u.label.text.indexOf(Strings.NEEDS_FOOD) >= 0);
		// The sick text shows exactly when either ailment is set.
		assertTrue(u.label.text.indexOf(Strings.IS_SICK) >= 0 == (u.ailments[0] || u.ailments[1]));
	}

	private static FarmUnit labelled()
	{
		for (int i = 0; i < LandScreen.units.size(); i++)
			if (((FarmUnit)LandScreen.units.elementAt(i)).label != null)
				return (FarmUnit)LandScreen.units.elementAt(i);

		return null;
	}

	@Test
	public void foodOfTheUnitsKindIsThrown() throws Exception
	{
		FarmUnit fish = enter(1);
		fish = LandScreen.findEntity(5);
		// Entity 5 is def 54 of category 4, marked hungry; its food is thrown into group 1, at the
		// pond, 40 px right of the pond's origin.
		GameMidlet.player.x = LandScreen.pondOrigin.x + 40;
		GameMidlet.player.y = 40;
		throwFood(fish);
		assertEquals(3, LandScreen.thrownFood[1].size());
		assertTrue(Level.effects.contains(food(1)));

		//The hungry fish eats from the water's food, its group's
		for (int i = 0; i < 1000 && LandScreen.thrownFood[1].size() == 3; i++)
			land.tick();

		assertEquals(2, LandScreen.thrownFood[1].size());
		assertFalse(fish.hungry);
	}

	@Test
	public void hungryPetsEatThrownFoodAndGoBack() throws Exception
	{
		FarmUnit leader = enter(1);
		FarmUnit pet = LandScreen.findEntity(1);
		leader.hungry = pet.hungry = true;
		// With one food 117 in the cart, only one of the two hungry chickens can be fed.
		Item.find(LandScreen.cart, 117).count = 1;
		GameMidlet.player.x = FighterEntity.spawnPoint.x + 60;
		GameMidlet.player.y = FighterEntity.spawnPoint.y + 40;
		throwFood(leader);
		Target t = food(0);
		for (int i = 0; i < 1000 && LandScreen.thrownFood[0].size() > 0; i++)
			land.tick();

		assertEquals(0, LandScreen.thrownFood[0].size());
		assertFalse(Level.effects.contains(t));
		assertTrue(leader.hungry != pet.hungry);
		// Request 16 carries owner 1, the index of the fed unit (0 for the leader, 1 for the pet)
		// and the food.
		assertArrayEquals(new int[] { 1, leader.hungry ? 1 : 0, 117 }, sent(16));
		// Moving the leader away checks that the pet walks back beside it.
		leader.x -= 50;

		for (int i = 0; i < 200; i++)
			land.tick();

		assertTrue(MathUtil.distance(leader.x, leader.y, pet.x, pet.y) < 30);
	}

	@Test
	public void produceIsCollectedOrQueuedWhileGuardsWatch() throws Exception
	{
		enter(1);
		// Unit 2 of player 1 is def 51 with 3 produce, and the owner's collect takes all 3 into
		// the sell list.
		land.onSelectOption(1, 1, LandScreen.plantCells);
		assertArrayEquals(new int[] { 1, 2 }, sent(15));
		answer(15, new int[] { 1, 2 }, -1);
		assertEquals(3, Item.find(LandScreen.sellItems, 51).count);

		// Entering Lan's land, which holds a guard of def 53, sets pendingCount to 1.
		enter(2);
		assertEquals(1, Animal.pendingCount);
		land.onSelectOption(1, 0, LandScreen.plantCells);
		// A collect chosen on a guarded land sends nothing until clearLand runs.
		assertNull(sent(15));
		land.clearLand();
		assertArrayEquals(new int[] { 2, 0 }, sent(15));

		//No guard on the next land: the count follows
		server.players.get(2).units.clear();
		enter(2);
		assertEquals(0, Animal.pendingCount);
	}

	@Test
	public void theCompanionFollowsThePlayer() throws Exception
	{
		Level.companion = null;
		enter(1);
		// The companion is created on entering, and after 500 ticks it must be within 60 px of the
		// player's new x.
		GameMidlet.player.x = 60;

		for (int i = 0; i < 500; i++)
			land.tick();

		assertTrue(Level.units.contains(Level.companion));
		assertTrue(MathUtil.distance(Level.companion.x, Level.companion.y, 60, GameMidlet.player.y) < 60);
	}
}
