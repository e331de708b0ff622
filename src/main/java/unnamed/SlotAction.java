package unnamed;

//########## CLASS DECLARATION ##########

class SlotAction implements Task
{
	private int id;
	private int quantity;
	//Pays with cash (SlotAction2) or with coins
	boolean cash;

	//########## CONSTRUCTORS ##########

	SlotAction(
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
		Sender.getInstance().buy(id, quantity, cash);
	}
}
