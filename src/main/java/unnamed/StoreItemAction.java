/*
 * Task that, when run, passes its screen, the definition's id and the fixed value 4 to
 * LandScreen.showPurchase.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class StoreItemAction implements Task
{
	private LandScreen screen;
	private ItemDef def;

	//########## CONSTRUCTORS ##########

	StoreItemAction(
		LandScreen screen,
		ItemDef def)
	{
		this.screen = screen;
		this.def = def;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		LandScreen.showPurchase(screen, def.id, 4);
	}
}
