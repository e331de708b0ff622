/*
 * SlotAction that sets cash after construction, so its buy request sends flag 1.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class SlotAction2 extends SlotAction
{
	//########## CONSTRUCTORS ##########

	SlotAction2(
		int id,
		int quantity,
		int price)
	{
		super(id, quantity, price);
		cash = true;
	}
}
