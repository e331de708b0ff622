package unnamed;

import main.Screen;

//########## CLASS DECLARATION ##########

/**
 * Waters every dry plot with a growing crop. Runs on the caller's thread.
 */
class Healer implements Task
{

	//########## MEMBER METHODS ##########

	public void execute()
	{
		boolean used = false;

		for (int i = 0; i < LandScreen.plots.size(); i++)
		{
			PlacedUnit plot = (PlacedUnit)LandScreen.plots.elementAt(i);

			if (plot.cropId != -1 && plot.stage < 5 && plot.dry)
			{
				Scheduler.getInstance().applyItem(LandScreen.playerId, i, 100);
				Screen.floatText("Đã tưới", plot.cellX * Level.tileSize + 11, plot.cellY * Level.tileSize, 0, -1);
				used = true;
			}
		}

		Screen.showMessage(used ? "Tưới xong" : "Không có gì để làm");
	}
}
