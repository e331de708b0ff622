package unnamed;

//########## CLASS DECLARATION ##########

/**
 * A land plot and the crop on it.
 */
public class PlacedUnit extends WorldObject
{
	public int cropId = -1;
	public int cellX;
	public int cellY;
	public int growTime;
	public int health;
	public boolean dry;
	public boolean weedy;
	public boolean buggy;
	public int duration;
	public byte tile;
	public int stage;
	public int takenCount;
	public long plantedAt;
}
