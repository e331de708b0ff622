package unnamed;

//########## CLASS DECLARATION ##########

class SlotAction2 implements Task
{
	private int id;
	private int quantity;
	private int price;

	//########## CONSTRUCTORS ##########

	SlotAction2(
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
