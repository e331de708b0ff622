package unnamed;

import javax.microedition.lcdui.Graphics;

//########## CLASS DECLARATION ##########

/**
 * Food thrown on the ground or into the water.
 */
public class Target extends PositionedActor
{
	public int itemId;
	public int gravity;
	public int friction;
	public int speedX;
	public int speedY;
	public int groundY;
	public TargetHandler handler;

	//########## CONSTRUCTORS ##########

	public Target(
		int x,
		int y)
	{
		this.x = x;
		this.y = y;
	}

	//########## MEMBER METHODS ##########

	public void update()
	{
		handler.update();
	}

	public void draw(
		Graphics g)
	{
		g.setColor(0x8A5520);
		g.fillArc(x - 2, y - 2, 5, 5, 0, 360);
	}
}
