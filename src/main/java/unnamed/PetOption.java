/*
 * A menu option with only a label and a task, no icon.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class PetOption extends MenuItem
{

	//########## CONSTRUCTORS ##########

	public PetOption(
		String label,
		Task action)
	{
		super(label, action);
	}
}
