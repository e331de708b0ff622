package unnamed;

//########## CLASS DECLARATION ##########

class PetSellAction implements Task
{
	private LandScreen screen;
	private ItemDef def;

	//########## CONSTRUCTORS ##########

	PetSellAction(
		LandScreen screen,
		ItemDef def,
		Item item)
	{
		this.screen = screen;
		this.def = def;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		//Walk to the selected unit and use the item on it
		LandScreen.selectActionFor(screen, (byte)4, def.id);
		Sender.getInstance().sendUseItem(screen, Level.selectedUnit.id, def.id);
	}
}
