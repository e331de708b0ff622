/*
 * Tests how the game handles server messages by writing a FarmServer Session's answers into a byte
 * buffer and handing the parsed packets to the game's registered listener. setUp logs player 1 in
 * on a small map through the shared static session and buffer, and tearDown resets the mode, the
 * map and the current screen. One test instead lets the game connect to a loopback socket and read
 * a login answer on its own.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import java.util.Vector;

import main.GameMidlet;
import main.Screen;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import server.FarmServer;
import server.Session;

public class NetworkTest
{
	/**
	 * Every answer of session is written here; answer reads it and then empties it, so each call
	 * sees only its own request's packets.
	 */
	static ByteArrayOutputStream sent = new ByteArrayOutputStream();
	static Session session;
	private FarmServer server = new FarmServer();

	@Before
	public void setUp() throws Exception
	{
		TestDevice.start();
		session = new Session(server, null, new DataOutputStream(sent));
		GameMidlet.player = new Actor();
		MessageHandler.register();
		NetworkHandler.mode = 1;
		Level.mapId = 24;
		Level.tiles = new short[100];
		Level.columns = 10;
		// This login pays out player 1's mail, so later logins on this server send no packet 51
		// and the money stays at 500 + 50 - 5 = 545.
		answer(1, new int[0], -1);
		LandScreen.loadImages();
		LandScreen.playerId = 1;
	}

	@After
	public void tearDown()
	{
		NetworkHandler.mode = Level.mapId = 0;
		Screen.current = null;
	}

	/** Sends a request to the stand-in and hands its answers (all, or those of one type) to MessageHandler. */
	static void answer(int type, int[] args, int only) throws IOException
	{
		session.request(type, args);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(sent.toByteArray()));
		sent.reset();

		// Each packet is a type byte, an unsigned short length and that many bytes; only -1 lets
		// every type through.
		while (in.available() > 0)
		{
			byte t = in.readByte();
			byte[] p = new byte[in.readUnsignedShort()];
			in.readFully(p);

			if (only == -1 || only == t)
				NetManager.getInstance().listener.handle(new Packet(t, p));
		}
	}

	private static void plots(int n, int crop)
	{
		LandScreen.plots = new Vector();

		for (int i = 0; i < n; i++)
		{
			LandScreen.plots.addElement(new PlacedUnit());
			((PlacedUnit)LandScreen.plots.elementAt(i)).cropId = crop;
		}
	}

	@Test
	public void connectLoadsStatusDefinitionsAndLists() throws Exception
	{
		// These are zeroed so that the wait and the asserts below see only values set by this
		// connection's login; packet 76 turns cash 0 into 20.
		NetworkHandler.mode = 0;
		Level.mapId = 0;
		GameMidlet.player.resources[0] = 0;
		ServerSocket ss = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		NetManager.getInstance().connect("socket://127.0.0.1:" + ss.getLocalPort());
		Socket s = ss.accept();
		// The game's first request on the socket is type 1, the login.
		assertEquals(1, s.getInputStream().read());
		new Session(server, null, new DataOutputStream(s.getOutputStream())).request(1, new int[0]);
		// After the flushed answer and the close, the game reads the packets on its own thread,
		// hence the polling.
		s.close();
		ss.close();

		for (int i = 0; i < 100 && GameMidlet.player.resources[0] != 20; i++)
			Thread.sleep(50);

		assertEquals("Minh", GameMidlet.player.name);
		assertEquals("Lan", ActorRegistry.find(2).name);
		assertEquals(1, NetworkHandler.mode);
		assertEquals(25, Level.mapId);
		assertEquals(1, NetworkHandler.getUnitDef(50).category);
		assertEquals("Cà rốt", NetworkHandler.findCrop(1).name);
		assertNotNull(Registry.get(0));
		// 545 and 8 come from setUp's login: 500 + 50 - 5 coins, and 5 + 3 mailed items 117.
		assertEquals(545, GameMidlet.player.resources[1]);
		assertEquals(8, Item.find(LandScreen.cart, 117).count);
	}

	@Test
	public void aHungryUnitPromptsItsFood() throws Exception
	{
		// Unit 0 of player 1 has fedAt 0, so it is hungry, and def 50 is named Gà; only packet 72
		// is handled, not the land packet 61.
		answer(10, new int[] { 1 }, 72);
		assertEquals("Gà đang đói. Cho ăn?", Screen.popup.title);
		((MenuItem)Screen.popup.options.elementAt(0)).action.execute();
		// Item 117, Thóc, counts 5 in the cart plus 3 from the mail.
		assertEquals("Thóc(8)", ((MenuItem)Screen.popup.options.elementAt(0)).label);
	}

	@Test
	public void extrasAreKept() throws Exception
	{
		assertEquals(50, NetworkHandler.getDecoration(849).prices[0]);
		// The decoration frames name atlas CROPS.length + 1, which comes after the five atlases of
		// packet 55, so 56's records must be added to 55's and not replace them.
		assertEquals(NetworkHandler.atlases.length - 1, NetworkHandler.frames[NetworkHandler.getDecoration(849).frameIds[0]].atlas);

		// A new server has its mail again, and packet 51 alone gives 100 + 50 - 5 = 145.
		session = new Session(server = new FarmServer(), null, new DataOutputStream(sent));
		GameMidlet.player.resources[1] = 100;
		answer(1, new int[0], 51);
		assertEquals(145, GameMidlet.player.resources[1]);
		answer(1, new int[0], 76);
		assertEquals(20, GameMidlet.player.resources[0]);

		plots(6, 1);
		LandScreen.playerId = 2;
		// Lan's plot 0 holds crop 1, planted 30 minutes ago: 30 * 5 / 5 caps at stage 5, ripe, so
		// the visitor takes max(1, 6 / 4) = 1 and the plot is marked taken.
		answer(14, new int[] { 2, 0 }, -1);
		// The plots are rebuilt before packet 54, which lists plot 0 as taken.
		plots(6, 1);
		answer(10, new int[] { 2 }, 54);
		assertEquals(20, ((PlacedUnit)LandScreen.plots.elementAt(0)).takenCount);
		assertEquals(0, ((PlacedUnit)LandScreen.plots.elementAt(1)).takenCount);
	}
}
