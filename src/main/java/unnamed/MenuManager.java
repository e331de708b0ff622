package unnamed;

import java.util.Vector;

//########## CLASS DECLARATION ##########

/**
 * The tabbed menu screen, with a quantity prompt.
 */
public class MenuManager extends GameScreen
{
	private static MenuManager instance;

	//########## MEMBER METHODS ##########

	public static MenuManager getInstance()
	{
		if (instance == null)
			instance = new MenuManager();

		return instance;
	}

	public void reset()
	{
	}

	public void open(
		String[] tabs,
		Vector[] options,
		Task onClose)
	{
	}

	public void selectTab(
		int tab)
	{
	}

	public static boolean hasQuantity()
	{
		return false;
	}

	public static void promptQuantity()
	{
	}

	public static int getQuantity()
	{
		return 0;
	}
}
