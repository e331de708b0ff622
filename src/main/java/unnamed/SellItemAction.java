package unnamed;

//########## CLASS DECLARATION ##########

class SellItemAction implements Task
{
	private LandScreen screen;
	private Item item;

	//########## CONSTRUCTORS ##########

	SellItemAction(
		LandScreen screen,
		Item item)
	{
		this.screen = screen;
		this.item = item;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
	}
}
