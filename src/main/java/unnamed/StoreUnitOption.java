package unnamed;

//########## CLASS DECLARATION ##########

public class StoreUnitOption extends MenuItem
{
	public UnitDef def;
	public int index;

	//########## CONSTRUCTORS ##########

	public StoreUnitOption(
		String label,
		Task action,
		UnitDef def,
		int index)
	{
		super(label, action);
		this.def = def;
		this.index = index;
	}
}
