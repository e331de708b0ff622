/*
 * Menu item built from a label and a task only, with nothing added.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class PlotOption extends MenuItem
{

	//########## CONSTRUCTORS ##########

	public PlotOption(
		String label,
		Task action)
	{
		super(label, action);
	}
}
