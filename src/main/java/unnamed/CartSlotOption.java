package unnamed;

//########## CLASS DECLARATION ##########

public class CartSlotOption extends MenuItem
{
	public int index;

	//########## CONSTRUCTORS ##########

	public CartSlotOption(
		String label,
		Task action,
		int index)
	{
		super(label, action);
		this.index = index;
	}
}
