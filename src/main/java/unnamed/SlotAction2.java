package unnamed;

//########## CLASS DECLARATION ##########

class SlotAction2 implements Task
{
	private int id;
	private int quantity;

	//########## CONSTRUCTORS ##########

	SlotAction2(
		int id,
		int quantity,
		int price)
	{
		this.id = id;
		this.quantity = quantity;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		Sender.getInstance().buy(id, quantity, true);
	}
}
