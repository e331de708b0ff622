/*
 * A menu entry whose icon is the sprite of the definition's iconId, or null if none is registered.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class CartItemOption extends MenuItem
{

	//########## CONSTRUCTORS ##########

	public CartItemOption(
		String label,
		Task action,
		ItemDef def)
	{
		super(label, action);
		icon = Item.icon(def.iconId);
	}
}
