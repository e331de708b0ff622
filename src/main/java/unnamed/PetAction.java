package unnamed;

//########## CLASS DECLARATION ##########

class PetAction implements Task
{

	//########## CONSTRUCTORS ##########

	PetAction()
	{
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
	}
}
