package unnamed;

//########## CLASS DECLARATION ##########

/**
 * A notice added below a message.
 */
public class Note
{
	public String text;

	//########## CONSTRUCTORS ##########

	public Note(
		String text)
	{
		this.text = text;
	}
}
