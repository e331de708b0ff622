/*
 * A menu entry for one inventory slot, named and iconed from the item at that index.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class BagSlotOption extends MenuItem
{

	//########## CONSTRUCTORS ##########

	public BagSlotOption(
		String label,
		Task action,
		int index)
	{
		super(label, action);
		// The index must lie within LandScreen.getInventory(), or elementAt throws.
		Item item = (Item)LandScreen.getInventory().elementAt(index);

		name = Item.label(item.name, item.count);
		icon = Item.icon(NetworkHandler.findCrop(item.id).iconId);
	}
}
