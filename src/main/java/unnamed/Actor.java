package unnamed;

//########## CLASS DECLARATION ##########

/**
 * A player: the one who plays, or another known player.
 */
public class Actor extends Constants
{
	public String name;
	public int facing;
	public int lastFacing;
	public int walkState;
	public int walkTargetCell;
	public int walkStep;
	public int targetY;
	public int[] resources = new int[2];
	public int points;
	public int spriteId;
	public boolean hidden;

	//########## MEMBER METHODS ##########

	public void setAction(
		byte action)
	{
		this.action = action;
	}

	public void setPoints(
		int points)
	{
		this.points = points;
	}

	public void requestName(
		int key)
	{
	}
}
