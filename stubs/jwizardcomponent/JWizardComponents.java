/*
 * Stand-in for jwizardcomponent.JWizardComponents of the JWizardComponent library (SourceForge,
 * not served by any package registry), written from its caller JPanelImportData: what a wizard
 * panel sees of its wizard, that is the ordered panels, the current one, and the buttons.
 */
package jwizardcomponent;

import javax.swing.JButton;

public interface JWizardComponents {

	/** Appends a panel: panels are shown in the order they were added. */
	void addWizardPanel(JWizardPanel panel);

	/** Whether the panel shown is the last one added. */
	boolean onLastPanel();

	int getCurrentIndex();

	/** Shows the panel at the index (if there is one) and updates the buttons for it. */
	void setCurrentIndex(int index);

	JButton getNextButton();

	JButton getFinishButton();
}
