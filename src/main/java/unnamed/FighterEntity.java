package unnamed;

//########## CLASS DECLARATION ##########

/**
 * A pen animal (category 1): a pet of group 0.
 */
public class FighterEntity extends Pet
{
	public static Point spawnPoint = new Point();
	public static int count;

	//########## CONSTRUCTORS ##########

	public FighterEntity(
		int id,
		byte defId)
	{
		super(id, (byte)0);
		this.defId = defId;
	}

	//########## MEMBER METHODS ##########

	public void onMove(
		Point target)
	{
		follow(target);
	}
}
