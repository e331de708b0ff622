package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;
import main.Screen;

//########## CLASS DECLARATION ##########

/**
 * The lands list (panel 8), and the companion drawn in the corner.
 */
public class Hud
{
	private static Hud instance;

	//########## MEMBER METHODS ##########

	public static Hud getInstance()
	{
		if (instance == null)
			instance = new Hud();

		return instance;
	}

	/**
	 * Lists the own land, then the other players'; choosing one asks for it. On a land, leaves it
	 * first: the hub opens the list.
	 */
	public void open(
		int panel)
	{
		Vector options = new Vector();

		if (Level.mapId == 24 || Level.mapId == 53)
		{
			LandScreen.getInstance().clearLand();
			return;
		}

		options.addElement(land(GameMidlet.player));

		for (int i = 0; i < ActorRegistry.players.size(); i++)
			options.addElement(land((Actor)ActorRegistry.players.elementAt(i)));

		options.addElement(Screen.cancelItem);
		Screen.popup.show(options, Screen.popupFont, Level.tileSize, Level.tileSize);
	}

	private static MenuItem land(
		final Actor owner)
	{
		return new MenuItem(owner.name, new Task()
		{
			public void execute()
			{
				LandScreen.requestLand(owner.id);
			}
		});
	}

	//The companion, with its owner's energy, in the top right corner
	public void paint(
		Graphics g)
	{
		ChaseUnit c = Level.companion;

		if (c != null)
			c.drawAt(g, Screen.width - 14, 48, c.owner.energy);
	}
}
