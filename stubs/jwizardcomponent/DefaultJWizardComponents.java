/*
 * Stand-in for jwizardcomponent.DefaultJWizardComponents of the JWizardComponent library
 * (SourceForge, not served by any package registry), written from the callers of the wizard
 * (JPanelImportData through SimpleJWizardFrame): the panels in a CardLayout, and the Back, Next,
 * Finish and Cancel buttons. Back and Next ask the panel shown to move (its back()/next());
 * Finish and Cancel run the actions the frame sets. Back is enabled past the first panel, Next
 * before the last, Finish on the last.
 */
package jwizardcomponent;

import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

public class DefaultJWizardComponents implements JWizardComponents {

	private final List<JWizardPanel> panels = new ArrayList<JWizardPanel>();
	private final CardLayout cardLayout = new CardLayout();
	private final JPanel panelsContainer = new JPanel(cardLayout);
	private final JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	private final JButton backButton = new JButton("< Back");
	private final JButton nextButton = new JButton("Next >");
	private final JButton finishButton = new JButton("Finish");
	private final JButton cancelButton = new JButton("Cancel");
	private int currentIndex = 0;
	private Runnable finishAction;
	private Runnable cancelAction;

	public DefaultJWizardComponents() {
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getCurrentPanel().back();
			}
		});
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getCurrentPanel().next();
			}
		});
		finishButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (finishAction != null) {
					finishAction.run();
				}
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (cancelAction != null) {
					cancelAction.run();
				}
			}
		});
		buttonsPanel.add(backButton);
		buttonsPanel.add(nextButton);
		buttonsPanel.add(finishButton);
		buttonsPanel.add(cancelButton);
		updateComponents();
	}

	public void addWizardPanel(JWizardPanel panel) {
		panelsContainer.add(panel, String.valueOf(panels.size()));
		panels.add(panel);
		setCurrentIndex(currentIndex);
	}

	public boolean onLastPanel() {
		return currentIndex == panels.size() - 1;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int index) {
		if (index >= 0 && index < panels.size()) {
			currentIndex = index;
			cardLayout.show(panelsContainer, String.valueOf(index));
		}
		updateComponents();
	}

	private JWizardPanel getCurrentPanel() {
		return panels.get(currentIndex);
	}

	public JButton getNextButton() {
		return nextButton;
	}

	public JButton getFinishButton() {
		return finishButton;
	}

	public JPanel getWizardPanelsContainer() {
		return panelsContainer;
	}

	public JPanel getButtonsPanel() {
		return buttonsPanel;
	}

	public void setFinishAction(Runnable finishAction) {
		this.finishAction = finishAction;
	}

	public void setCancelAction(Runnable cancelAction) {
		this.cancelAction = cancelAction;
	}

	private void updateComponents() {
		backButton.setEnabled(currentIndex > 0);
		nextButton.setEnabled(!panels.isEmpty() && !onLastPanel());
		finishButton.setEnabled(!panels.isEmpty() && onLastPanel());
	}
}
