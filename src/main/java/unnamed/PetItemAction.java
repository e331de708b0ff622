/*
 * Throws the given item as food on the land screen, passing 1 for units of category 4 and 0 for
 * any other.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class PetItemAction implements Task
{
	private LandScreen screen;
	private Item item;
	private UnitDef def;

	//########## CONSTRUCTORS ##########

	PetItemAction(
		LandScreen screen,
		Item item,
		UnitDef def)
	{
		this.screen = screen;
		this.item = item;
		this.def = def;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		screen.throwFood(item, def.category == 4 ? 1 : 0);
	}
}
