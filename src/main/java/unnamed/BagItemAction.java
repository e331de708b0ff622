/*
 * A menu task that passes the land screen and the stored index to LandScreen.useStoredItem when
 * chosen.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class BagItemAction implements Task
{
	private LandScreen screen;
	private int index;

	//########## CONSTRUCTORS ##########

	BagItemAction(
		LandScreen screen,
		int index)
	{
		this.screen = screen;
		this.index = index;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		LandScreen.useStoredItem(screen, index);
	}
}
