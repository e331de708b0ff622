package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Screen;

//########## CLASS DECLARATION ##########

/**
 * A player: the one who plays, or another known player.
 */
public class Actor extends Constants
{
	public String name;
	public int facing;
	public int lastFacing;
	public int walkState;
	public int walkTargetCell;
	public int walkStep;
	public int targetY;
	public int[] resources = new int[2];
	public int points;
	public int spriteId;
	public boolean hidden;
	private int lastX;
	private int lastY;

	//########## MEMBER METHODS ##########

	public void setAction(
		byte action)
	{
		this.action = action;
	}

	public void setPoints(
		int points)
	{
		this.points = points;
	}

	public void requestName(
		int key)
	{
		Scheduler.getInstance().requestName(key);
	}

	/**
	 * Walks toward the target while walkState is -1; frames 0-1 walk, 2-3 stand.
	 */
	public void update()
	{
		if (walkState == -1)
		{
			x += toward(targetX - x, 2);
			y += toward(targetY - y, 2);

			if (x == targetX && y == targetY)
				walkState = 0;
		}

		transform = facing == FACING_LEFT ? mirror : 0;
		frame = x != lastX || y != lastY ? Screen.ticks / 3 % 2 : 2 + Screen.ticks / 8 % 2;
		lastX = x;
		lastY = y;
	}

	public void draw(
		Graphics g)
	{
		SpriteData sd = Registry.get(spriteId);

		if (hidden)
			return;

		//Frame 1 shows the tool action
		int f = action == 6 ? 1 : frame;
		Frame fr = NetworkHandler.frames[sd.frameIds[f]];

		g.drawRegion(NetworkHandler.atlases[fr.atlas], fr.x, fr.y, fr.width, fr.height, transform, x + sd.offsetsX[f], y + sd.offsetsY[f], 0);
	}
}
