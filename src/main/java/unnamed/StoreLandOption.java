package unnamed;

//########## CLASS DECLARATION ##########

public class StoreLandOption extends MenuItem
{
	public int index;

	//########## CONSTRUCTORS ##########

	public StoreLandOption(
		String label,
		Task action,
		int index)
	{
		super(label, action);
		this.index = index;
	}
}
