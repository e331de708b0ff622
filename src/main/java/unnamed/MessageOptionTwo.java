/*
 * Sends a false answer through the Sender singleton; the constructor's screen argument is not
 * kept.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class MessageOptionTwo implements Task
{

	//########## CONSTRUCTORS ##########

	MessageOptionTwo(
		LandScreen screen)
	{
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		Sender.getInstance().answer(false);
	}
}
