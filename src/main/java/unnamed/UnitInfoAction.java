/*
 * UnitInfoOption that sets cash, so its unit purchase sends flag 1.
 */
package unnamed;

//########## CLASS DECLARATION ##########

class UnitInfoAction extends UnitInfoOption
{
	//########## CONSTRUCTORS ##########

	UnitInfoAction(
		UnitDef def)
	{
		super(def);
		cash = true;
	}
}
