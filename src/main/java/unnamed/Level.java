package unnamed;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

//########## CLASS DECLARATION ##########

/**
 * The map: its tiles, cell flags and what stands on it. The instance is the map view.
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
	public static MenuItem unitMenuItem;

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

	public static boolean isWalkable(
		int x,
		int y)
	{
		return true;
	}

	public static void clearCell(
		int column,
		int row)
	{
	}

	public static void sortObjects(
		Vector list)
	{
	}

	public static void addDecoration(
		int id,
		int x,
		int y)
	{
	}

	public static InputStream openMapStream(
		int map)
	{
		return Level.class.getResourceAsStream("/maps/" + map + ".map");
	}

	public static void paintTop(
		Graphics g)
	{
	}

	public void loadMap(
		int map)
	{
	}

	public void setup(
		String name,
		int map,
		boolean keepPlayer)
	{
	}

	public void update()
	{
	}

	public void handleInput()
	{
	}

	public void paintBackground(
		Graphics g)
	{
	}

	public void paintObjects(
		Graphics g)
	{
	}
}
