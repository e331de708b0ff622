package unnamed;

//########## CLASS DECLARATION ##########

class UnitInfoAction implements Task
{
	private UnitDef def;

	//########## CONSTRUCTORS ##########

	UnitInfoAction(
		UnitDef def)
	{
		this.def = def;
	}

	//########## MEMBER METHODS ##########

	public void execute()
	{
		Sender.getInstance().buyUnit(def.id, true);
	}
}
