package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

//########## CLASS DECLARATION ##########

/**
 * The popup of options.
 */
public class MenuState
{
	public boolean visible;
	public boolean scrollable;

	//########## MEMBER METHODS ##########

	public void show(
		Vector options,
		Font font,
		int cellWidth,
		int cellHeight)
	{
	}
}
