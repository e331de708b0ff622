package unnamed;

import javax.microedition.lcdui.Image;

//########## CLASS DECLARATION ##########

/**
 * Loads images from a resource pack; missing art is a blank placeholder.
 */
public class ImageLoader
{
	public static void open(
		String pack)
	{
	}

	public static Image load(
		String name)
	{
		return Image.createImage(24, 24);
	}

	public static void close()
	{
	}
}
