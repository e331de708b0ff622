package unnamed;

import javax.microedition.lcdui.Image;

//########## CLASS DECLARATION ##########

/**
 * A text (or an image) shown for a number of ticks: above a unit, or floating on the map.
 */
public class Label
{
	public int ticks;
	public String text;
	public byte color;
	public int x;
	public int y;
	public Image image;

	//########## CONSTRUCTORS ##########

	public Label(
		int ticks,
		String text,
		byte color)
	{
		this.ticks = ticks;
		this.text = text;
		this.color = color;
	}

	//########## MEMBER METHODS ##########

	public void setPosition(
		int x,
		int y)
	{
		this.x = x;
		this.y = y;
	}
}
