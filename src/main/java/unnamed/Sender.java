package unnamed;

//########## CLASS DECLARATION ##########

/**
 * Sends the unit and shop requests to the server.
 */
public class Sender
{
	private static Sender instance;

	//########## MEMBER METHODS ##########

	public static Sender getInstance()
	{
		if (instance == null)
			instance = new Sender();

		return instance;
	}

	public void sendUseItem(
		LandScreen screen,
		int unit,
		int item)
	{
	}

	/**
	 * Buys a shop item, seeds or a decoration with coins, or with cash.
	 */
	public void buy(
		int id,
		int quantity,
		boolean cash)
	{
	}

	public void buyUnit(
		int defId,
		boolean cash)
	{
	}

	/**
	 * Sells all of an item from the sell list or the storage.
	 */
	public void sell(
		int id)
	{
	}

	/**
	 * Answers the server's question.
	 */
	public void answer(
		boolean yes)
	{
	}
}
