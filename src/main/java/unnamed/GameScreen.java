package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Screen;

//########## CLASS DECLARATION ##########

/**
 * A screen of the game: its soft-key items, its tick, input and paint.
 */
public class GameScreen
{
	public static int scale = 1;

	public MenuItem primaryItem;
	public MenuItem contextItem;
	public MenuItem backItem;

	//########## MEMBER METHODS ##########

	/**
	 * Makes this screen the current one.
	 */
	public void open()
	{
		if (Screen.current != null && Screen.current != this)
			Screen.current.onExit();

		onEnter();
	}

	public void onEnter()
	{
		Screen.current = this;
	}

	public void onExit()
	{
	}

	public void tick()
	{
	}

	public void handleInput()
	{
	}

	public void paint(
		Graphics g)
	{
	}
}
