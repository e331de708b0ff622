package unnamed;

//########## CLASS DECLARATION ##########

/**
 * An object placed on the map: a decoration (type 800 and above), a tool (-2), the buy-land sign (-3).
 */
public class WorldObject extends PositionedActor
{
	public int type;

	//########## CONSTRUCTORS ##########

	public WorldObject()
	{
	}

	public WorldObject(
		int type,
		int x,
		int y,
		int width)
	{
		this.type = type;
		this.x = x;
		this.y = y;
		this.width = width;
	}
}
