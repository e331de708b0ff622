package unnamed;

//########## CLASS DECLARATION ##########

/**
 * Sends the unit and shop requests to the server (request types 16 to 20).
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

	/**
	 * Uses a cart item on a unit of the shown land.
	 */
	public void sendUseItem(
		LandScreen screen,
		int unit,
		int item)
	{
		NetManager.getInstance().send(16, new int[] { LandScreen.playerId, unit, item });
	}

	/**
	 * Buys a shop item, seeds or a decoration with coins, or with cash.
	 */
	public void buy(
		int id,
		int quantity,
		boolean cash)
	{
		NetManager.getInstance().send(17, new int[] { id, quantity, cash ? 1 : 0 });
	}

	public void buyUnit(
		int defId,
		boolean cash)
	{
		NetManager.getInstance().send(18, new int[] { defId, cash ? 1 : 0 });
	}

	/**
	 * Sells all of an item from the sell list or the storage.
	 */
	public void sell(
		int id)
	{
		NetManager.getInstance().send(19, new int[] { id });
	}

	/**
	 * Answers the server's question.
	 */
	public void answer(
		boolean yes)
	{
		NetManager.getInstance().send(20, new int[] { yes ? 1 : 0 });
	}
}
