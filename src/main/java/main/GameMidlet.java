package main;

import javax.microedition.midlet.MIDlet;

import unnamed.Actor;
import unnamed.LicenseCheck;

//########## CLASS DECLARATION ##########

/**
 * The start: checks the licence, then makes the player and the canvas and connects.
 */
public class GameMidlet extends MIDlet
{
	public static Actor player;

	//########## MEMBER METHODS ##########

	protected void startApp()
	{
		LicenseCheck.verify(this);
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(
		boolean unconditional)
	{
	}
}
