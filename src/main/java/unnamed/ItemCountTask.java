package unnamed;

//########## CLASS DECLARATION ##########

class ItemCountTask implements Task
{
	private FarmUnit unit;

	//########## CONSTRUCTORS ##########

	ItemCountTask(
		FarmUnit unit)
	{
		this.unit = unit;
	}

	ItemCountTask()
	{
	}

	//########## MEMBER METHODS ##########

	public final void execute()
	{
		Scheduler.getInstance().apply(LandScreen.instance, unit.id);
	}

	/**
	 * Returns the count of the specified item in the cart, or the negated limit if it is missing.
	 */
	public static int findItemCount(
		int itemId)
	{
		for (int i = 0; i < LandScreen.cart.size(); i++)
		{
			Item item = (Item)LandScreen.cart.elementAt(i);

			if (item.id == itemId)
				return item.count;
		}

		return -Limits.maxCount;
	}
}
