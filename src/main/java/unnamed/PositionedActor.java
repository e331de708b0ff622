package unnamed;

import javax.microedition.lcdui.Graphics;

//########## CLASS DECLARATION ##########

/**
 * Anything placed on the map: a position, a size and an animation frame.
 */
public class PositionedActor
{
	public int x;
	public int y;
	public int width;
	public int height;
	public int frame;
	public int frameHeight;
	public int transform;

	//########## MEMBER METHODS ##########

	public void update()
	{
	}

	public void draw(
		Graphics g)
	{
	}

	/**
	 * Returns the distance d cut to at most s either way: one step toward a target.
	 */
	static int toward(
		int d,
		int s)
	{
		return d > s ? s : d < -s ? -s : d;
	}
}
