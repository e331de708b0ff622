/*
 * Menu item named from the definition's name with the stored item's count, and given the
 * definition's icon.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class StorageItemOption extends MenuItem
{

	//########## CONSTRUCTORS ##########

	public StorageItemOption(
		String label,
		Task action,
		ItemDef def,
		int index,
		Item item)
	{
		super(label, action);
		name = Item.label(def.name, item.count);
		icon = Item.icon(def.iconId);
	}
}
