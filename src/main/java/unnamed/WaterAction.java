/*
 * Task that, when run, asks its stored land screen to build the cart menu.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class WaterAction implements Task
{
	private LandScreen screen;

	//########## CONSTRUCTORS ##########

	WaterAction(
		LandScreen screen)
	{
		this.screen = screen;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		screen.buildCartMenu();
	}
}
