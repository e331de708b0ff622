/*
 * Plain holder for an image, a speed level, x and y offset arrays and frame ids.
 */
package unnamed;

import javax.microedition.lcdui.Image;

//########## CLASS DECLARATION ##########

public class SpriteData
{
	public Image image;
	public int speedLevel;
	public int[] offsetsX;
	public int[] offsetsY;
	public int[] frameIds;
}
