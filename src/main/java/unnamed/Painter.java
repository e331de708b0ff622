package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Screen;

//########## CLASS DECLARATION ##########

/**
 * Drawing helpers, and the game's text font.
 */
public class Painter
{
	public static void fillRect(
		int x,
		int y,
		int width,
		int height,
		int color,
		Graphics g)
	{
		g.setColor(color);
		g.fillRect(x, y, width, height);
	}

	/**
	 * Draws white text with a shadow, its top at y: anchor 0 left, 1 right, 2 centre.
	 */
	public void drawString(
		Graphics g,
		String text,
		int x,
		int y,
		int anchor)
	{
		if (text == null)
			return;

		anchor = Graphics.TOP | (anchor == 2 ? Graphics.HCENTER : anchor == 1 ? Graphics.RIGHT : Graphics.LEFT);
		g.setFont(Screen.popupFont);
		g.setColor(0);
		g.drawString(text, x + 1, y + 1, anchor);
		g.setColor(0xFFFFFF);
		g.drawString(text, x, y, anchor);
	}
}
