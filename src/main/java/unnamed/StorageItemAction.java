/*
 * Task that, when run, passes its screen and the definition's id, cast to short, to
 * LandScreen.showPurchaseMessage.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class StorageItemAction implements Task
{
	private LandScreen screen;
	private ItemDef def;

	//########## CONSTRUCTORS ##########

	StorageItemAction(
		LandScreen screen,
		ItemDef def)
	{
		this.screen = screen;
		this.def = def;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		LandScreen.showPurchaseMessage(screen, (short)def.id);
	}
}
