package unnamed;

import javax.microedition.lcdui.Graphics;

//########## CLASS DECLARATION ##########

/**
 * An object placed on the map: a decoration (type 800 and above), a tool (-2), the buy-land sign
 * (-3), a pen (-8 for category 1, -7 for category 2). x, y is its foot.
 */
public class WorldObject extends PositionedActor
{
	public int type;

	//########## CONSTRUCTORS ##########

	public WorldObject()
	{
	}

	public WorldObject(
		int type,
		int x,
		int y,
		int width)
	{
		this.type = type;
		this.x = x;
		this.y = y;
		this.width = width;
	}

	//########## MEMBER METHODS ##########

	public void draw(
		Graphics g)
	{
		CropDef def = type < 800 ? null : NetworkHandler.getDecoration(type);

		if (type == -2)
		{
			Sprite s = LandScreen.toolSprite;
			int frame = LandScreen.animFrame % (s.image.getHeight() / s.frameHeight);

			g.drawRegion(s.image, 0, frame * s.frameHeight, s.frameWidth, s.frameHeight, transform, x, y, Graphics.BOTTOM | Graphics.HCENTER);
		}
		else if (type == -3)
			g.drawImage(LandScreen.buyLandImage, x - 8, y + 4, Graphics.BOTTOM | Graphics.HCENTER);
		else if (def != null)
			drawFrame(g, def.frameIds[0], x, y);
		else
			Painter.fillRect(x - 8, y - 10, 16, 10, type == -8 ? 0xE0C060 : type == -7 ? 0x9A9AAA : 0x3A9A50, g);
	}

	//A frame of the definitions' atlases, its foot at x, y
	static void drawFrame(
		Graphics g,
		int frameId,
		int x,
		int y)
	{
		Frame f = NetworkHandler.frames[frameId];

		g.drawRegion(NetworkHandler.atlases[f.atlas], f.x, f.y, f.width, f.height, 0, x, y, Graphics.BOTTOM | Graphics.HCENTER);
	}
}
