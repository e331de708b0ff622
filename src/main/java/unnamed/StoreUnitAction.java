/*
 * Task that, when run, asks its stored land screen to show info for its stored unit definition.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class StoreUnitAction implements Task
{
	private LandScreen screen;
	private UnitDef def;

	//########## CONSTRUCTORS ##########

	StoreUnitAction(
		LandScreen screen,
		UnitDef def)
	{
		this.screen = screen;
		this.def = def;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		screen.showUnitInfo(def);
	}
}
