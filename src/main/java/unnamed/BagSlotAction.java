package unnamed;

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
	}
}
