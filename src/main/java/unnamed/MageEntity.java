package unnamed;

//########## CLASS DECLARATION ##########

public class MageEntity extends FarmUnit
{
	public static Point spawnPoint = new Point();
	public static int columnOffset;
	public static int selectedIndex = -1;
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
