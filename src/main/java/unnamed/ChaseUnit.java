/*
 * A companion that trails an owner Actor around the level, wandering near it, and bobbing in place
 * when its sprite flies. Each update advances a 12-frame animation and queues a waypoint beside
 * the owner once the owner is more than 40 pixels from the last one. It then either steps along a
 * straight line (state 1) or idles while waitTime counts down. arrive ends a leg: it sets a wait,
 * or starts the next queued waypoint at once. draw renders in world space with camera culling,
 * while drawAt renders at given screen coordinates with a health bar.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;
import main.Screen;

//########## CLASS DECLARATION ##########

public final class ChaseUnit extends FarmUnit
{
	public Actor owner; //Attached character
	/**
	 * First-in first-out queue: pickTarget always takes and removes element 0.
	 */
	private Vector waypoints = new Vector(); //Waypoints to chase

	/**
	 * Position the last waypoint was queued for, including its sideways offset; both start at 0,
	 * so the first update queues a waypoint unless the owner is within 40 pixels of the level's
	 * top-left corner.
	 */
	private int lastTargetX;
	private int lastTargetY; 

	/**
	 * Copied from the owner's sprite data; it must stay below 3, because update takes ticks modulo
	 * 3 - speedLevel.
	 */
	private int speedLevel;
	
	/**
	 * Vertical draw offset for flying units, swinging one pixel per update between -4 and 4.
	 */
	private int bobOffset;
	private int bobDirection;
	private boolean flying;
	
	//########## STATIC DECLARATIONS ##########

	public static Image[] frameImages = new Image[2];

	/**
	 * Rows are indexed by state (0 idle, 1 walking, 2 alternating idle) and columns by frame 0 to
	 * 11; each entry picks an index into the sprite's frameIds and offsets arrays.
	 */
	private static final byte[][] frameTable =
	{
		//Idle
		new byte[] { 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3 },
		//Walking
		new byte[] { 0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1 },
		//Idle, alternating
		new byte[] { 2, 2, 2, 3, 3, 3, 2, 2, 2, 3, 3, 3 },
	};

	//########## CONSTRUCTORS ##########

	public ChaseUnit(
		Actor owner)
	{
		instance = 4;

		this.owner = owner;

		//Place at random location near owner
		destination = new Point();

		// Start up to 40 pixels left or right and 20 up or down from the owner, and make that the
		// line origin so the first move starts from here.
		destination.x = this.owner.x - 40 + MathUtil.random(80);
		destination.y = this.owner.y - 20 + MathUtil.random(40);

		originX = x = destination.x;
		originY = y = destination.y;

		SpriteData sd = Registry.get(this.owner.spriteId);

		speedLevel = sd.speedLevel;

		// A first frame drawn more than 20 pixels above the position marks a flying sprite, which
		// bobs and always idles in state 2.
		if(sd.offsetsY[0] < -20)
		{
			flying = true;
			bobDirection = 1;
		}
	}

	//########## MEMBER METHODS ##########

	public final void pickTarget()
	{
		if(waypoints.size() > 0)
		{
			//Next waypoint
			Point p = (Point)waypoints.elementAt(0);

			destination.x = p.x;
			destination.y = p.y;

			waypoints.removeElementAt(0);
		}
		else
		{
			// With no waypoint, jitter sideways by up to 10 pixels on the current row; the jitter
			// is dropped if it would leave the unit 35 or more pixels from the player
			// horizontally.
			int s = MathUtil.random(20) - 10;

			if(MathUtil.abs(destination.x + s - GameMidlet.player.x) >= 35)
				s = 0;

			destination.x += s;
			destination.y = y;
		}

		//Keep in bounds of level
		if(destination.x < 0)
		{
			destination.x = 5;
		}
		else if(destination.x > Level.columns * Level.tileSize)
		{
			destination.x = Level.columns * Level.tileSize - 5;
		}

		if(destination.y < 0)
		{
			destination.y = 5;
		}
		else if(destination.y > Level.rows * Level.tileSize - Level.tileSize)
		{
			// The bottom check fires past the last tile row but resets 30 pixels above the bottom
			// edge; e.g. 10 rows of 16 make any y above 144 become 130.
			destination.y = Level.rows * Level.tileSize - 30;
		}
	}

	public final void resetTarget()
	{
		pickTarget();
	}

	public final void update()
	{
		// The frame advances every third tick at speed level 0, every other tick at 1, and every
		// tick at 2.
		if(Screen.ticks % (3 - speedLevel) == 0)
			frame++;
		
		// Bob only while moving, flying and still on the origin row; the offset overshoots by one
		// before reversing, e.g. 3 becomes 4 and then the direction flips.
		if(state == 1 && y == originY && flying)
		{
			if(bobDirection == 1)
			{
				bobOffset++;
				
				if(bobOffset > 3)
					bobDirection = -1;
			}
			else
			{
				bobOffset--;
				
				if(bobOffset < -3)
					bobDirection = 1;
			}
		}
		
		if(frame >= 12)
			frame = 0;

		//If owner has moved far enough go to that position
		if((lastTargetX != owner.x || lastTargetY != owner.y) && MathUtil.distance(lastTargetX, lastTargetY, owner.x, owner.y) > 40)
		{
			//Walk around owner
			int s = 10 + MathUtil.random(20);

			// Place the waypoint 10 to 29 pixels to one side, left when the owner's transform is 0
			// and right otherwise; fall back to the owner's own spot unless that tile is 80.
			if(owner.transform == 0)
				s = -(10 + MathUtil.random(20));

			if(Level.tileAt(owner.x + s, owner.y) != 80)
				s = 0;

			//Add new waypoint
			waypoints.addElement(new Point(owner.x + s, owner.y));
			lastTargetX = owner.x + s;
			lastTargetY = owner.y;
		}

		if(state == 1)
			move();
		else //Not moving
		{
			if(waitTime > 0) //Waiting
			{
				if(frame == 0)
				{
					// On each animation loop, reroll the idle pose: only a roll of 2 keeps state
					// 2, with a random facing, and flying units use state 2 regardless.
					state = (byte)MathUtil.random(3 + (speedLevel << 1));

					if(state != 2)
						state = 0;
					else
						transform = MathUtil.randomBetween(0, Constants.mirror);

					if(flying)
						state = 2;
				}

				waitTime--;

				// Cut the wait short when more than 35 pixels from the owner; the next update then
				// picks a target and moves at speed 4.
				if (MathUtil.distance(x, y, owner.x, owner.y) > 35)
				{
					super.arrive();
					waitTime = 0;
					speed = 4;
				}
			}
			else //On the move
			{
				pickTarget();

				// Face the destination: transform 0 when it lies to the right, mirrored otherwise.
				if (destination.x > x)
					transform = 0;
				else
					transform = Constants.mirror;

				aimAtTarget();

				state = 1;
			}
		}
	}

	/**
	 * Called when the current target is reached: waits or heads to the next waypoint.
	 */
	public final void arrive()
	{
		super.arrive();

		//Wait
		waitTime = 50 + MathUtil.random(100);

		// A queued waypoint overrides the wait, so the next leg starts now from step 1 at speed 2
		// + speedLevel; otherwise the following leg runs at 1 plus a random part of speedLevel.
		if (waypoints.size() > 0)
		{
			pickTarget();

			if(destination.x > x)
				transform = 0;
			else
				transform = Constants.mirror;

			aimAtTarget();
			state = 1;

			//Reset on the move
			waitTime = 0;
			step = 1;
			speed = 2 + speedLevel;
		}
		else
			speed = 1 + MathUtil.random(speedLevel);
	}
	
	public final void draw(Graphics brush)
	{
		// Cull in scaled pixels: draw only when the 30 pixel span around x overlaps the camera's
		// horizontal view, and never while the owner is hidden.
		if ((x + 15) * GameScreen.scale >= Camera.getInstance().offsetX && (x - 15) * GameScreen.scale <= Camera.getInstance().offsetX + Screen.width && !owner.hidden)
		{
			SpriteData sd = Registry.get(owner.spriteId);

			Frame f = NetworkHandler.frames[(sd.frameIds[frameTable[state][frame]])];

			//Draw the image under the frame
			brush.drawImage(frameImages[flying ? 0 : 1], x * GameScreen.scale, (y - 1) * GameScreen.scale, Graphics.HCENTER | Graphics.VCENTER);

			//Draw animation frame
			brush.drawRegion(NetworkHandler.atlases[f.atlas], f.x * GameScreen.scale, f.y * GameScreen.scale, f.width * GameScreen.scale, f.height * GameScreen.scale, transform, x * GameScreen.scale + sd.offsetsX[frameTable[state][frame]] * GameScreen.scale, (y + bobOffset) * GameScreen.scale + sd.offsetsY[frameTable[state][frame]] * GameScreen.scale, 0);
		}
	}

	/**
	 * Here x and y are screen coordinates used unscaled, while sprite offsets and atlas rectangles
	 * still scale; the health bar sits 10 pixels above the frame's top.
	 */
	public final void drawAt(Graphics brush, int x, int y, int healthPercent)
	{
		SpriteData sd = Registry.get(owner.spriteId);

		Frame f = NetworkHandler.frames[(sd.frameIds[frameTable[state][frame]])];

		int top = y + sd.offsetsY[frameTable[state][frame]];

		//Draw health bar
		Painter.fillRect(x - 10, top - 10, 20, 3, 0xADAC40, brush);

		brush.setColor(0xA8F218);
		brush.drawRect(x - 10, top - 10, 20, 3);

		// Fill width follows health, e.g. 50 percent gives 10 of the bar's 20 pixels, inset one
		// pixel inside the outline.
		Painter.fillRect(x - 9, top - 9, (20 * healthPercent) / 100, 2, 0xFDFA00, brush);

		//Draw the image under the frame
		brush.drawImage(frameImages[flying ? 0 : 1], x, y - 1, Graphics.HCENTER | Graphics.VCENTER);

		//Draw animation frame
		brush.drawRegion(NetworkHandler.atlases[f.atlas], f.x * GameScreen.scale, f.y * GameScreen.scale, f.width * GameScreen.scale, f.height * GameScreen.scale, transform, x + sd.offsetsX[frameTable[state][frame]] * GameScreen.scale, top + bobOffset, 0);
	}

	/**
	 * Moves one step toward the current target.
	 */
	public final void move()
	{
		//Scale speed by the owner's energy
		int velocity = (speed * owner.energy) / 100;

		// Below 70 energy the speed shrinks, e.g. speed 3 at energy 50 gives 1; velocity never
		// drops under 1, so the unit always progresses.
		if (owner.energy >= 70)
			velocity = speed;

		if(velocity <= 0)
			velocity = 1;

		// Position is recomputed from the origin each step rather than accumulated: velocity times
		// step along the angle, shifted right by 10 (divided by 1024); y is negated so a positive
		// sine moves up the screen.
		int i = velocity * (step * MathUtil.cos(MathUtil.angleIndex(angle))) >> 10;
		int j = -(velocity * (step * MathUtil.sin(MathUtil.angleIndex(angle)))) >> 10;

		x = originX + i;
		y = originY + j;

		// The leg ends on the first step whose straight-line distance from the origin passes
		// targetDistance.
		int travelled = MathUtil.distance(originX, originY, x, y);

		step++;

		//Target reached
		if(travelled > targetDistance)
			arrive();
	}
}
