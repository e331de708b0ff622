/*
 * Sends a true answer through the Sender singleton; the screen passed in is not kept.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class MessageOptionOne implements Task
{

	//########## CONSTRUCTORS ##########

	MessageOptionOne(
		LandScreen screen)
	{
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		Sender.getInstance().answer(true);
	}
}
