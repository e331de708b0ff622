package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

//########## CLASS DECLARATION ##########

/**
 * A stack of one item: seeds, produce, cart or storage items.
 */
public class Item
{
	public short id;
	public int count;
	public String name;
	public int[] iconIds = new int[1];

	//########## MEMBER METHODS ##########

	/**
	 * Returns the item with the specified id in the list, or null.
	 */
	public static Item find(
		Vector items,
		int id)
	{
		for (int i = 0; i < items.size(); i++)
		{
			Item item = (Item)items.elementAt(i);

			if (item.id == id)
				return item;
		}

		return null;
	}

	/**
	 * Returns the name with the count in brackets, as the menus show it.
	 */
	public static String label(
		String name,
		int count)
	{
		return name + "(" + count + ")";
	}

	/**
	 * Returns the image of the sprite with the specified id, or null.
	 */
	public static Image icon(
		int iconId)
	{
		SpriteData sprite = Registry.get(iconId);

		return sprite == null ? null : sprite.image;
	}
}
