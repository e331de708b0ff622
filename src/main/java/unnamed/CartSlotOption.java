/*
 * A menu entry for one cart slot, showing the definition's name with the count in brackets.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class CartSlotOption extends MenuItem
{

	//########## CONSTRUCTORS ##########

	public CartSlotOption(
		String label,
		Task action,
		int index)
	{
		super(label, action);
		Item item = (Item)LandScreen.cart.elementAt(index);
		ItemDef def = LandScreen.findItemDef(item.id);

		name = Item.label(def.name, item.count);
		icon = Item.icon(def.iconId);
	}
}
