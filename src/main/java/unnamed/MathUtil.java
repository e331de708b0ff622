package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;

//########## CLASS DECLARATION ##########

public class MathUtil
{
	private static Random random = new Random();

	//########## MEMBER METHODS ##########

	/**
	 * Returns a number from 0 to n - 1, or 0 when n is not above 0.
	 */
	public static int random(
		int n)
	{
		if (n <= 0)
			return 0;

		return (random.nextInt() & 0x7FFFFFFF) % n;
	}

	/**
	 * Returns a number from low to high, both included.
	 */
	public static int randomBetween(
		int low,
		int high)
	{
		return low + random(high - low + 1);
	}

	public static int abs(
		int n)
	{
		return n < 0 ? -n : n;
	}

	public static int distance(
		int x1,
		int y1,
		int x2,
		int y2)
	{
		return 0;
	}

	public static int sin(
		int angle)
	{
		return 0;
	}

	public static int cos(
		int angle)
	{
		return 0;
	}

	public static int angleIndex(
		int angle)
	{
		return angle;
	}

	/**
	 * Returns the specified part of the image.
	 */
	public static Image crop(
		int x,
		int y,
		int width,
		int height,
		Image image)
	{
		return Image.createImage(image, x, y, width, height, 0);
	}
}
