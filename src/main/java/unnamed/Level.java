package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;
import main.Screen;

//########## CLASS DECLARATION ##########

/**
 * The map: its tiles, cell flags and what stands on it. The instance is the map view.
 * Map N is /maps/N.map (a byte a tile) and /maps/N.txt (its layout).
 */
public class Level
{
	public static final int tileSize = 24;

	public static short[] tiles = new short[0];
	public static byte[] cellFlags = new byte[0];
	public static int columns;
	public static int rows;
	public static int mapId;
	public static Vector objects = new Vector();
	public static Vector units = new Vector();
	public static Vector effects = new Vector();
	public static FarmUnit selectedUnit;
	public static MenuItem unitMenuItem = new MenuItem(Strings.CANCEL, new Task()
	{
		public void execute()
		{
			skipped = selectedUnit;
			selectedUnit = null;
		}
	});
	public static ChaseUnit companion;
	//The unit deselected: not selected again until another is nearest
	private static FarmUnit skipped;
	//As N.txt gives it
	private static int[] layout = new int[24];
	private static final short[] tileIds = { 1, 5, 14, 100, 80, 33, 34, 35, 36, 37 };
	private static final int[] colors = { 0x2F6B2F, 0x9A6B3A, 0x3C7DD9, 0x8CC4F0, 0xD8C08A, 0x8A8070, 0x9C6B3E, 0xB08A5A, 0xC8A878, 0x6B4426 };

	//########## MEMBER METHODS ##########

	public static int cellAt(
		int x,
		int y)
	{
		return (y / tileSize) * columns + x / tileSize;
	}

	public static int tileAt(
		int x,
		int y)
	{
		return tiles[cellAt(x, y)];
	}

	private static boolean inside(
		int x,
		int y)
	{
		return x >= 0 && y >= 0 && x < columns * tileSize && y < rows * tileSize;
	}

	//Not hedges (1), fences (5), water (14, 100) or pens
	public static boolean isWalkable(
		int x,
		int y)
	{
		int t = inside(x, y) ? tileAt(x, y) : 1;

		return t != 1 && t != 5 && t != 14 && t != 100 && cellFlags[cellAt(x, y)] < 86;
	}

	public static void clearCell(
		int column,
		int row)
	{
		for (int i = objects.size(); --i >= 0;)
			if (cellAt(((PositionedActor)objects.elementAt(i)).x, ((PositionedActor)objects.elementAt(i)).y) == row * columns + column)
				objects.removeElementAt(i);
	}

	//By y, so that nearer ones are drawn last
	public static void sortObjects(
		Vector list)
	{
		for (int i = 1; i < list.size(); i++)
		{
			Object o = list.elementAt(i);
			int j = i;

			while (j > 0 && ((PositionedActor)list.elementAt(j - 1)).y > ((PositionedActor)o).y)
				j--;

			list.removeElementAt(i);
			list.insertElementAt(o, j);
		}
	}

	public static void addDecoration(
		int id,
		int x,
		int y)
	{
		objects.addElement(new WorldObject(id, x, y, tileSize));
	}

	public static InputStream openMapStream(
		int map)
	{
		return read("/maps/" + map + ".map");
	}

	//The whole resource, so that available() tells its size
	private static InputStream read(
		String name)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		try
		{
			InputStream in = Level.class.getResourceAsStream(name);

			for (int b = in.read(); b >= 0; b = in.read())
				out.write(b);

			in.close();
		}
		catch (Exception e)
		{
		}

		return new ByteArrayInputStream(out.toByteArray());
	}

	public static void paintTop(
		Graphics g)
	{
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		Painter.fillRect(0, 0, Screen.width, Screen.popupFont.getHeight() + 2, 0x303020, g);
		Screen.font.drawString(g, GameMidlet.player.resources[1] + Strings.GAINED_SUFFIX, 2, 1, 0);
		Hud.getInstance().paint(g);
	}

	//The player at its start, the companion beside; map 25 is 23 (own land) or 52 until setup
	public void loadMap(
		int map)
	{
		try
		{
			InputStream in = read("/maps/" + map + ".txt");
			int n = 0;
			int value = -1;

			//Numbers; # starts a comment
			for (int c = in.read(); c >= 0 && n < layout.length; c = in.read())
			{
				if (c == '#')
					while (c >= 0 && c != '\n')
						c = in.read();

				if (c >= '0' && c <= '9')
					value = (value < 0 ? 0 : value * 10) + c - '0';
				else if (value >= 0)
				{
					layout[n++] = value;
					value = -1;
				}
			}

			in = openMapStream(map);
			tiles = new short[in.available()];

			for (int i = 0; i < tiles.length; i++)
				tiles[i] = (short)in.read();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		Actor player = GameMidlet.player;

		objects.removeAllElements();
		units.removeAllElements();
		effects.removeAllElements();
		player.x = layout[2] * tileSize + 12;
		player.y = layout[3] * tileSize + 12;
		player.walkState = 0;

		if (companion == null)
			companion = new ChaseUnit(player);

		units.addElement(companion);
		place(0, 0);
		mapId = LandScreen.playerId == player.id ? 23 : 52;
	}

	//keep: the map is loaded, widened by enterLand (what is right of a widened column moves)
	public void setup(
		String name,
		int map,
		boolean keep)
	{
		if (keep)
			place(LandScreen.pondColumns - HealerEntity.columnOffset, LandScreen.pastureColumns - ArcherEntity.columnOffset);
		else
			loadMap(map);

		mapId = map;
	}

	//What the land reads; the pond is widened after its first column, the pasture its third
	private static void place(
		int pondExtra,
		int pastureExtra)
	{
		LandScreen land = LandScreen.getInstance();
		int[] c = new int[layout.length];

		for (int i = 0; i < c.length; i++)
			c[i] = layout[i] + (layout[i] > layout[7] + 2 ? pastureExtra : 0) + (layout[i] > layout[4] ? pondExtra : 0);

		columns = layout[0] + pondExtra + pastureExtra;
		rows = layout[1];
		cellFlags = new byte[columns * rows];
		LandScreen.pondOrigin = new Point(c[4] * tileSize, layout[5] * tileSize);
		HealerEntity.columnOffset = layout[6];
		LandScreen.pastureOrigin = new Point(c[7] * tileSize, layout[8] * tileSize);
		ArcherEntity.columnOffset = layout[9];
		LandScreen.nameSign = new Point(c[10] * tileSize, layout[11] * tileSize);
		land.cropGrid = new Point[4];

		for (int i = 0; i < 4; i++)
		{
			Point p = land.cropGrid[i] = new Point(c[12 + 2 * i], layout[13 + 2 * i]);

			for (int n = 0; n < 12; n++)
				cellFlags[(p.y + n / 6) * columns + p.x + n % 6] = 51;
		}

		FighterEntity.spawnPoint = new Point(c[20] * tileSize + 12, layout[21] * tileSize + 20);
		ArcherEntity.spawnPoint = new Point(c[22] * tileSize + 12, layout[23] * tileSize + 20);
	}

	/**
	 * The camera follows the player, units and effects move, the unit nearest the player (within
	 * 30 px) is selected.
	 */
	public void update()
	{
		Actor player = GameMidlet.player;
		Camera camera = Camera.getInstance();
		FarmUnit nearest = null;

		camera.offsetX = Math.max(0, Math.min(player.x - Screen.width / 2, columns * tileSize - Screen.width));
		camera.offsetY = Math.max(0, Math.min(player.y - Screen.height / 2, rows * tileSize - Screen.height));

		for (int i = 0; i < units.size(); i++)
			((PositionedActor)units.elementAt(i)).update();

		for (int i = 0; i < effects.size(); i++)
			((PositionedActor)effects.elementAt(i)).update();

		for (int i = 0, best = 31; mapId != 25 && i < LandScreen.units.size(); i++)
		{
			FarmUnit u = (FarmUnit)LandScreen.units.elementAt(i);
			int d = MathUtil.distance(u.x, u.y, player.x, player.y);

			if (d < best)
			{
				best = d;
				nearest = u;
			}
		}

		if (nearest != skipped)
			skipped = null;

		selectedUnit = nearest == skipped ? null : nearest;
	}

	/**
	 * Walks the player with the keys (or to a touch). Walking into a pen, or touching it, collects.
	 */
	public void handleInput()
	{
		Actor player = GameMidlet.player;
		boolean[] keys = Screen.keys;

		if (Screen.touched)
		{
			int x = Screen.touchX + Camera.getInstance().offsetX;
			int y = Screen.touchY + Camera.getInstance().offsetY;

			if (!pen(x, y))
			{
				player.targetX = x;
				player.targetY = y;
				player.walkState = -1;
				player.facing = x < player.x ? Constants.FACING_LEFT : 0;
			}
		}

		if (player.walkState == 0)
		{
			int dx = keys[6] ? 3 : keys[4] ? -3 : 0;

			if (dx != 0)
				player.facing = dx < 0 ? Constants.FACING_LEFT : 0;

			step(player, dx, 0);
			step(player, 0, keys[8] ? 3 : keys[2] ? -3 : 0);
		}
	}

	//Unless the point 12 px ahead is not walkable
	private static void step(
		Actor player,
		int dx,
		int dy)
	{
		int x = player.x + dx;
		int y = player.y + dy;

		if (!pen(x + 3 * dx, y + 3 * dy) && isWalkable(x + 3 * dx, y + 3 * dy))
		{
			player.x = x;
			player.y = y;
		}
	}

	//On a pen (flag 87: category 1, LandScreen.plantCells; 86: 2, treeCells), collects from it
	private static boolean pen(
		int x,
		int y)
	{
		int flag = inside(x, y) ? cellFlags[cellAt(x, y)] : 0;
		Vector cells = flag == 87 ? LandScreen.plantCells : LandScreen.treeCells;

		for (int i = 0; flag > 85 && i < cells.size(); i++)
			if (cellAt(((Point)cells.elementAt(i)).x, ((Point)cells.elementAt(i)).y) == cellAt(x, y))
				LandScreen.getInstance().onSelectOption(88 - flag, i, cells);

		return flag > 85;
	}

	//The tiles in view as coloured cells, plot tiles framed
	public void paintBackground(
		Graphics g)
	{
		Camera camera = Camera.getInstance();

		for (int r = camera.offsetY / tileSize; r < rows && r * tileSize < camera.offsetY + Screen.height; r++)
			for (int c = camera.offsetX / tileSize; c < columns && c * tileSize < camera.offsetX + Screen.width; c++)
			{
				int t = tiles[r * columns + c];
				int color = 0x68B84A;

				for (int i = 0; i < tileIds.length; i++)
					if (tileIds[i] == t)
						color = colors[i];

				Painter.fillRect(c * tileSize, r * tileSize, tileSize, tileSize, color, g);

				if (t >= 33 && t <= 37)
				{
					g.setColor(0x503018);
					g.drawRect(c * tileSize + 1, r * tileSize + 1, tileSize - 3, tileSize - 3);
				}
			}
	}

	/**
	 * Draws the objects, units, effects and the player, sorted by y.
	 */
	public void paintObjects(
		Graphics g)
	{
		Vector all = new Vector();
		Vector[] lists = { objects, units, effects };

		for (int k = 0; k < 3; k++)
			for (int i = 0; i < lists[k].size(); i++)
				all.addElement(lists[k].elementAt(i));

		all.addElement(GameMidlet.player);
		sortObjects(all);

		for (int i = 0; i < all.size(); i++)
			((PositionedActor)all.elementAt(i)).draw(g);
	}
}
