package server;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//########## CLASS DECLARATION ##########

/**
 * Stand-in for the farm game's server, which cannot be had: it keeps the players, their lands
 * (plots, units), items and money; a Session answers one game's requests from that state.
 * Loopback; port from the arguments (default 5555). Requests (type, ints): 1 login,
 * 10 refreshLand(owner), 11 buyLand(owner), 12 setCrop(owner, plot, crop), 13 applyItem(owner,
 * plot, item), 14 harvest(owner, plot), 15 collectUnit(owner, unit), 16 useItem(owner, unit,
 * item), 17 buy(id, count, cash), 18 buyUnit(def, cash), 19 sell(id), 20 answer(yes), 77 name(key).
 */
public class FarmServer implements Runnable
{
	static final long MIN = 60000;
	//Crops: id, grow minutes, life minutes, coin price, cash price, yield
	static final int[][] CROPS = { { 1, 5, 60, 10, 1, 6 }, { 2, 15, 120, 20, 1, 8 }, { 3, 30, 180, 30, 2, 10 }, { 4, 60, 240, 50, 3, 12 } };
	//Units: id, category, grow minutes, coin price, cash price, has produce
	static final int[][] UNITS = { { 50, 1, 30, 100, 5, 1 }, { 51, 1, 60, 300, 15, 1 }, { 52, 2, 45, 200, 10, 0 }, { 53, 3, 10, 250, 12, 0 }, { 54, 4, 20, 50, 2, 0 } };
	//Items: id, kind, category, coin price (0: not for sale), cash price
	static final int[][] ITEMS = { { 100, 1, 0, 0, 0 }, { 111, 3, 0, 15, 1 }, { 112, 2, 0, 10, 1 }, { 113, 7, 0, 10, 1 }, { 116, 5, 4, 5, 0 },
		{ 117, 5, 1, 5, 0 }, { 118, 5, 2, 8, 0 }, { 120, 6, 100, 20, 1 }, { 121, 6, 100, 20, 1 }, { 122, 6, 100, 30, 2 } };
	//Decorations: id, coin price, cash price
	static final int[][] DECOS = { { 800, 30, 1 }, { 801, 20, 1 }, { 849, 50, 2 } };
	static final int[][][] TABLES = { CROPS, UNITS, ITEMS, DECOS };
	static final String[][] NAMES = { { "Cà rốt", "Bắp cải", "Cà chua", "Dưa hấu" }, { "Gà", "Bò", "Heo", "Chó", "Cá" },
		{ "Nước", "Phân bón", "Thuốc trừ sâu", "Thuốc diệt cỏ", "Thức ăn cá", "Thóc", "Cám heo", "Thuốc cúm", "Thuốc tiêu chảy", "Thuốc bổ" },
		{ "Hàng rào", "Bụi hoa", "Cây xanh" } };

	public static class Plot
	{
		public int crop = -1;
		public long plantedAt;
		public long wateredAt;
		public boolean weedy;
		public boolean buggy;
		public boolean harvested;
		public boolean taken;
	}

	public static class Unit
	{
		public int defId;
		public int condition = 100;
		public int produce;
		public long bornAt;
		public long fedAt;
		public long producedAt;
		public boolean[] ailments = new boolean[2];
	}

	public static class Player
	{
		public int id;
		public int nameKey;
		public int money;
		public int cash;
		public int points;
		public int takes;
		public int taken;
		public int x = 48;
		public int y = 96;
		public int[] mailGold = new int[2];
		public String name;
		public List<Plot> plots = new ArrayList<>();
		public List<Unit> units = new ArrayList<>();
		public Map<Integer, Integer> seeds = new LinkedHashMap<>();
		public Map<Integer, Integer> sell = new LinkedHashMap<>();
		public Map<Integer, Integer> cart = new LinkedHashMap<>();
		public Map<Integer, Integer> storage = new LinkedHashMap<>();
		public Map<Integer, Integer> mail = new LinkedHashMap<>();
		public Map<Integer, Integer> decorations = new LinkedHashMap<>();
	}

	public final Map<Integer, Player> players = new LinkedHashMap<>();
	public int port;
	private ServerSocket socket;

	//########## CONSTRUCTORS ##########

	public FarmServer()
	{
		//Plots: crop, minutes since planting, marks (1 weedy, 2 buggy, 4 dry);
		//Units: def, age minutes, condition, produce, marks (1 hungry, 2 and 4 the ailments)
		Player p = player(1, "Minh", 500, 20, new int[][] { { 1, 8, 0 }, { 2, 5, 1 }, { 3, 12, 6 }, { 4, 1, 0 }, { 2, 20, 0 }, { 1, 2, 4 },
			{ -1 }, { -1 }, { -1 }, { -1 } }, new int[][] { { 50, 40, 80, 2, 1 }, { 50, 35, 60, 0, 2 }, { 51, 90, 45, 3, 4 }, { 52, 60, 100, 0, 1 },
			{ 53, 30, 100, 0, 0 }, { 54, 25, 70, 0, 1 }, { 54, 5, 100, 0, 0 } });
		add(p.seeds, new int[] { 1, 5, 2, 3, 3, 2 });
		add(p.sell, new int[] { 1, 3, 50, 2 });
		add(p.cart, new int[] { 111, 3, 112, 2, 113, 2, 116, 5, 117, 5, 118, 3, 120, 2, 121, 2, 122, 4 });
		add(p.storage, new int[] { 111, 2 });
		add(p.mail, new int[] { 117, 3 });
		p.mailGold = new int[] { 50, 5 };
		player(2, "Lan", 800, 10, new int[][] { { 1, 30, 0 }, { 3, 40, 2 }, { 4, 70, 0 }, { 2, 3, 0 }, { -1 }, { -1 } },
			new int[][] { { 50, 60, 100, 4, 0 }, { 51, 70, 90, 2, 0 }, { 53, 20, 100, 0, 0 } });
	}

	//########## MEMBER METHODS ##########

	public static FarmServer start(
		int port)
		throws IOException
	{
		FarmServer s = new FarmServer();
		s.socket = new ServerSocket(port, 8, InetAddress.getByName("127.0.0.1"));
		s.port = s.socket.getLocalPort();
		new Thread(s).start();
		return s;
	}

	public static void main(
		String[] args)
		throws IOException
	{
		System.out.println("FarmServer on 127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 5555).port);
	}

	public void run()
	{
		try
		{
			while (true)
			{
				Socket c = socket.accept();
				new Thread(new Session(this, new DataInputStream(c.getInputStream()), new DataOutputStream(new BufferedOutputStream(c.getOutputStream())))).start();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private Player player(
		int id,
		String name,
		int money,
		int cash,
		int[][] plots,
		int[][] units)
	{
		long now = now();
		Player p = new Player();
		p.id = id;
		p.nameKey = 1000 + id;
		p.name = name;
		p.money = money;
		p.cash = cash;
		players.put(id, p);

		for (int[] a : plots)
		{
			Plot q = new Plot();
			p.plots.add(q);

			if (a[0] == -1)
				continue;

			q.crop = a[0];
			q.plantedAt = now - a[1] * MIN;
			q.weedy = (a[2] & 1) != 0;
			q.buggy = (a[2] & 2) != 0;
			q.wateredAt = (a[2] & 4) != 0 ? 0 : now;
		}

		for (int[] a : units)
		{
			Unit u = new Unit();
			u.defId = a[0];
			u.bornAt = now - a[1] * MIN;
			u.producedAt = now;
			u.condition = a[2];
			u.produce = a[3];
			u.fedAt = (a[4] & 1) != 0 ? 0 : now;
			u.ailments[0] = (a[4] & 2) != 0;
			u.ailments[1] = (a[4] & 4) != 0;
			p.units.add(u);
		}

		return p;
	}

	static long now()
	{
		return System.currentTimeMillis();
	}

	static void add(
		Map<Integer, Integer> m,
		int[] pairs)
	{
		for (int i = 0; i < pairs.length; i += 2)
			m.put(pairs[i], m.getOrDefault(pairs[i], 0) + pairs[i + 1]);
	}

	static boolean take(
		Map<Integer, Integer> m,
		int id)
	{
		Integer n = m.get(id);

		if (n != null && n > 1)
			m.put(id, n - 1);
		else
			m.remove(id);

		return n != null;
	}

	static int[] row(
		int[][] t,
		int id)
	{
		for (int[] r : t)
			if (r[0] == id)
				return r;

		return null;
	}

	static String name(
		int id)
	{
		for (int k = 0; k < TABLES.length; k++)
			for (int i = 0; i < TABLES[k].length; i++)
				if (TABLES[k][i][0] == id)
					return NAMES[k][i];

		return "";
	}

	static int minutes(
		Plot q)
	{
		return (int)Math.min(30000, (now() - q.plantedAt) / MIN);
	}

	static boolean dry(
		Plot q)
	{
		return now() - q.wateredAt > 30 * MIN;
	}

	static int health(
		Plot q)
	{
		return 100 - (q.weedy ? 25 : 0) - (q.buggy ? 25 : 0) - (dry(q) ? 10 : 0);
	}

	//0..5 while growing (5 ripe), 6 when harvested or past its life
	static int stage(
		Plot q)
	{
		int[] c = row(CROPS, q.crop);

		if (c == null)
			return 0;

		int m = minutes(q);
		return q.harvested || m - c[1] > c[2] ? 6 : Math.min(5, m * 5 / c[1]);
	}

	static int age(
		Unit u)
	{
		return (int)((now() - u.bornAt) / 1000);
	}

	static boolean adult(
		Unit u)
	{
		return age(u) >= row(UNITS, u.defId)[2] * 60;
	}

	static boolean hungry(
		Unit u)
	{
		return now() - u.fedAt > 60 * MIN;
	}

	//Adult, fed units with produce make one every 10 minutes, up to 5
	static void tick(
		Unit u)
	{
		long n = (now() - u.producedAt) / (10 * MIN);
		u.producedAt += n * 10 * MIN;

		if (row(UNITS, u.defId)[5] == 1 && adult(u) && !hungry(u))
			u.produce = (int)Math.min(5, u.produce + n);
	}

	//########## ENCODERS ##########

	/**
	 * Bytes, shorts, ints, booleans, strings and byte arrays, in DataOutput order.
	 */
	static byte[] out(
		Object... v)
		throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(b);

		for (Object x : v)
		{
			if (x instanceof Byte)
				o.writeByte((Byte)x);
			else if (x instanceof Short)
				o.writeShort((Short)x);
			else if (x instanceof Integer)
				o.writeInt((Integer)x);
			else if (x instanceof Boolean)
				o.writeBoolean((Boolean)x);
			else if (x instanceof String)
				o.writeUTF((String)x);
			else
				o.write((byte[])x);
		}

		return b.toByteArray();
	}

	/**
	 * A count, then id (a byte, or a short when wide) and count pairs.
	 */
	static byte[] map(
		Map<Integer, Integer> m,
		boolean wide)
		throws IOException
	{
		byte[] b = out((byte)m.size());

		for (Map.Entry<Integer, Integer> e : m.entrySet())
			b = out(b, wide ? (Object)(short)(int)e.getKey() : (Object)(byte)(int)e.getKey(), (short)(int)e.getValue());

		return b;
	}

	/**
	 * A plot: crop, then (unless empty) minutes grown (-1 harvested), health, stage, dry, weedy, buggy.
	 */
	static byte[] plot(
		Plot q)
		throws IOException
	{
		if (q.crop == -1)
			return out((byte)-1);

		return out((byte)q.crop, (short)(q.harvested ? -1 : minutes(q)), (byte)health(q), (byte)stage(q), dry(q), q.weedy, q.buggy);
	}

	/**
	 * A unit: def (-1 empty), age in seconds, condition, stage, produce, hungry, the two ailments.
	 */
	static byte[] unit(
		Unit u)
		throws IOException
	{
		if (u == null)
			return out((byte)-1);

		tick(u);
		return out((byte)u.defId, age(u), (byte)u.condition, (byte)Math.min(2, age(u) / (row(UNITS, u.defId)[2] * 20)), (byte)u.produce, hungry(u), u.ailments[0], u.ailments[1]);
	}

	/**
	 * 55 (the farm) or 56 (the decorations): records of a tag and fields, as NetworkHandler reads them.
	 */
	static byte[] definitions(
		boolean extra)
		throws IOException
	{
		ByteArrayOutputStream d = new ByteArrayOutputStream();
		int base = CROPS.length * 6 + 4;

		if (extra)
		{
			d.write(out((byte)0, "deco"));

			for (int i = 0; i < DECOS.length; i++)
				d.write(out((byte)1, (byte)(i % 2 * 24), (byte)(i / 2 * 24), (byte)24, (byte)24, (byte)(CROPS.length + 1)));

			for (int[] t : DECOS)
				d.write(crop(4, t[0], 1, 0, t[1], t[2], base++, 0));

			return d.toByteArray();
		}

		//An atlas of six 16 px frames per crop, the player's of four 24 px frames
		for (int[] c : CROPS)
			d.write(out((byte)0, "crop" + c[0]));

		d.write(out((byte)0, "player"));

		for (int i = 0; i < base - 4; i++)
			d.write(out((byte)1, (byte)(i % 3 * 16), (byte)(i % 6 / 3 * 16), (byte)16, (byte)16, (byte)(i / 6)));

		for (int i = 0; i < 4; i++)
			d.write(out((byte)1, (byte)(i % 2 * 24), (byte)(i / 2 * 24), (byte)24, (byte)24, (byte)CROPS.length));

		d.write(sprite(0, "player", 1, -12, -20, base - 4, 1));

		for (int i = 0; i < CROPS.length; i++)
			d.write(crop(3, CROPS[i][0], CROPS[i][1], CROPS[i][2], CROPS[i][3], CROPS[i][4], i * 6, 1));

		//Units: icon sprite = id, stage strips 1000 + id * 10 + stage, produce icon 2000 + id
		for (int[] u : UNITS)
		{
			int id = u[0];
			d.write(sprite(id, "i" + id, 0, 0, 0, 0, 0));

			for (int s = 0; s < 3; s++)
				d.write(sprite(1000 + id * 10 + s, "u" + id + s, u[1] > 2 ? 2 : u[1] - 1, -12, -20, 0, 0));

			if (u[5] == 1)
				d.write(sprite(2000 + id, "p" + id, 0, 0, 0, 0, 0));

			d.write(out((byte)5, (short)id, name(id), (byte)u[1], (short)u[2], (short)id, (short)(u[5] == 1 ? 2000 + id : -1), (short)u[3], (short)u[4],
				(short)(1000 + id * 10), (short)(1001 + id * 10), (short)(1002 + id * 10)));
		}

		for (int[] t : ITEMS)
			d.write(out(sprite(t[0], "i" + t[0], 0, 0, 0, 0, 0), (byte)6, (short)t[0], name(t[0]), (byte)t[1], (byte)t[2], (short)t[3], (short)t[4], t[3] > 0, (short)t[0]));

		return d.toByteArray();
	}

	/**
	 * A sprite: id, image, speed level, four offsets and frames (frame + i * step).
	 */
	static byte[] sprite(
		int id,
		String image,
		int speed,
		int dx,
		int dy,
		int frame,
		int step)
		throws IOException
	{
		byte[] b = out((byte)2, (short)id, image, (byte)speed);

		for (int i = 0; i < 4; i++)
			b = out(b, (byte)dx, (byte)dy, (short)(frame + i * step));

		return b;
	}

	/**
	 * A crop (tag 3) or a decoration (tag 4) after its icon sprite (id = def id); frames first + i * step.
	 */
	static byte[] crop(
		int tag,
		int id,
		int grow,
		int life,
		int coin,
		int cash,
		int first,
		int step)
		throws IOException
	{
		byte[] b = out(sprite(id, "i" + id, 0, 0, 0, first, 0), (byte)tag, (short)id, name(id), (short)id, (short)grow, (short)life, (short)coin, (short)cash);

		for (int i = 0; i < 6; i++)
			b = out(b, (short)(first + i * step));

		return b;
	}
}
