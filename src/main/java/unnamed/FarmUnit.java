package unnamed;

import javax.microedition.lcdui.Graphics;

//########## CLASS DECLARATION ##########

/**
 * A farm animal on the land, and the moving part that the companion shares.
 */
public class FarmUnit extends Constants
{
	public int instance;
	public int defId;
	public int age;
	public int condition;
	public int produce;
	public boolean hungry;
	public boolean[] ailments = new boolean[2];
	public boolean sick;
	public boolean[] needs = new boolean[2];
	public int stage;
	public Label label;
	public boolean carrying;
	public int satiety;
	public boolean highlighted;

	//Movement
	public byte state;
	public int step;
	public int speed;
	public int angle;
	public int originX;
	public int originY;
	public int targetDistance;
	public int waitTime;
	public Point spawnY;
	public Point moveTarget;

	//########## CONSTRUCTORS ##########

	public FarmUnit()
	{
	}

	public FarmUnit(
		int x,
		int y,
		int id,
		int group)
	{
		this.x = x;
		this.y = y;
		this.id = id;
	}

	//########## MEMBER METHODS ##########

	public void init()
	{
	}

	public void update()
	{
	}

	public void updateFlag()
	{
	}

	public void act()
	{
	}

	public void attackNearby()
	{
	}

	public void regenerate()
	{
	}

	public void arrive()
	{
	}

	public void aimAtTarget()
	{
	}

	public void stopMoving()
	{
	}

	public void draw(
		Graphics g)
	{
	}
}
