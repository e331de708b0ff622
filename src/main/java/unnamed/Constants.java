package unnamed;

//########## CLASS DECLARATION ##########

/**
 * An actor with an id, an action and a walk target.
 */
public class Constants extends PositionedActor
{
	public static final int FACING_LEFT = 1;
	public static final int mirror = 2;

	public int id;
	public byte action;
	public int targetX;
	public int nameKey;
	public int energy = 100;
}
