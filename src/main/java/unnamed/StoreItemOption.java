/*
 * Menu item showing the definition's name and icon, with its coin price as the item price.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class StoreItemOption extends MenuItem
{

	//########## CONSTRUCTORS ##########

	public StoreItemOption(
		String label,
		Task action,
		ItemDef def,
		int index)
	{
		super(label, action);
		name = def.name;
		icon = Item.icon(def.iconId);
		price = def.coinPrice;
	}
}
