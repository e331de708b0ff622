package unnamed;

//########## CLASS DECLARATION ##########

public class CartItemOption extends MenuItem
{
	public ItemDef def;

	//########## CONSTRUCTORS ##########

	public CartItemOption(
		String label,
		Task action,
		ItemDef def)
	{
		super(label, action);
		this.def = def;
	}
}
