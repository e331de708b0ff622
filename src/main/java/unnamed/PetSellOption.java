/*
 * A menu option drawn with the item definition's icon beside its label in lists.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class PetSellOption extends MenuItem
{

	//########## CONSTRUCTORS ##########

	public PetSellOption(
		String label,
		Task action,
		ItemDef def)
	{
		super(label, action);
		icon = Item.icon(def.iconId);
	}
}
