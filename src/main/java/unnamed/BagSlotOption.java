package unnamed;

//########## CLASS DECLARATION ##########

public class BagSlotOption extends MenuItem
{
	public int index;

	//########## CONSTRUCTORS ##########

	public BagSlotOption(
		String label,
		Task action,
		int index)
	{
		super(label, action);
		this.index = index;
	}
}
