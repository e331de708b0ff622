package unnamed;

//########## CLASS DECLARATION ##########

public class FighterEntity extends Pet
{
	public static Point spawnPoint = new Point();
	public static int columnOffset;
	public static int count;

	//########## CONSTRUCTORS ##########

	public FighterEntity(
		int id,
		byte defId)
	{
		super(id, (byte)0);
		this.defId = defId;
	}
}
