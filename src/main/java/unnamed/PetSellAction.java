package unnamed;

//########## CLASS DECLARATION ##########

class PetSellAction implements Task
{
	private LandScreen screen;
	private ItemDef def;
	private Item item;

	//########## CONSTRUCTORS ##########

	PetSellAction(
		LandScreen screen,
		ItemDef def,
		Item item)
	{
		this.screen = screen;
		this.def = def;
		this.item = item;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
	}
}
