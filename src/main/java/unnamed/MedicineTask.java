/*
 * Uses item 122 on each unit whose condition is not 100, skipping MageEntity units, on a
 * background thread that shows a progress message for each unit.
 */
package unnamed;

import java.util.Vector;
import main.Screen;

final class MedicineTask implements Task, Runnable {
	public static boolean busy = false;

	public final void execute() {
		Thread thread = new Thread(this);
		thread.start();
	}

	public final void run() {
		boolean useMedicine = false;
		Vector units = LandScreen.units;

		for(int n = 0; n < units.size(); ++n) {
			Screen.showMessage("Đợi... (" + (n + 1) + "/" + units.size() + ")");
			FarmUnit creature;
			if((creature = (FarmUnit)units.elementAt(n)).condition != 100 && 
				!(creature instanceof MageEntity)) {
				int itemCount = ItemCountTask.findItemCount(122);
				// Running out stops the whole pass here, so later units are left untouched and no
				// final summary appears.
				if(itemCount <= 0)
				{
					Screen.showMessage("Hết thuốc bổ");
					return;
				}

				// one bottle restores up to 20 points of condition
				int bottlesNeeded = (100 - creature.condition) / 20;
				// Rounds up: condition 45 gives 55/20 = 2, plus 1 for the remainder 5, so 3 uses;
				// condition 60 gives exactly 2.
				int remainingCondition = creature.condition % 20;
				if(remainingCondition != 0)
					++bottlesNeeded;
					
				for(int i=0; i < bottlesNeeded; i++) {
					Sender.getInstance().sendUseItem(LandScreen.instance, creature.id, 122);
					Sleep.sleep(0);
				}
				useMedicine = true;
				creature.label = new Label(25, "Đã bơm thuốc", (byte) 0);
				creature.label.setPosition(creature.x, creature.y - 45);
			}
		}
		
		if(useMedicine)
			Screen.showMessage("Bơm thuốc xong");
		else 
			Screen.showMessage("Không có gì để làm");
	}
}
