/*
 * Treats each unit's ailments on a background thread: ailment 0 with item 121 and ailment 1 with
 * item 120, each only when ItemCountTask reports stock. For each unit it builds one label listing
 * what was cured or which medicine ran out, then shows a summary.
 */
package unnamed;

import java.util.Vector;
import main.Screen;

final class TreatTask implements Task, Runnable {
	public final void execute() {
		Thread thread = new Thread(this);
		thread.start();
	}

	public final void run() {
		Vector units = LandScreen.units;
		
		boolean used = false;
		for(int n = 0; n < units.size(); ++n) {
			Screen.showMessage("Đang chữa (" + (n + 1) + "/" + units.size() + ")");
			FarmUnit creature = (FarmUnit)units.elementAt(n);
			
			String curedItem = "";
			if(creature.ailments[0]) {
				if(ItemCountTask.findItemCount(121) > 0) {
					Sender.getInstance().sendUseItem(LandScreen.instance, creature.id, 121);
					Sleep.sleep(0);
					curedItem = "Hết tiêu chảy";
					used =  true;
				}
				else 
				{
					curedItem = "Hết thuốc tiêu chảy";
				}
			}
			
			if(creature.ailments[1]) {
				if(ItemCountTask.findItemCount(120) > 0) {
					Sender.getInstance().sendUseItem(LandScreen.instance, creature.id, 120);
					Sleep.sleep(0);
					// Joins the texts with a comma, so curing both ailments gives "Hết tiêu chảy,
					// Hết cúm".
					if(!curedItem.equals(""))
						curedItem += ", ";
					curedItem += "Hết cúm";
					used =  true;
				}
				else 
				{
					if(!curedItem.equals(""))
						curedItem += ", ";
					curedItem += "Hết thuốc cúm";
				}
			}
			
			// A unit with neither ailment gets no label.
			if(!curedItem.equals("")) {
				creature.label = new Label(25, curedItem, (byte) 0);
				creature.label.setPosition(creature.x, creature.y - 45);
			}
		}
		
		if(used)
			Screen.showMessage("Chữa xong");
		else
			Screen.showMessage("Không có gì để làm");
	}
}
