package unnamed;

//########## CLASS DECLARATION ##########

class PlotCloseAction implements Task
{
	private LandScreen screen;

	//########## CONSTRUCTORS ##########

	PlotCloseAction(
		LandScreen screen)
	{
		this.screen = screen;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
	}
}
