/*
 * A menu task that asks the scheduler to harvest the stored plot on the land of
 * LandScreen.playerId.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class Effect implements Task
{
	private int plot;

	//########## CONSTRUCTORS ##########

	Effect(
		int plot)
	{
		this.plot = plot;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		Scheduler.getInstance().harvest(LandScreen.playerId, plot);
	}
}
