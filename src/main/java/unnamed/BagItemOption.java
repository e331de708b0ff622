/*
 * A menu entry whose icon comes from the crop definition with the item's id.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class BagItemOption extends MenuItem
{

	//########## CONSTRUCTORS ##########

	public BagItemOption(
		String label,
		Task action,
		Item item)
	{
		super(label, action);
		icon = Item.icon(NetworkHandler.findCrop(item.id).iconId);
	}
}
