/*
 * Task that keeps a land screen and a placed unit and, when run, passes both to
 * LandScreen.showPlotOptions.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class PlotOptionAction implements Task
{
	private LandScreen screen;
	private PlacedUnit plot;

	//########## CONSTRUCTORS ##########

	PlotOptionAction(
		LandScreen screen,
		PlacedUnit plot)
	{
		this.screen = screen;
		this.plot = plot;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		LandScreen.showPlotOptions(screen, plot);
	}
}
