package unnamed;

import java.util.Hashtable;

//########## CLASS DECLARATION ##########

/**
 * The sprites that the definitions give, by id.
 */
public class Registry
{
	static Hashtable sprites = new Hashtable();

	//########## MEMBER METHODS ##########

	public static SpriteData get(
		int id)
	{
		return (SpriteData)sprites.get(new Integer(id));
	}
}
