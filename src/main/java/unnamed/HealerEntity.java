package unnamed;

//########## CLASS DECLARATION ##########

/**
 * A fish (category 4): a pet of group 1 in the water.
 */
public class HealerEntity extends Pet
{
	public static int columnOffset;

	//########## CONSTRUCTORS ##########

	public HealerEntity(
		int id,
		byte defId)
	{
		super(id, (byte)1);
		this.defId = defId;
	}

	//########## MEMBER METHODS ##########

	public void onMove(
		Point target)
	{
		follow(target);
	}
}
