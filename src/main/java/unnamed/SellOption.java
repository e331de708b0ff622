package unnamed;

//########## CLASS DECLARATION ##########

public class SellOption extends MenuItem
{
	public ItemDef def;

	//########## CONSTRUCTORS ##########

	public SellOption(
		String label,
		Task action,
		ItemDef def)
	{
		super(label, action);
		this.def = def;
	}
}
