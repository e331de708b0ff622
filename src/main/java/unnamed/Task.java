package unnamed;

//########## CLASS DECLARATION ##########

/**
 * A job run from a menu item, a question or a queue.
 */
public interface Task
{
	public void execute();
}
