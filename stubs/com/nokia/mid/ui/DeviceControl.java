package com.nokia.mid.ui;

//########## CLASS DECLARATION ##########

/**
 * Stand-in for the Nokia UI API's device control, which no registry serves: it keeps and prints
 * the lights level that it was given.
 */
public class DeviceControl
{
	public static int lightsLevel = -1;

	public static void setLights(
		int lights,
		int level)
	{
		lightsLevel = level;
		System.out.println("DeviceControl.setLights(" + lights + ", " + level + ")");
	}
}
