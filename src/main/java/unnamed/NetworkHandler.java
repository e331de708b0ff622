/*
 * Parses the tagged definition records sent by the server into static tables that the game looks
 * up by id. loadData empties every table and the sprite registry, then parses. loadExtra appends
 * records until the buffer runs out. After parsing, loadExtra rebuilds the frames, atlases and
 * landDefs arrays from their vectors, so those arrays hold every record loaded so far. Crops stay
 * in a vector searched by findCrop, while decorations become landDefs.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.GameMidlet;

//########## CLASS DECLARATION ##########

/**
 * The farm's definitions, as the server sends them: records of a tag byte and fields.
 * 0 atlas, 1 frame, 2 sprite, 3 crop, 4 decoration, 5 unit def, 6 item def.
 */
public class NetworkHandler
{
	public static int mode;
	public static Vector itemDefs = new Vector();
	public static Vector unitDefs = new Vector();
	/**
	 * Decoration records (tag 4 or any unlisted tag), copied from their vector at the end of each
	 * load.
	 */
	public static CropDef[] landDefs = new CropDef[0];
	public static Frame[] frames = new Frame[0];
	public static Image[] atlases = new Image[0];
	private static Vector crops = new Vector();
	private static Vector decorations = new Vector();
	private static Vector frameList = new Vector();
	private static Vector atlasList = new Vector();

	//########## MEMBER METHODS ##########

	public static void loadData(
		byte[] data)
	{
		crops.removeAllElements();
		decorations.removeAllElements();
		frameList.removeAllElements();
		atlasList.removeAllElements();
		itemDefs.removeAllElements();
		unitDefs.removeAllElements();
		Registry.sprites.clear();
		loadExtra(data);
	}

	/**
	 * Adds the definitions to those already loaded.
	 */
	public static void loadExtra(
		byte[] data)
	{
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		// One loader session covers every image named by tag 0 and tag 2 records; it is closed
		// after parsing, including after an IOException.
		ImageLoader.open(Strings.LAND_RESOURCES);

		try
		{
			// The byte array stream reports exactly the bytes left, so the loop stops at the
			// buffer's end. A record cut short throws, which ends parsing, but the arrays below
			// are still rebuilt.
			while (in.available() > 0)
			{
				int tag = in.readByte();

				if (tag == 0)
					atlasList.addElement(ImageLoader.load(in.readUTF()));
				else if (tag == 1)
				{
					Frame f = new Frame();
					// Each frame field is one signed byte, ranging from -128 to 127.
					f.x = in.readByte();
					f.y = in.readByte();
					f.width = in.readByte();
					f.height = in.readByte();
					f.atlas = in.readByte();
					frameList.addElement(f);
				}
				else if (tag == 2)
				{
					SpriteData s = new SpriteData();
					// The sprite's short id becomes the Integer key under which Registry.sprites
					// stores it.
					Integer id = new Integer(in.readShort());
					s.image = ImageLoader.load(in.readUTF());
					s.speedLevel = in.readByte();
					s.offsetsX = new int[4];
					s.offsetsY = new int[4];
					s.frameIds = new int[4];

					// One x offset, y offset and frame id for each of the four indexes.
					for (int i = 0; i < 4; i++)
					{
						s.offsetsX[i] = in.readByte();
						s.offsetsY[i] = in.readByte();
						s.frameIds[i] = in.readShort();
					}

					Registry.sprites.put(id, s);
				}
				else if (tag == 5)
				{
					UnitDef u = new UnitDef();
					u.id = in.readShort();
					u.name = in.readUTF();
					u.category = in.readByte();
					u.growMinutes = in.readShort();
					u.iconId = in.readShort();
					u.productIcon = in.readShort();
					// readShorts reads as many shorts as each array already holds, so the record's
					// layout follows those array lengths.
					readShorts(in, u.prices);
					readShorts(in, u.frameIds);
					unitDefs.addElement(u);
				}
				else if (tag == 6)
				{
					ItemDef d = new ItemDef();
					d.id = in.readShort();
					d.name = in.readUTF();
					d.kind = in.readByte();
					d.category = in.readByte();
					d.coinPrice = in.readShort();
					d.cashPrice = in.readShort();
					d.forSale = in.readBoolean();
					d.iconId = in.readShort();
					itemDefs.addElement(d);
				}
				else
				{
					// Tag 3 goes to crops, and tag 4 or any other tag to decorations; both use
					// this same field layout.
					CropDef c = new CropDef();
					c.id = in.readShort();
					c.name = in.readUTF();
					c.iconId = in.readShort();
					c.growMinutes = in.readShort();
					c.lifeMinutes = in.readShort();
					readShorts(in, c.prices);
					readShorts(in, c.frameIds);
					(tag == 3 ? crops : decorations).addElement(c);
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		ImageLoader.close();
		// These arrays are rebuilt from the vectors on every call, so after loadExtra they contain
		// the old and the new entries together.
		frames = new Frame[frameList.size()];
		frameList.copyInto(frames);
		atlases = new Image[atlasList.size()];
		atlasList.copyInto(atlases);
		landDefs = new CropDef[decorations.size()];
		decorations.copyInto(landDefs);
	}

	private static void readShorts(
		DataInputStream in,
		int[] values)
		throws IOException
	{
		for (int i = 0; i < values.length; i++)
			values[i] = in.readShort();
	}

	/**
	 * The first lists have arrived: the hub is entered once.
	 */
	public static void start()
	{
		mode = 1;
	}

	/**
	 * Linear search of the crops vector; returns the first crop with the id, or null.
	 */
	public static CropDef findCrop(
		int id)
	{
		for (int i = 0; i < crops.size(); i++)
		{
			CropDef c = (CropDef)crops.elementAt(i);

			if (c.id == id)
				return c;
		}

		return null;
	}

	public static CropDef getCrop(
		int id)
	{
		return findCrop(id);
	}

	/**
	 * Searches only the decorations in landDefs as last rebuilt, returning null when none matches.
	 */
	public static CropDef getDecoration(
		int id)
	{
		for (int i = 0; i < landDefs.length; i++)
		{
			if (landDefs[i].id == id)
				return landDefs[i];
		}

		return null;
	}

	public static UnitDef getUnitDef(
		int id)
	{
		for (int i = 0; i < unitDefs.size(); i++)
		{
			UnitDef u = (UnitDef)unitDefs.elementAt(i);

			if (u.id == id)
				return u;
		}

		return null;
	}

	/**
	 * Items and gold received: the gold goes to the money.
	 */
	public static void receiveItems(
		int count,
		short[] amounts,
		int incomingGold,
		int outgoingGold)
	{
		// Only the gold difference changes money: incoming 50 and outgoing 20 add 30.
		GameMidlet.player.resources[1] += incomingGold - outgoingGold;
	}

	/**
	 * The takes: the indexes are the shown land's plots that this player has already taken from.
	 */
	public static void receiveIndexes(
		short outgoing,
		short incoming,
		byte[] indexes)
	{
		// Each index must be a valid position in LandScreen.plots; that plot's takenCount is set
		// to 20.
		for (int i = 0; i < indexes.length; i++)
			((PlacedUnit)LandScreen.plots.elementAt(indexes[i])).takenCount = 20;
	}
}
