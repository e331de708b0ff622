package unnamed;

import main.Screen;

//########## CLASS DECLARATION ##########

public class EventBus
{
	private static EventBus instance;

	//########## MEMBER METHODS ##########

	public static EventBus getInstance()
	{
		if (instance == null)
			instance = new EventBus();

		return instance;
	}

	/**
	 * The one event, 25: goes to the hub (map 25) and opens the lands list there.
	 */
	public void post(
		int event,
		int value)
	{
		Screen.mapView.setup(null, event, false);
		LandScreen.getInstance().open();
		Hud.getInstance().open(8);
	}
}
