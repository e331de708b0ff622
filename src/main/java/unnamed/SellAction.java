/*
 * Task that, when run, hands its stored item to the stored land screen's useItem.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class SellAction implements Task
{
	private LandScreen screen;
	private Item item;

	//########## CONSTRUCTORS ##########

	SellAction(
		LandScreen screen,
		Item item)
	{
		this.screen = screen;
		this.item = item;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		screen.useItem(item);
	}
}
