/*
 * Task that opens the food menu for its stored category on the LandScreen singleton, not on a
 * passed screen.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class SellAllAction implements Task
{
	private byte category;

	//########## CONSTRUCTORS ##########

	SellAllAction(
		byte category)
	{
		this.category = category;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		LandScreen.getInstance().showFoodMenu(category);
	}
}
