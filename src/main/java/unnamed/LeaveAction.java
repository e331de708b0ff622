/*
 * Clears the given land screen's land, then leaves the game through LandScreen's static leaveGame.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class LeaveAction implements Task
{
	private LandScreen screen;

	//########## CONSTRUCTORS ##########

	LeaveAction(
		LandScreen screen)
	{
		this.screen = screen;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		screen.clearLand();
		LandScreen.leaveGame();
	}
}
