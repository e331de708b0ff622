package unnamed;

//########## CLASS DECLARATION ##########

class PlotTask implements Task
{
	private LandScreen screen;

	//########## CONSTRUCTORS ##########

	PlotTask(
		LandScreen screen)
	{
		this.screen = screen;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		//The clearing action: resetAction clears the plot
		LandScreen.selectActionFor(screen, (byte)0, -1);
	}
}
