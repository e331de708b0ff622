/*
 * Asks the Scheduler to collect from Level's selected unit, which must be set when run.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class PetAction implements Task
{

	//########## CONSTRUCTORS ##########

	PetAction()
	{
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		Scheduler.getInstance().collectUnit(LandScreen.playerId, Level.selectedUnit.id);
	}
}
