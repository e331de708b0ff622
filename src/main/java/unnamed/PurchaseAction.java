/*
 * Task that buys one of its stored id through Sender.buy with cash false, so the request pays with
 * coins.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class PurchaseAction implements Task
{
	private short id;

	//########## CONSTRUCTORS ##########

	PurchaseAction(
		short id)
	{
		this.id = id;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		Sender.getInstance().buy(id, 1, false);
	}
}
