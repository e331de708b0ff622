/*
 * Pauses the calling thread for ms milliseconds, ignoring any interruption.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class Sleep
{
	public static void sleep(
		long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
		}
	}
}
