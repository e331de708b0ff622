/*
 * One task class plays two parts: made with the screen alone, choice stays 0 and it is the land's
 * primary item; made with a choice, it runs one entry of the land menu that the choice-0 run
 * builds.
 */
package unnamed;

import java.util.Vector;

import main.Screen;

//########## CLASS DECLARATION ##########

/**
 * The land's primary item: the lands list on the hub, else the land menu; or one of its choices.
 */
class HarvestAction implements Task
{
	private LandScreen screen;
	private int choice;

	//########## CONSTRUCTORS ##########

	HarvestAction(
		LandScreen screen)
	{
		this.screen = screen;
	}

	/**
	 * Only execute() makes these, for the shop, warehouse and leave entries.
	 */
	private HarvestAction(
		LandScreen screen,
		int choice)
	{
		this.screen = screen;
		this.choice = choice;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		// Choices 1 to 3 come from menu entries; with 0, map 25 opens the lands list and any other
		// map builds the menu below.
		if (choice == 1)
			screen.showBuyMenu();
		else if (choice == 2)
			screen.showStorageMenu();
		else if (choice == 3)
			screen.confirmLeave();
		else if (Level.mapId == 25)
			Hud.getInstance().open(8);
		else
		{
			Vector options = new Vector();

			options.addElement(new MenuItem(Strings.SHOP, new HarvestAction(screen, 1)));
			options.addElement(new MenuItem(Strings.TAB_WAREHOUSE, new HarvestAction(screen, 2)));
			options.addElement(new MenuItem(Strings.FEED_ALL, new FeedTask()));
			options.addElement(new MenuItem(Strings.TREAT_ALL, new TreatTask()));
			options.addElement(new MenuItem(Strings.TONIC_ALL, new MedicineTask()));
			options.addElement(new MenuItem(Strings.CARE_ALL, new CareTask()));
			options.addElement(new MenuItem(Strings.LEAVE, new HarvestAction(screen, 3)));

			// The popup opens one tile in from the top left, multiplied by the screen scale.
			Screen.popup.show(options, Screen.popupFont, Level.tileSize * GameScreen.scale, Level.tileSize * GameScreen.scale);
		}
	}
}
