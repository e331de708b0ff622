package unnamed;

//########## CLASS DECLARATION ##########

class SlotAction implements Task
{
	private int id;
	private int quantity;
	private int price;

	//########## CONSTRUCTORS ##########

	SlotAction(
		int id,
		int quantity,
		int price)
	{
		this.id = id;
		this.quantity = quantity;
		this.price = price;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
	}
}
