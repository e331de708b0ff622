package unnamed;

//########## CLASS DECLARATION ##########

public class PetItemOption extends MenuItem
{
	public ItemDef def;

	//########## CONSTRUCTORS ##########

	public PetItemOption(
		String label,
		Task action,
		ItemDef def)
	{
		super(label, action);
		this.def = def;
	}
}
