package unnamed;

//########## CLASS DECLARATION ##########

/**
 * A crop, or a decoration, as the definitions give it.
 */
public class CropDef
{
	public int id;
	public String name;
	public int iconId;
	public int growMinutes;
	public int lifeMinutes;
	public int[] prices = new int[2];
	public int[] frameIds = new int[6];
}
