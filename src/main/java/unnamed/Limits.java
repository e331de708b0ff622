/*
 * Holds the cap, 999, that MenuManager's quantity prompt clamps its count to.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class Limits
{
	public static int maxCount = 999;
}
