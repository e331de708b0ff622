package unnamed;

//########## CLASS DECLARATION ##########

class MessageOptionTwo implements Task
{
	private LandScreen screen;

	//########## CONSTRUCTORS ##########

	MessageOptionTwo(
		LandScreen screen)
	{
		this.screen = screen;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
	}
}
