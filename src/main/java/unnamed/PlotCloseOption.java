/*
 * Menu item that passes its label and task to MenuItem and adds nothing.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class PlotCloseOption extends MenuItem
{

	//########## CONSTRUCTORS ##########

	public PlotCloseOption(
		String label,
		Task action)
	{
		super(label, action);
	}
}
