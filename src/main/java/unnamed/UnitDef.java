/*
 * Unit definition record; prices holds two entries and frameIds three, both allocated zeroed.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class UnitDef
{
	public int id;
	public String name;
	public int category;
	public int growMinutes;
	public int iconId;
	public int productIcon;
	public int[] prices = new int[2];
	public int[] frameIds = new int[3];
}
