package unnamed;

//########## CLASS DECLARATION ##########

/**
 * A text shown above a unit for a number of ticks.
 */
public class Label
{
	public int ticks;
	public String text;
	public byte color;
	public int x;
	public int y;

	//########## CONSTRUCTORS ##########

	public Label(
		int ticks,
		String text,
		byte color)
	{
		this.ticks = ticks;
		this.text = text;
		this.color = color;
	}

	//########## MEMBER METHODS ##########

	public void setPosition(
		int x,
		int y)
	{
		this.x = x;
		this.y = y;
	}
}
