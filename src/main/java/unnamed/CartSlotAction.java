/*
 * A menu task whose only effect is to close the popup menu.
 */
package unnamed;

import main.Screen;

//########## CLASS DECLARATION ##########

class CartSlotAction implements Task
{

	//########## CONSTRUCTORS ##########

	CartSlotAction()
	{
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		Screen.closePopup();
	}
}
