package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;

//########## CLASS DECLARATION ##########

public class MathUtil
{
	private static Random random = new Random();
	//Sines of 0 to 359 degrees, in 1024ths
	private static int[] sines = new int[360];

	static
	{
		for (int i = 0; i < 360; i++)
			sines[i] = (int)(Math.sin(Math.toRadians(i)) * 1024);
	}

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
		return (int)Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	public static int sin(
		int angle)
	{
		return sines[angle];
	}

	public static int cos(
		int angle)
	{
		return sines[(angle + 90) % 360];
	}

	/**
	 * Returns the index (0 to 359) of an angle in degrees.
	 */
	public static int angleIndex(
		int angle)
	{
		return (angle % 360 + 360) % 360;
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
