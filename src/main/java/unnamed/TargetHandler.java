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

	//########## MEMBER METHODS ##########

	/**
	 * One tick of flight: friction slows it sideways, gravity pulls it down to its ground line.
	 */
	public void update()
	{
		Target t = target;

		if (t.y < t.groundY)
		{
			t.x += t.speedX;
			t.y += t.speedY;
			t.speedY += t.gravity;
			t.speedX = t.speedX * (10 - t.friction) / 10;

			if (t.y > t.groundY)
				t.y = t.groundY;
		}
	}
}
