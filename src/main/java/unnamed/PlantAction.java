/*
 * Task that, when run, calls onTouch on the land screen it was built with.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class PlantAction implements Task
{
	private LandScreen screen;

	//########## CONSTRUCTORS ##########

	PlantAction(
		LandScreen screen)
	{
		this.screen = screen;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		screen.onTouch();
	}
}
