/*
 * Receives each server packet that NetManager's reading thread reads, one call apiece.
 */
package unnamed;

//########## CLASS DECLARATION ##########

public interface Listener
{
	public void handle(Packet packet);
}
