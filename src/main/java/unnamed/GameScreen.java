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

	//Fire runs the context item, the left soft key the primary item, the right one the back item
	public void handleInput()
	{
		MenuItem[] items = { contextItem, primaryItem, backItem };
		int[] keys = { 5, 10, 11 };

		for (int i = 0; i < 3; i++)
			if (Screen.keys[keys[i]] && items[i] != null)
			{
				Screen.keys[keys[i]] = false;
				items[i].action.execute();
			}
	}

	//The soft keys' labels (the context item's in the middle), or the popup's
	public void paint(
		Graphics g)
	{
		MenuItem[] items = { primaryItem, backItem, contextItem };
		String[] labels = { Strings.SELECT, Strings.CANCEL, null };
		int[] x = { 2, Screen.width - 2, Screen.width / 2 };

		g.translate(-g.getTranslateX(), -g.getTranslateY());

		for (int i = 0; i < 3; i++)
			Screen.font.drawString(g, Screen.popup.visible ? labels[i] : items[i] == null ? null : items[i].label, x[i], Screen.height - Screen.popupFont.getHeight() - 1, i);
	}
}
