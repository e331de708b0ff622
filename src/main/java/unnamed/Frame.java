package unnamed;

//########## CLASS DECLARATION ##########

/**
 * A rectangle of an atlas image.
 */
public class Frame
{
	public int x;
	public int y;
	public int width;
	public int height;
	public int atlas;
}
