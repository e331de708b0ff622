package unnamed;

import java.util.Vector;

//########## CLASS DECLARATION ##########

/**
 * The players the game knows.
 */
public class ActorRegistry
{
	public static Vector players = new Vector();

	//########## MEMBER METHODS ##########

	public static Actor find(
		int id)
	{
		for (int i = 0; i < players.size(); i++)
		{
			Actor a = (Actor)players.elementAt(i);

			if (a.id == id)
				return a;
		}

		return null;
	}
}
