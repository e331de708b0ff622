package unnamed;

//########## CLASS DECLARATION ##########

public class Hud
{
	private static Hud instance;

	//########## MEMBER METHODS ##########

	public static Hud getInstance()
	{
		if (instance == null)
			instance = new Hud();

		return instance;
	}

	public void open(
		int panel)
	{
	}
}
