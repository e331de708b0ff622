package unnamed;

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
}
