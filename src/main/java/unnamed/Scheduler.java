package unnamed;

//########## CLASS DECLARATION ##########

/**
 * Sends the land's requests to the server.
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
	}

	public void buyLand(
		int owner)
	{
	}

	public void setCrop(
		int owner,
		int plot,
		int crop)
	{
	}

	public void applyItem(
		int owner,
		int plot,
		int item)
	{
	}

	public void harvest(
		int owner,
		int plot)
	{
	}

	public void collectUnit(
		int owner,
		int unit)
	{
	}

	public void apply(
		LandScreen screen,
		int unit)
	{
	}
}
