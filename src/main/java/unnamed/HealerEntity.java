package unnamed;

//########## CLASS DECLARATION ##########

public class HealerEntity extends Pet
{
	public static Point spawnPoint = new Point();
	public static int columnOffset;
	public static int count;

	//########## CONSTRUCTORS ##########

	public HealerEntity(
		int id,
		byte defId)
	{
		super(id, (byte)1);
		this.defId = defId;
	}
}
