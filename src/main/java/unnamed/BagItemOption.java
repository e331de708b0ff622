package unnamed;

//########## CLASS DECLARATION ##########

public class BagItemOption extends MenuItem
{
	public Item item;

	//########## CONSTRUCTORS ##########

	public BagItemOption(
		String label,
		Task action,
		Item item)
	{
		super(label, action);
		this.item = item;
	}
}
