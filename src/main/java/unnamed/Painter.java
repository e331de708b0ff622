package unnamed;

import javax.microedition.lcdui.Graphics;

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

	public void drawString(
		Graphics g,
		String text,
		int x,
		int y,
		int anchor)
	{
	}
}
