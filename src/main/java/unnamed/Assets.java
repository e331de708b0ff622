package unnamed;

import javax.microedition.lcdui.Image;

//########## CLASS DECLARATION ##########

/**
 * The images drawn by the code (the cursor arrow, the companion's shadows), and the back item.
 */
public class Assets
{
	private static Assets instance;

	public static Image arrowImage;

	public MenuItem backItem;

	//########## CONSTRUCTORS ##########

	private Assets()
	{
		arrowImage = shape(9, 7, 0xFFFFD820, true);
		ChaseUnit.frameImages[0] = shape(10, 4, 0x40000000, false);
		ChaseUnit.frameImages[1] = shape(16, 6, 0x60000000, false);

		//Back to the lands list (on a land, that leaves it for the hub)
		backItem = new MenuItem(Strings.CLOSE, new Task()
		{
			public void execute()
			{
				Hud.getInstance().open(8);
			}
		});
	}

	//########## MEMBER METHODS ##########

	public static Assets getInstance()
	{
		if (instance == null)
			instance = new Assets();

		return instance;
	}

	//A clear image with a down arrow, or an ellipse, of the colour
	private static Image shape(
		int w,
		int h,
		int color,
		boolean arrow)
	{
		int[] pixels = new int[w * h];

		for (int i = 0; i < pixels.length; i++)
		{
			int x = 2 * (i % w) - w + 1;
			int y = 2 * (i / w) - h + 1;

			if (arrow ? MathUtil.abs(x) * h <= (h - y) * w / 2 : x * x * h * h + y * y * w * w <= w * w * h * h)
				pixels[i] = color;
		}

		return Image.createRGBImage(pixels, w, h, true);
	}
}
