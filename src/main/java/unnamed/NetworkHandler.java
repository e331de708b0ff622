package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

//########## CLASS DECLARATION ##########

/**
 * The farm's definitions, as the server sends them.
 */
public class NetworkHandler
{
	public static int mode;
	public static Vector itemDefs = new Vector();
	public static Vector unitDefs = new Vector();
	public static int[][] landDefs = new int[0][];
	public static Frame[] frames = new Frame[0];
	public static Image[] atlases = new Image[0];

	//########## MEMBER METHODS ##########

	public static void loadData(
		byte[] data)
	{
	}

	public static void loadExtra(
		byte[] data)
	{
	}

	public static void start()
	{
	}

	public static CropDef findCrop(
		int id)
	{
		return null;
	}

	public static CropDef getCrop(
		int id)
	{
		return null;
	}

	public static CropDef getDecoration(
		int id)
	{
		return null;
	}

	public static UnitDef getUnitDef(
		int id)
	{
		return null;
	}

	public static void receiveItems(
		int count,
		short[] amounts,
		int incomingGold,
		int outgoingGold)
	{
	}

	public static void receiveIndexes(
		short outgoing,
		short incoming,
		byte[] indexes)
	{
	}
}
