/*
 * A farm unit whose static spawnPoint is where FarmUnit.init places units of category 2.
 */
package unnamed;

//########## CLASS DECLARATION ##########

/**
 * A pen animal (category 2).
 */
public class ArcherEntity extends FarmUnit
{
	public static Point spawnPoint = new Point();
	public static int columnOffset;
	public static int selectedIndex = -1;
	public static int count;

	//########## CONSTRUCTORS ##########

	public ArcherEntity(
		int id,
		byte defId)
	{
		// Starts at 0, 0; init() later moves it to its pen.
		super(0, 0, id, 0);
		this.defId = defId;
	}
}
