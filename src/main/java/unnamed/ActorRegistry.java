package unnamed;

//########## CLASS DECLARATION ##########

/**
 * The players the game knows.
 */
public class ActorRegistry
{
	public static Actor find(
		int id)
	{
		return null;
	}
}
