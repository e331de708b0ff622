package unnamed;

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

	public void post(
		int event,
		int value)
	{
	}
}
