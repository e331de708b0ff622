package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Actor;
import unnamed.LicenseCheck;
import unnamed.MessageHandler;
import unnamed.NetManager;

//########## CLASS DECLARATION ##########

/**
 * The start: checks the licence, then makes the player and the canvas, connects and starts the loop.
 */
public class GameMidlet extends MIDlet
{
	public static Actor player;
	Screen screen;

	//########## MEMBER METHODS ##########

	protected void startApp()
	{
		//The host calls this again after a pause: the game goes on as it was
		if(screen != null)
			return;

		LicenseCheck.verify(this);
		player = new Actor();
		screen = new Screen();
		Display.getDisplay(this).setCurrent(screen);
		MessageHandler.register();
		NetManager.getInstance().connect(getAppProperty("Farm-Server"));
		new Thread(screen).start();
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(
		boolean unconditional)
	{
		NetManager.getInstance().close();
	}
}
