package unnamed;

//########## CLASS DECLARATION ##########

public class PetSellOption extends MenuItem
{
	public ItemDef def;

	//########## CONSTRUCTORS ##########

	public PetSellOption(
		String label,
		Task action,
		ItemDef def)
	{
		super(label, action);
		this.def = def;
	}
}
