/*
 * Menu item whose icon is looked up from the definition's iconId.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class SellOption extends MenuItem
{

	//########## CONSTRUCTORS ##########

	public SellOption(
		String label,
		Task action,
		ItemDef def)
	{
		super(label, action);
		icon = Item.icon(def.iconId);
	}
}
