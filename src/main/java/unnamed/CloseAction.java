package unnamed;

import main.Screen;

//########## CLASS DECLARATION ##########

class CloseAction implements Task
{

	//########## CONSTRUCTORS ##########

	CloseAction()
	{
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		Screen.closePopup();
	}
}
