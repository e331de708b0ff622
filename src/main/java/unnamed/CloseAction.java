package unnamed;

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
	}
}
