/*
 * Stand-in for jwizardcomponent.frame.SimpleJWizardFrame of the JWizardComponent library
 * (SourceForge, not served by any package registry), written from its caller JPanelImportData,
 * which extends it: a frame holding a wizard, its panels above and its buttons below. Finish and
 * Cancel close the frame.
 */
package jwizardcomponent.frame;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import jwizardcomponent.DefaultJWizardComponents;
import jwizardcomponent.JWizardComponents;

public class SimpleJWizardFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	private final DefaultJWizardComponents wizardComponents = new DefaultJWizardComponents();

	public SimpleJWizardFrame() {
		Runnable close = new Runnable() {
			public void run() {
				dispose();
			}
		};
		wizardComponents.setFinishAction(close);
		wizardComponents.setCancelAction(close);

		JPanel buttons = new JPanel(new BorderLayout());
		buttons.add(new JSeparator(), BorderLayout.NORTH);
		buttons.add(wizardComponents.getButtonsPanel(), BorderLayout.CENTER);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(wizardComponents.getWizardPanelsContainer(), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	public JWizardComponents getWizardComponents() {
		return wizardComponents;
	}
}
