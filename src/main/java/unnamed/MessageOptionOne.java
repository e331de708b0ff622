package unnamed;

//########## CLASS DECLARATION ##########

class MessageOptionOne implements Task
{
	private LandScreen screen;

	//########## CONSTRUCTORS ##########

	MessageOptionOne(
		LandScreen screen)
	{
		this.screen = screen;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
	}
}
