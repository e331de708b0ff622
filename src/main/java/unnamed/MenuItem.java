package unnamed;

//########## CLASS DECLARATION ##########

/**
 * A labelled option that runs a task when chosen.
 */
public class MenuItem
{
	public String label;
	public Task action;

	//########## CONSTRUCTORS ##########

	public MenuItem(
		String label,
		Task action)
	{
		this.label = label;
		this.action = action;
	}
}
