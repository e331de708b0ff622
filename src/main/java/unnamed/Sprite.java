package unnamed;

import javax.microedition.lcdui.Image;

//########## CLASS DECLARATION ##########

/**
 * An image strip of equal frames.
 */
public class Sprite
{
	public Image image;
	public int frameWidth;
	public int frameHeight;

	//########## MEMBER METHODS ##########

	/**
	 * Loads the named strip from the open resource pack.
	 */
	public static Sprite load(
		String name,
		int frameWidth,
		int frameHeight)
	{
		Sprite sprite = new Sprite();
		sprite.image = ImageLoader.load(name);
		sprite.frameWidth = frameWidth;
		sprite.frameHeight = frameHeight;
		return sprite;
	}
}
