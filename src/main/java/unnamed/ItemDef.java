/*
 * The definition of one item, which cart entries look up by id for names and icons.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class ItemDef
{
	public int id;
	public String name;
	public byte kind;
	public int category;
	public int coinPrice;
	public int cashPrice;
	public boolean forSale;
	public int iconId;
}
