package unnamed;

import main.Screen;

// Waters every dry plot with a growing crop. Runs on the caller's thread.
final class Healer implements Task {
	public final void execute() {
		boolean used = false;

		for(int n = 0; n < LandScreen.plots.size(); ++n) {
			PlacedUnit plot = (PlacedUnit)LandScreen.plots.elementAt(n);
			if(plot.cropId != -1 && plot.stage < 5 && plot.dry) {
				Scheduler.getInstance().applyItem(LandScreen.playerId, n, 100);
				Screen.floatText("Đã tưới", plot.cellX * Level.tileSize + 11, plot.cellY * Level.tileSize, 0, -1);
				used = true;
			}
		}

		if(used)
			Screen.showMessage("Tưới xong");
		else
			Screen.showMessage("Không có gì để làm");
	}
}
