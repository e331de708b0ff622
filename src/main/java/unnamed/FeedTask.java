/*
 * Feeds each hungry farm unit on a background thread, one unit at a time, labels every unit with
 * its outcome and ends with a summary. A hungry unit's definition id picks its food item. The item
 * is used only if ItemCountTask reports some in stock, and the loop waits on the shared busy flag
 * before it moves on.
 */
package unnamed;

import java.util.Vector;
import main.Screen;

final class FeedTask implements Task, Runnable {
	/**
	 * Set true before each use-item request; run then polls until this is false again.
	 */
	public static boolean busy  = false;
	public final void execute() {
		Thread thread = new Thread(this);
		thread.start();
	}

	public final void run() {
		Vector units = LandScreen.units;
		
		FarmUnit creature;
		boolean used = false;
		String note = null;
		for(int n = 0; n < units.size(); ++n) {
			creature = (FarmUnit)units.elementAt(n);
			if(!creature.hungry) {
				creature.label = new Label(25, "Không đói", (byte) 0);
				creature.label.setPosition(creature.x, creature.y - 45);
			} else  {
				int itemId;
				// Only definition ids 50, 52 and 54 map to a food item; any other id gives -1 and
				// an unsupported label.
				switch (creature.defId) {
					case 50:
						itemId = 117;
						break;
					case 52:
						itemId = 118;
						break;
					case 54:
						itemId = 116;
						break;
					default:
						itemId = -1;						
				}
				
				if(itemId != -1) {
					if(ItemCountTask.findItemCount(itemId) > 0) {
						busy = true;
						Sender.getInstance().sendUseItem(LandScreen.instance, creature.id, itemId);
						while(busy) {
							Sleep.sleep(20);
						}
						creature.label = new Label(25, "No bụng", (byte) 0);
						creature.label.setPosition(creature.x, creature.y - 45);
						used = true;
					} else {
						creature.label = new Label(25, "Hết thức ăn", (byte) 0);
						creature.label.setPosition(creature.x, creature.y - 45);
						// Only the latest shortage text is kept, and any shortage turns the final
						// summary into a notice.
						note = "Hết thức ăn";
					}
				} else {
					creature.label = new Label(25, "Chưa hỗ trợ", (byte) 0);
					creature.label.setPosition(creature.x, creature.y - 45);
				}
			}
			
		}
		
		// used stays false when nobody was fed; a shortage still shows its notice.
		if(!used && note == null)
			Screen.showMessage("Không cho ăn\n" + "Tất cả đều không đói");
		else if(note == null)
			Screen.showMessage("Cho ăn xong");
		else
			Screen.showNotice("Cho ăn xong", new Note("Chú ý:" + note));

	}
}
