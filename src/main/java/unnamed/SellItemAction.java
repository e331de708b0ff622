/*
 * Task that sends a type-19 sell request for its item's id; the screen argument is not stored.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class SellItemAction implements Task
{
	private Item item;

	//########## CONSTRUCTORS ##########

	SellItemAction(
		LandScreen screen,
		Item item)
	{
		this.item = item;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		Sender.getInstance().sell(item.id);
	}
}
