package unnamed;

//########## CLASS DECLARATION ##########

class UnitInfoOption implements Task
{
	private UnitDef def;
	//Pays with cash (UnitInfoAction) or with coins
	boolean cash;

	//########## CONSTRUCTORS ##########

	UnitInfoOption(
		UnitDef def)
	{
		this.def = def;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		Sender.getInstance().buyUnit(def.id, cash);
	}
}
