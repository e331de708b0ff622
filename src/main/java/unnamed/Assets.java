package unnamed;

import javax.microedition.lcdui.Image;

//########## CLASS DECLARATION ##########

public class Assets
{
	private static Assets instance;

	public static Image arrowImage;

	public MenuItem backItem;

	//########## MEMBER METHODS ##########

	public static Assets getInstance()
	{
		if (instance == null)
			instance = new Assets();

		return instance;
	}
}
