package unnamed;

//########## CLASS DECLARATION ##########

public class SellItemOption extends MenuItem
{
	public Item item;
	public int index;

	//########## CONSTRUCTORS ##########

	public SellItemOption(
		String label,
		Task action,
		Item item,
		int index)
	{
		super(label, action);
		this.item = item;
		this.index = index;
	}
}
