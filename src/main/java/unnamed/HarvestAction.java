package unnamed;

//########## CLASS DECLARATION ##########

class HarvestAction implements Task
{
	private LandScreen screen;

	//########## CONSTRUCTORS ##########

	HarvestAction(
		LandScreen screen)
	{
		this.screen = screen;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
	}
}
