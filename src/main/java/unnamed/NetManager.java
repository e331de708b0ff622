package unnamed;

//########## CLASS DECLARATION ##########

/**
 * The connection to the game server.
 */
public class NetManager
{
	private static NetManager instance;

	public Listener listener;

	//########## MEMBER METHODS ##########

	public static NetManager getInstance()
	{
		if (instance == null)
			instance = new NetManager();

		return instance;
	}

	public static void handleStatus(
		Packet packet)
	{
	}

	public static void handleSync(
		Packet packet)
	{
	}
}
