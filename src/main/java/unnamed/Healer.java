package unnamed;

//########## CLASS DECLARATION ##########

class Healer implements Task
{

	//########## CONSTRUCTORS ##########

	Healer()
	{
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
	}
}
