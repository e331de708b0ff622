/*
 * A menu task whose only effect is to close the popup menu.
 */
package unnamed;

import main.Screen;

//########## CLASS DECLARATION ##########

class BagSlotAction implements Task
{

	//########## CONSTRUCTORS ##########

	BagSlotAction()
	{
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		Screen.closePopup();
	}
}
