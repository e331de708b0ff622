/*
 * Menu item showing the unit definition's name and icon, priced at the first of its two prices.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class StoreUnitOption extends MenuItem
{

	//########## CONSTRUCTORS ##########

	public StoreUnitOption(
		String label,
		Task action,
		UnitDef def,
		int index)
	{
		super(label, action);
		name = def.name;
		icon = Item.icon(def.iconId);
		price = def.prices[0];
	}
}
