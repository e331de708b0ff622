package unnamed;

//########## CLASS DECLARATION ##########

/**
 * The sprites that the definitions give, by id.
 */
public class Registry
{
	public static SpriteData get(
		int id)
	{
		return null;
	}
}
