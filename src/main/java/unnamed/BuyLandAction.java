/*
 * A menu task that opens the purchase prompt for the land definition at the stored index.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class BuyLandAction implements Task
{
	private LandScreen screen;
	private int index;

	//########## CONSTRUCTORS ##########

	BuyLandAction(
		LandScreen screen,
		int index)
	{
		this.screen = screen;
		this.index = index;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		// Passes that definition's id, not the index, along with 2.
		LandScreen.showPurchase(screen, NetworkHandler.landDefs[index].id, 2);
	}
}
