/*
 * Menu item named by Item.label from the item's name and count, with the icon of its first iconId.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class SellItemOption extends MenuItem
{

	//########## CONSTRUCTORS ##########

	public SellItemOption(
		String label,
		Task action,
		Item item,
		int index)
	{
		super(label, action);
		name = Item.label(item.name, item.count);
		icon = Item.icon(item.iconIds[0]);
	}
}
