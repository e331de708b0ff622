package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//########## CLASS DECLARATION ##########

/**
 * Loads images from a resource pack (a folder of PNGs); missing art is a blank placeholder.
 */
public class ImageLoader
{
	private static String pack;

	//########## MEMBER METHODS ##########

	public static void open(
		String pack)
	{
		ImageLoader.pack = pack;
	}

	public static Image load(
		String name)
	{
		try
		{
			return Image.createImage(pack + "/" + name + ".png");
		}
		catch (Exception e)
		{
		}

		Image image = Image.createImage(48, 48);
		Graphics g = image.getGraphics();
		Painter.fillRect(0, 0, 48, 48, 0xF0E8D0, g);
		g.setColor(0x505050);
		g.drawRect(0, 0, 47, 47);
		return image;
	}

	public static void close()
	{
		pack = null;
	}
}
