package unnamed;

//########## CLASS DECLARATION ##########

public class StoreItemOption extends MenuItem
{
	public ItemDef def;
	public int index;

	//########## CONSTRUCTORS ##########

	public StoreItemOption(
		String label,
		Task action,
		ItemDef def,
		int index)
	{
		super(label, action);
		this.def = def;
		this.index = index;
	}
}
