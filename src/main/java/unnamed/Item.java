package unnamed;

import java.util.Vector;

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
}
