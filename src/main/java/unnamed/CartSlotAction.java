package unnamed;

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
	}
}
