package unnamed;

//########## CLASS DECLARATION ##########

/**
 * Moves thrown food until it lies on its ground line.
 */
public class TargetHandler
{
	private Target target;

	//########## CONSTRUCTORS ##########

	public TargetHandler(
		Target target)
	{
		this.target = target;
	}
}
