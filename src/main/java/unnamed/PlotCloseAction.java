/*
 * Task that closes the open popup through Screen.closePopup; the screen passed to its constructor
 * is not stored.
 */
package unnamed;

import main.Screen;

//########## CLASS DECLARATION ##########

class PlotCloseAction implements Task
{

	//########## CONSTRUCTORS ##########

	PlotCloseAction(
		LandScreen screen)
	{
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		Screen.closePopup();
	}
}
