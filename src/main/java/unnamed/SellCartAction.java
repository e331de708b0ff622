package unnamed;

//########## CLASS DECLARATION ##########

class SellCartAction implements Task
{
	private byte category;
	private Item item;

	//########## CONSTRUCTORS ##########

	SellCartAction(
		byte category,
		Item item)
	{
		this.category = category;
		this.item = item;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		//The server's prompt names a position: the item is applied there
		LandScreen.giveFood(item.id, category);
	}
}
