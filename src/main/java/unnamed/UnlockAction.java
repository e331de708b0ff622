/*
 * Task that, when run, passes its stored land screen to LandScreen.showPetMenu.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class UnlockAction implements Task
{
	private LandScreen screen;

	//########## CONSTRUCTORS ##########

	UnlockAction(
		LandScreen screen)
	{
		this.screen = screen;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		LandScreen.showPetMenu(screen);
	}
}
