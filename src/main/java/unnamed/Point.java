/*
 * Mutable integer x, y pair with an extra tag that stays 0 unless the three-argument constructor
 * sets it.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public class Point
{
	public int x;
	public int y;
	public int tag;

	//########## CONSTRUCTORS ##########

	public Point()
	{
	}

	public Point(
		int x,
		int y)
	{
		this.x = x;
		this.y = y;
	}

	public Point(
		int x,
		int y,
		int tag)
	{
		this(x, y);
		this.tag = tag;
	}
}
