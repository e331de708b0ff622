/*
 * Starts the medicine, rest, feeding and treatment tasks in that order, then shows a done message.
 */
package unnamed;

import main.Screen;

final class CareTask implements Task {
	private MedicineTask medicine;
	private Healer rest;
	private FeedTask feeding;
	private TreatTask treating;

	public CareTask() {
		this.medicine = new MedicineTask();
		this.rest = new Healer();
		this.feeding = new FeedTask();
		this.treating = new TreatTask();
	}

	public final void execute() {
		this.medicine.execute();
		this.rest.execute();
		this.feeding.execute();
		this.treating.execute();
		// Medicine, feeding and treatment return as soon as they start their threads, so this
		// message can appear before they finish.
		Screen.showMessage("Xong");
	}
}
