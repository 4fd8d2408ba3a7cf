/*
 * Stand-in for jwizardcomponent.JWizardPanel of the JWizardComponent library (SourceForge, not
 * served by any package registry), written from its caller JPanelImportData: one step of a wizard.
 * The Next and Back buttons call next() and back() on the panel shown, which move the wizard one
 * panel forward or back; a step overrides them to act around the move.
 */
package jwizardcomponent;

import javax.swing.JPanel;

public class JWizardPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JWizardComponents wizardComponents;

	public JWizardPanel(JWizardComponents wizardComponents) {
		this.wizardComponents = wizardComponents;
	}

	public JWizardComponents getWizardComponents() {
		return wizardComponents;
	}

	public void next() {
		wizardComponents.setCurrentIndex(wizardComponents.getCurrentIndex() + 1);
	}

	public void back() {
		wizardComponents.setCurrentIndex(wizardComponents.getCurrentIndex() - 1);
	}
}
