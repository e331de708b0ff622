package unnamed;

//########## CLASS DECLARATION ##########

public class StorageItemOption extends MenuItem
{
	public ItemDef def;
	public int index;
	public Item item;

	//########## CONSTRUCTORS ##########

	public StorageItemOption(
		String label,
		Task action,
		ItemDef def,
		int index,
		Item item)
	{
		super(label, action);
		this.def = def;
		this.index = index;
		this.item = item;
	}
}
