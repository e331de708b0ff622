/*
 * Lazily created singleton whose methods each send one request through NetManager: a fixed type
 * code plus the arguments packed into an int array in parameter order.
 */
package unnamed;

//########## CLASS DECLARATION ##########

/**
 * Sends the land's requests to the server (request types 10 to 15, 77).
 */
public class Scheduler
{
	private static Scheduler instance;

	//########## MEMBER METHODS ##########

	public static Scheduler getInstance()
	{
		if (instance == null)
			instance = new Scheduler();

		return instance;
	}

	public void refreshLand(
		int owner)
	{
		NetManager.getInstance().send(10, new int[] { owner });
	}

	public void buyLand(
		int owner)
	{
		NetManager.getInstance().send(11, new int[] { owner });
	}

	public void setCrop(
		int owner,
		int plot,
		int crop)
	{
		NetManager.getInstance().send(12, new int[] { owner, plot, crop });
	}

	public void applyItem(
		int owner,
		int plot,
		int item)
	{
		NetManager.getInstance().send(13, new int[] { owner, plot, item });
	}

	public void harvest(
		int owner,
		int plot)
	{
		NetManager.getInstance().send(14, new int[] { owner, plot });
	}

	public void collectUnit(
		int owner,
		int unit)
	{
		NetManager.getInstance().send(15, new int[] { owner, unit });
	}

	/**
	 * A queued collect of a unit on the shown land.
	 */
	public void apply(
		LandScreen screen,
		int unit)
	{
		// The owner comes from the static LandScreen.playerId; the screen argument is not read.
		collectUnit(LandScreen.playerId, unit);
	}

	public void requestName(
		int key)
	{
		// LandTest.settle sends this and waits for the name to arrive, taking it as the answer
		// that follows all earlier ones.
		NetManager.getInstance().send(77, new int[] { key });
	}
}
