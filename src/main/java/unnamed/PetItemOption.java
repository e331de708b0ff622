/*
 * A menu option showing the item definition's icon beside its label.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class PetItemOption extends MenuItem
{

	//########## CONSTRUCTORS ##########

	public PetItemOption(
		String label,
		Task action,
		ItemDef def)
	{
		super(label, action);
		icon = Item.icon(def.iconId);
	}
}
