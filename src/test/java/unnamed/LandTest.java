package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import main.GameMidlet;
import main.Screen;
import org.junit.Before;
import org.junit.Test;
import server.FarmServer;

/**
 * The land's menus and actions against the server stand-in: its answers go through MessageHandler.
 */
public class LandTest
{
	static FarmServer server;
	static LandScreen land;

	/** One server and connection for all tests; each test starts from its first state. */
	@Before
	public void start() throws Exception
	{
		TestDevice.start();

		if (server == null)
		{
			server = FarmServer.start(0);
			GameMidlet.player = new Actor();
			MessageHandler.register();
			NetManager.getInstance().connect("socket://127.0.0.1:" + server.port);
			waitFor(() -> GameMidlet.player.resources[0] > 0);
		}

		synchronized (server)
		{
			server.players.putAll(new FarmServer().players);
		}
	}

	/** Logs in again and goes to the hub. */
	static void hub() throws Exception
	{
		sync(() -> GameMidlet.player.resources[0] = 0);
		NetManager.getInstance().send(1, new int[0]);
		waitFor(() -> GameMidlet.player.resources[0] > 0);
		sync(() -> EventBus.getInstance().post(25, 0));
	}

	/** Enters the owner's land from the hub, its answers all read. */
	static void enter(int owner) throws Exception
	{
		hub();
		LandScreen.requestLand(owner);
		waitFor(() -> Level.mapId == (owner == 1 ? 24 : 53));
		land = LandScreen.getInstance();
		settle();
	}

	/** Waits until the server has answered all requests sent so far (a name request comes back last). */
	static void settle() throws Exception
	{
		Actor lan = ActorRegistry.find(2);
		sync(() -> lan.name = null);
		Scheduler.getInstance().requestName(lan.nameKey);
		waitFor(() -> lan.name != null);
	}

	static void waitFor(BooleanSupplier done) throws Exception
	{
		for (int i = 0; i < 100; i++)
		{
			synchronized (NetManager.getInstance())
			{
				if (done.getAsBoolean())
					return;
			}

			Thread.sleep(50);
		}

		fail("timed out");
	}

	static void sync(Task task)
	{
		synchronized (NetManager.getInstance())
		{
			task.execute();
		}
	}

	/** Chooses the popup's option that shows the text, with the fire key. */
	static void choose(String text)
	{
		sync(() -> {
			MenuState p = Screen.popup;

			for (p.selected = 0; !text.equals(show((MenuItem)p.options.elementAt(p.selected))); p.selected++)
				;

			Screen.keys[5] = true;
			p.handleInput();
		});
	}

	static String show(MenuItem item)
	{
		return item.name != null ? item.name : item.label;
	}

	static void press(GameScreen screen, int key)
	{
		sync(() -> {
			Screen.keys[key] = true;
			screen.handleInput();
		});
	}

	/** What floats over the land since the last call, each a text or "image" (a cleared mark's effect). */
	static String floated() throws Exception
	{
		Field f = Screen.class.getDeclaredField("floating");
		f.setAccessible(true);
		Vector v = (Vector)f.get(null);
		String s = "";

		synchronized (NetManager.getInstance())
		{
			for (int i = 0; i < v.size(); i++)
				s += (((Label)v.elementAt(i)).text != null ? ((Label)v.elementAt(i)).text : "image") + " ";

			v.removeAllElements();
		}

		return s;
	}

	static PlacedUnit plot(int i)
	{
		return (PlacedUnit)LandScreen.plots.elementAt(i);
	}

	/** The fire key on a plot cell (or the slot after the last plot, the buy-land sign). */
	static void touch(int i)
	{
		Point block = land.cropGrid[i / 12];
		LandScreen.cursor = new Point(block.x + i % 12 % 6, block.y + i % 12 / 6);
		sync(new PlantAction(land));
	}

	@Test
	public void plantsASeed() throws Exception
	{
		enter(1);
		//A cleared plot opens the seed menu
		plot(6).tile = plot(7).tile = 34;
		touch(6);
		choose("Cà rốt(5)");
		waitFor(() -> plot(6).cropId == 1);
		assertEquals(4, Item.find(LandScreen.getInventory(), 1).count);

		sync(() -> LandScreen.getInventory().removeAllElements());
		touch(7);
		assertEquals(Strings.NO_SEEDS, Screen.message);
	}

	@Test
	public void clearsAGrowingCropAfterAsking() throws Exception
	{
		enter(1);
		touch(1);
		choose(Strings.REMOVE_CROP);
		assertEquals(Strings.REMOVE_CROP_CONFIRM, Screen.popup.title);
		choose(Strings.YES);

		for (int i = 0; i < 21; i++)
			sync(land::tick);

		assertEquals(-1, plot(1).cropId);
		assertEquals(34, plot(1).tile);

		//One clear is enough: the server's answers read, the fire key opens the seed menu
		settle();
		touch(1);
		choose("Cà rốt(5)");
		waitFor(() -> plot(1).cropId == 1);
	}

	@Test
	public void usesACartItemOnAGrowingCrop() throws Exception
	{
		enter(1);
		assertTrue(plot(2).buggy);
		floated();
		touch(2);
		choose("Thuốc trừ sâu(2)");
		assertEquals(2, LandScreen.selectedAction);
		waitFor(() -> !plot(2).buggy && Item.find(LandScreen.cart, 112).count == 1);
		assertEquals("+25 image ", floated());
	}

	@Test
	public void harvestsOwnRipePlot() throws Exception
	{
		enter(1);
		touch(0);
		waitFor(() -> plot(0).stage == 6);
		assertEquals(3 + 6, Item.find(LandScreen.sellItems, 1).count);
	}

	@Test
	public void takesFromAnothersPlotOnce() throws Exception
	{
		enter(2);
		touch(0);
		assertEquals(20, plot(0).takenCount);
		touch(0);
		assertEquals(Strings.ALREADY_TAKEN, Screen.message);
	}

	@Test
	public void buysLand() throws Exception
	{
		enter(1);
		touch(10);
		waitFor(() -> "Mua thêm 1 ô đất giá 100 xu?".equals(Screen.popup.title));
		choose(Strings.YES);
		waitFor(() -> LandScreen.plots.size() == 11);
		assertEquals(445, GameMidlet.player.resources[1]);
	}

	@Test
	public void buysItemsAndUnitsInTheShop() throws Exception
	{
		enter(1);
		MenuManager menu = MenuManager.getInstance();
		sync(new HarvestAction(land));
		choose(Strings.SHOP);
		assertSame(menu, Screen.current);
		press(menu, 6);
		//Phân bón: two, for coins (right adds one, left takes one)
		press(menu, 5);
		press(menu, 6);
		press(menu, 6);
		press(menu, 4);
		press(menu, 5);
		choose("30 xu");
		waitFor(() -> Item.find(LandScreen.cart, 111).count == 5);

		//Gà, after the three land items
		press(menu, 4);

		for (int i = 0; i < 4; i++)
			press(menu, i < 3 ? 8 : 5);

		choose("100 xu");
		waitFor(() -> "Đã mua 1 Gà".equals(Screen.message));
	}

	@Test
	public void sellsFromTheStorage() throws Exception
	{
		enter(2);
		sync(new HarvestAction(land));
		choose(Strings.TAB_WAREHOUSE);
		assertEquals(Strings.NOT_OWNER, Screen.message);

		enter(1);
		sync(new HarvestAction(land));
		choose(Strings.TAB_WAREHOUSE);
		press(MenuManager.getInstance(), 5);
		waitFor(() -> Item.find(LandScreen.sellItems, 1) == null);
		assertEquals(Strings.GAINED_PREFIX + 15 + Strings.GAINED_SUFFIX, Screen.message);
		assertSame(MenuManager.getInstance(), Screen.current);
	}

	@Test
	public void leavesAfterSendingTheQueuedTakes() throws Exception
	{
		enter(2);
		touch(0);
		sync(new HarvestAction(land));
		choose(Strings.LEAVE);
		assertEquals(Strings.LEAVE_CONFIRM, Screen.popup.title);
		assertFalse(server.players.get(2).plots.get(0).taken);
		choose(Strings.YES);
		assertEquals(25, Level.mapId);
		assertEquals("Minh", show((MenuItem)Screen.popup.options.elementAt(0)));
		waitFor(() -> server.players.get(2).plots.get(0).taken);
	}
}
