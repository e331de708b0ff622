/*
 * Menu item whose icon comes from the definition's iconId through Item.icon.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class SellCartOption extends MenuItem
{

	//########## CONSTRUCTORS ##########

	public SellCartOption(
		String label,
		Task action,
		ItemDef def)
	{
		super(label, action);
		icon = Item.icon(def.iconId);
	}
}
