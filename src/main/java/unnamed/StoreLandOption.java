/*
 * Menu item filled from the land definition at index in NetworkHandler.landDefs, priced at its
 * first price.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class StoreLandOption extends MenuItem
{

	//########## CONSTRUCTORS ##########

	public StoreLandOption(
		String label,
		Task action,
		int index)
	{
		super(label, action);
		CropDef def = NetworkHandler.landDefs[index];

		name = def.name;
		icon = Item.icon(def.iconId);
		price = def.prices[0];
	}
}
