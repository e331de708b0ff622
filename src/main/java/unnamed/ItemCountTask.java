package unnamed;

//########## CLASS DECLARATION ##########

class ItemCountTask implements Task
{
	private FarmUnit owner;

	//########## CONSTRUCTORS ##########

	ItemCountTask(
		FarmUnit owner)
	{
		this.owner = owner;
	}

	ItemCountTask()
	{
	}

	//########## MEMBER METHODS ##########

	public final void execute()
	{
		Scheduler.getInstance().apply(LandScreen.instance, owner.id);
	}

	/**
	 * Returns the count of the specified item in the cart, or the negated limit if it is missing.
	 */
	public static int findItemCount(
		int itemIndex)
	{
		for (int i = 0; i < LandScreen.cart.size(); i++)
		{
			Item item = (Item)LandScreen.cart.elementAt(i);

			if (item.id == itemIndex)
				return item.count;
		}

		return -Limits.maxCount;
	}
}
