package unnamed;

import javax.microedition.lcdui.Image;

//########## CLASS DECLARATION ##########

/**
 * A labelled option that runs a task when chosen.
 */
public class MenuItem
{
	public String label;
	public Task action;
	//What a popup or a menu shows for an option: its name, icon and price
	public String name;
	public Image icon;
	public int price;

	//########## CONSTRUCTORS ##########

	public MenuItem(
		String label,
		Task action)
	{
		this.label = label;
		this.action = action;
	}
}
