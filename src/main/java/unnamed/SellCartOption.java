package unnamed;

//########## CLASS DECLARATION ##########

public class SellCartOption extends MenuItem
{
	public ItemDef def;

	//########## CONSTRUCTORS ##########

	public SellCartOption(
		String label,
		Task action,
		ItemDef def)
	{
		super(label, action);
		this.def = def;
	}
}
