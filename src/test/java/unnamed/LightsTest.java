/*
 * Checks that LightsCanvas sets the lights level when it is created, steps the level with key -10,
 * and passes other keys to otherKeyPressed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.nokia.mid.ui.DeviceControl;

import encode.wap.LightsCanvas;

public class LightsTest
{
	/**
	 * Last key seen by otherKeyPressed; it stays 0 until a key arrives.
	 */
	int key;

	@Test
	public void lightsKeyRaisesAndWrapsOtherKeysReachTheGame()
	{
		TestDevice.start();
		DeviceControl.lightsLevel = -1;
		LightsCanvas c = new LightsCanvas()
		{
			protected void otherKeyPressed(int k)
			{
				key = k;
			}
		};
		assertEquals(80, DeviceControl.lightsLevel);
		c.keyPressed(-10);
		assertEquals(90, DeviceControl.lightsLevel);
		c.keyPressed(-10);
		c.keyPressed(-10);
		// Two more presses past 90 end at level 1.
		assertEquals(1, DeviceControl.lightsLevel);
		assertEquals(0, key);
		c.keyPressed(-5);
		assertEquals(-5, key);
		assertEquals(1, DeviceControl.lightsLevel);
	}
}
