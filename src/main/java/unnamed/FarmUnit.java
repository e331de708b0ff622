package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Screen;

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
	public boolean seekingFood;
	public int satiety;
	public boolean highlighted;

	//Movement toward destination: state 0 idle, 1 moving, 2 going to a target
	public byte state;
	public int step;
	public int speed;
	public int angle;
	public int originX;
	public int originY;
	public int targetDistance;
	public int waitTime;
	public Point destination;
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

	/**
	 * Places the unit at its pen (origin is its home): 1 and 2 by their spawn points, 4 in the
	 * pond, 3 (a guard) left of the plots.
	 */
	public void init()
	{
		int c = NetworkHandler.getUnitDef(defId).category;
		Point p = c == 1 ? FighterEntity.spawnPoint : ArcherEntity.spawnPoint;

		frameHeight = height = 24;
		speed = 1;

		if (c == 3)
		{
			MageEntity.count++;
			p = LandScreen.instance.cropGrid[0];
			p = new Point(p.x * Level.tileSize - 64, p.y * Level.tileSize - 8);
		}

		if (c == 4)
			p = new Point(LandScreen.pondOrigin.x + MathUtil.random(LandScreen.pondColumns * Level.tileSize - 48), 42);

		originX = x = p.x + MathUtil.random(48);
		originY = y = p.y + 8 + MathUtil.random(24);
	}

	/**
	 * Keeps the needs, counts down the label, then acts and moves toward destination.
	 */
	public void update()
	{
		needs[0] = hungry;
		sick = ailments[0] || ailments[1];

		if (label != null && --label.ticks < 0)
			label = null;

		updateFlag();

		if (state != 2 || !seekingFood)
			act();

		if (moveTarget != null)
		{
			destination = moveTarget;
			moveTarget = null;
		}

		if (state != 0)
		{
			int d = destination.x - x;

			if (d != 0)
				transform = d < 0 ? mirror : 0;

			x += toward(d, speed);
			y += toward(destination.y - y, speed);
			frame = Screen.ticks / 4 % 2;

			if (x == destination.x && y == destination.y)
				stopMoving();
		}

		eatNearby();
		regenerate();
	}

	public void updateFlag()
	{
	}

	/**
	 * Now and then walks a little around its home.
	 */
	public void act()
	{
		if (state == 0 && MathUtil.random(60) == 0)
			walkTo(originX + MathUtil.random(25) - 12, originY + MathUtil.random(13) - 6);
	}

	public void eatNearby()
	{
	}

	public void regenerate()
	{
		if (energy < 200)
			energy++;
	}

	void walkTo(
		int x,
		int y)
	{
		moveTarget = new Point(x, y);
		state = 1;
	}

	/**
	 * Walks beside the specified point (a pet's leader).
	 */
	void follow(
		Point p)
	{
		walkTo(p.x + id % 3 * 12 - 12, p.y + 6 + id % 2 * 6);
	}

	/**
	 * Stops here and makes here the origin of the next walk.
	 */
	public void arrive()
	{
		stopMoving();
		originX = x;
		originY = y;
		step = 0;
	}

	/**
	 * Aims from the origin at destination: the angle in degrees and the distance.
	 */
	public void aimAtTarget()
	{
		int dx = destination.x - originX;
		int dy = originY - destination.y;
		int best = Integer.MIN_VALUE;

		for (int a = 0; a < 360; a++)
		{
			int v = dx * MathUtil.cos(MathUtil.angleIndex(a)) + dy * MathUtil.sin(MathUtil.angleIndex(a));

			if (v > best)
			{
				best = v;
				angle = a;
			}
		}

		targetDistance = MathUtil.distance(originX, originY, destination.x, destination.y);
	}

	public void stopMoving()
	{
		state = 0;
	}

	public void draw(
		Graphics g)
	{
		Image im = Registry.get(NetworkHandler.getUnitDef(defId).frameIds[stage]).image;

		g.drawRegion(im, 0, frame * frameHeight, im.getWidth(), frameHeight, transform, x, y, Graphics.BOTTOM | Graphics.HCENTER);

		if (label != null)
		{
			g.setColor(0);
			g.drawString(label.text, label.x, label.y, Graphics.BOTTOM | Graphics.HCENTER);
		}
	}
}
