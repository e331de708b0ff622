package unnamed;

//########## CLASS DECLARATION ##########

class UnitInfoOption implements Task
{
	private UnitDef def;

	//########## CONSTRUCTORS ##########

	UnitInfoOption(
		UnitDef def)
	{
		this.def = def;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		Sender.getInstance().buyUnit(def.id, false);
	}
}
