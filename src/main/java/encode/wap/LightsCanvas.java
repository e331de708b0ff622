package encode.wap;

import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//########## CLASS DECLARATION ##########

public class LightsCanvas extends Canvas
{
	int brightness = 80;

	//########## CONSTRUCTORS ##########

	public LightsCanvas()
	{
		//Set lights on
		DeviceControl.setLights(0, brightness);
	}

	//########## MEMBER METHODS ##########

	public void paint(
		Graphics g)
	{
	}

	/**
	 * Called when a key is pressed.
	 */
	public void keyPressed(
		int keyCode)
	{
		//Lights key
		if(keyCode == -10)
		{
			brightness += 10;
			
			if(brightness > 100)
				brightness = 1;

			DeviceControl.setLights(0, brightness);
		}
		else
			otherKeyPressed(keyCode);
	}

	/**
	 * Called when any key other than the lights key is pressed.
	 */
	protected void otherKeyPressed(
		int keyCode)
	{
	}
}
