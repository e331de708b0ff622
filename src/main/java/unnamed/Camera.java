package unnamed;

//########## CLASS DECLARATION ##########

/**
 * The view's offset on the map, in screen pixels.
 */
public class Camera
{
	private static Camera instance;

	public int offsetX;
	public int offsetY;

	//########## MEMBER METHODS ##########

	public static Camera getInstance()
	{
		if (instance == null)
			instance = new Camera();

		return instance;
	}
}
