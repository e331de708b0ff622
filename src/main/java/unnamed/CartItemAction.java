/*
 * A menu task that calls throwFood on the land screen with the stored item and 1.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class CartItemAction implements Task
{
	private LandScreen screen;
	private Item item;

	//########## CONSTRUCTORS ##########

	CartItemAction(
		LandScreen screen,
		Item item)
	{
		this.screen = screen;
		this.item = item;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		screen.throwFood(item, 1);
	}
}
