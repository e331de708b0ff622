package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//########## CLASS DECLARATION ##########

/**
 * A land plot and the crop on it.
 */
public class PlacedUnit extends WorldObject
{
	public int cropId = -1;
	public int cellX;
	public int cellY;
	public int growTime;
	public int health;
	public boolean dry;
	public boolean weedy;
	public boolean buggy;
	public int duration;
	public byte tile;
	public int stage;
	public int takenCount;
	public long plantedAt;

	//########## MEMBER METHODS ##########

	/**
	 * Draws the crop at its stage, and the weeds and bugs marks.
	 */
	public void draw(
		Graphics g)
	{
		CropDef crop = NetworkHandler.findCrop(cropId);
		Image marks = LandScreen.wateringSprite.image;

		if (crop != null && stage < crop.frameIds.length)
			drawFrame(g, crop.frameIds[stage], x, y);

		if (weedy)
			g.drawRegion(marks, 0, 0, 13, 9, 0, x - 12, y - 18, 0);

		if (buggy)
			g.drawRegion(marks, 0, 9, 13, 9, 0, x, y - 18, 0);
	}
}
