package unnamed;

//########## CLASS DECLARATION ##########

/**
 * A guard (category 3): while guards are on the land, a visitor's takes are queued.
 */
public class MageEntity extends FarmUnit
{
	public static int count;

	//########## CONSTRUCTORS ##########

	public MageEntity(
		int id,
		byte defId)
	{
		super(0, 0, id, 0);
		this.defId = defId;
	}
}
