/*
 * Shows a scrolling list of MenuItem options with one selected, both as a popup and as
 * MenuManager's tab list. show installs a list and resets the selection. paint lays out the rows
 * that fit and records top, listY and rowCount. choice uses those three values to map a touch to a
 * row, so a touch is resolved against the last paint. handleInput closes the popup before running
 * the chosen task.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import main.Screen;

//########## CLASS DECLARATION ##########

/**
 * The popup of options (and the list of a menu tab).
 */
public class MenuState
{
	public boolean visible;
	public boolean scrollable;
	public String title;
	Vector options;
	int selected;
	private int top;
	private int rowHeight;
	private int listY;
	private int rowCount;

	//########## MEMBER METHODS ##########

	public void show(
		Vector options,
		Font font,
		int cellWidth,
		int cellHeight)
	{
		this.options = options;
		rowHeight = Math.max(font.getHeight() + 4, cellHeight);
		selected = top = 0;
		title = null;
		visible = true;
		Screen.clearKeys();
	}

	//Up and down move the selection; returns the option chosen by fire or a touch
	MenuItem choice()
	{
		int n = options.size();
		boolean[] keys = Screen.keys;
		int touched = (Screen.touchY - listY) / rowHeight;

		if (keys[2] && selected > 0)
			selected--;

		if (keys[8] && selected < n - 1)
			selected++;

		// A touch on a shown row chooses that row at once; otherwise only fire returns the
		// selection, and an empty list returns null.
		if (Screen.touched && Screen.touchY >= listY && touched < rowCount && top + touched < n)
			selected = top + touched;
		else if (!keys[5] || n == 0)
			return null;

		return (MenuItem)options.elementAt(selected);
	}

	//Fire or the left soft key runs the option, closing the popup; the right soft key closes
	public void handleInput()
	{
		// Folds the left soft key into fire, so choice treats both keys alike.
		Screen.keys[5] |= Screen.keys[10];
		MenuItem item = choice();

		if (item != null || Screen.keys[11])
			Screen.closePopup();

		// Keys are cleared before the task runs, so the task does not see this press.
		Screen.clearKeys();

		if (item != null)
			item.action.execute();
	}

	public void paint(
		Graphics g,
		int y)
	{
		int w = Screen.width - 8;

		if (title != null)
			y = Screen.drawBox(g, title, y) + 2;

		rowCount = Math.min(options.size(), (Screen.height - y - 20) / rowHeight);
		// Keeps the selection on screen: top 0, selected 7 and 5 rows give top 3.
		top = Math.max(Math.min(top, selected), selected - rowCount + 1);
		listY = y;

		for (int i = 0; i < rowCount; i++)
		{
			MenuItem item = (MenuItem)options.elementAt(top + i);
			String text = item.name != null ? item.name : item.label;
			int x = 8;
			int ty = y + (rowHeight - Screen.popupFont.getHeight()) / 2;

			Painter.fillRect(4, y, w, rowHeight, top + i == selected ? 0x4070C0 : 0x203060, g);

			if (item.icon != null)
			{
				g.drawRegion(item.icon, 0, 0, Math.min(rowHeight, item.icon.getWidth()), Math.min(rowHeight, item.icon.getHeight()), 0, x, y, 0);
				x += rowHeight + 2;
			}

			Screen.font.drawString(g, text, x, ty, 0);

			if (item.price > 0)
				Screen.font.drawString(g, item.price + Strings.GAINED_SUFFIX, w, ty, 1);

			y += rowHeight;
		}
	}
}
