package com.alnora.etl.client.desktop.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alee.laf.button.WebButton;
import com.alee.laf.rootpane.WebFrame;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.launcherJETL;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.noos.xing.mydoggy.plaf.MyDoggyToolWindowManager;

/**
 * The connection and job editors as the client runs them after its login (repository and server
 * stand-in of JiangETLMultiServerTest), checked in the repository's rows. Dialogs are answered
 * OK and their messages kept.
 */
class PanelConnectionJobTest {

	static List<String> lstMessages = new ArrayList<String>();

	static List<String> lstTreeNodes = new ArrayList<String>();

	static List<JOptionPane> lstAnswered = new ArrayList<JOptionPane>();

	@BeforeAll
	static void login() throws Exception {
		JiangETLMultiServerTest.startServer();
		JMainWindow.multiClient = JiangETLMultiServerTest.login("admin", "admin");
		JMainWindow.mapConnection = JMainWindow.multiClient.getConnectionParameter();
		JMainWindow.strUserName = JMainWindow.multiClient.getNomeUsuario();
		configureRepositoryPool();
		JMainWindow.mapPermissoes = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir).getPermission(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.multiClient.getProfile());
		SwingUtilities.invokeAndWait(() -> {
			JMainWindow.frmPrincipal = new WebFrame();
			JMainWindow.jLoading = new JLoading();
			JMainWindow.toolWindowManager = new MyDoggyToolWindowManager();
			// the tree: what the editors put in it and take out
			JMainWindow.panelMenu = new PanelMenu() {
				@Override
				public void updateNode(String strOldName, JiangNode node, JiangNode nodeParent) {
					lstTreeNodes.remove(strOldName);
					lstTreeNodes.add(node.getName());
				}

				@Override
				public void removeNode(JiangNode node) {
					lstTreeNodes.remove(node.getName());
				}
			};
		});
		Thread thrDialogs = new Thread(PanelConnectionJobTest::answerDialogs);
		thrDialogs.setDaemon(true);
		thrDialogs.start();
	}

	@AfterAll
	static void logout() {
		JiangETLMultiServerTest.stopServer();
	}

	@Test
	void connectionToTheRepositoryIsTestedSavedEditedCopiedAndDeleted() throws Exception {
		String strPort = JiangETLMultiServerTest.mapSettings.get("string-conexao").replaceAll(".*:(\\d+)/.*", "$1");
		PanelConnection panelConnection = onEDT(() -> new PanelConnection(0, JMainWindow.toolWindowManager, false));
		onEDT(() -> {
			panelConnection.txtConnectionName.setText("REPOSITORY");
			panelConnection.cmbConnectionType.setSelectedItem(new JiangComboItem("MARIADB", ""));
			panelConnection.txtConnectionPort.setText(strPort);
			type(panelConnection.txtConnectionPort);
			panelConnection.txtUser.setText("JIANGADM");
			panelConnection.txtPassword.setText("JIANGADM");
			return null;
		});
		assertEquals("jdbc:mariadb://127.0.0.1:" + strPort + "/bdjetl", panelConnection.txtConnectionURL.getText());

		click(panelConnection.getPanel(), "30.45");
		assertEquals(JiangUtilsV2.messageFormat("110.59"), lstMessages.get(lstMessages.size() - 1));
		// the server stand-in runs in this JVM: its test pointed the shared pool at its own settings
		configureRepositoryPool();

		click(panelConnection.getPanel(), "1.9");
		int intConnectionId = Integer.parseInt(query("SELECT MAX(CONNECTION_ID) FROM JETL_T_CONNECTION WHERE CONNECTION_NAME = 'REPOSITORY'"));
		assertEquals("MARIADB|jdbc:mariadb://127.0.0.1:" + strPort + "/bdjetl|JIANGADM|JIANGADM", connectionRow(intConnectionId));
		assertTrue(lstTreeNodes.contains("REPOSITORY"));

		PanelConnection panelReopened = onEDT(() -> new PanelConnection(intConnectionId, JMainWindow.toolWindowManager, false));
		assertEquals(strPort, panelReopened.txtConnectionPort.getText());
		assertEquals("JIANGADM", new String(panelReopened.txtPassword.getPassword()));
		onEDT(() -> {
			panelReopened.txtConnectionDatabaseName.setText("mysql");
			type(panelReopened.txtConnectionDatabaseName);
			return null;
		});
		click(panelReopened.getPanel(), "1.9");
		assertEquals("MARIADB|jdbc:mariadb://127.0.0.1:" + strPort + "/mysql|JIANGADM|JIANGADM", connectionRow(intConnectionId));

		PanelConnection panelCopy = onEDT(() -> new PanelConnection(intConnectionId, JMainWindow.toolWindowManager, true));
		onEDT(() -> {
			panelCopy.txtConnectionName.setText("REPOSITORY COPY");
			return null;
		});
		click(panelCopy.getPanel(), "1.9");
		int intCopyId = Integer.parseInt(query("SELECT MAX(CONNECTION_ID) FROM JETL_T_CONNECTION WHERE CONNECTION_NAME = 'REPOSITORY COPY'"));
		assertEquals(connectionRow(intConnectionId), connectionRow(intCopyId));

		PanelConnection panelDelete = onEDT(() -> new PanelConnection(intCopyId, JMainWindow.toolWindowManager, false));
		click(panelDelete.getPanel(), "2.19");
		assertEquals("0", query("SELECT COUNT(*) FROM JETL_T_CONNECTION WHERE CONNECTION_ID = " + intCopyId));
		assertFalse(lstTreeNodes.contains("REPOSITORY COPY"));
	}

	@Test
	void jobForAnETLIsSavedWithItsConditionReopenedAndDeleted() throws Exception {
		String strETLId = String.valueOf(JiangETLMultiServerTest.execute("INSERT INTO JETL_T_ETL (ETL_NAME) VALUES ('COPY_SALES')"));
		String strFirstJobId = String.valueOf(JiangETLMultiServerTest.execute("INSERT INTO JETL_T_JOB (JOB_NAME, JOB_GROUP_ID, JOB_TYPE_ID, FG_ATV, COMMAND) SELECT 'EXTRACT_SALES', 1, JOB_TYPE_ID, 'S', 'SELECT 1' FROM JETL_R_JOB_TYPE WHERE SHDESC = 'SQL'"));

		PanelJob panelJob = onEDT(() -> new PanelJob(0, JMainWindow.toolWindowManager, false, false, null));
		waitFor(() -> panelJob.cmbJobGroup.getItemCount() > 1);
		onEDT(() -> {
			panelJob.setJobName("LOAD_SALES");
			panelJob.setJobGroup("DEFAULT");
			panelJob.setJobType("ETL");
			return null;
		});
		waitFor(() -> panelJob.cmbETLCommand.getItemCount() > 1 && !panelJob.blnReloadCommandRunning);
		onEDT(() -> {
			panelJob.cmbETLCommand.setSelectedItem(new JiangComboItem("COPY_SALES", strETLId));
			panelJob.addJobCondition("EXTRACT_SALES", strFirstJobId);
			return null;
		});
		click(panelJob.getPanel(), "1.9");
		String strJobId = query("SELECT MAX(JOB_ID) FROM JETL_T_JOB WHERE JOB_NAME = 'LOAD_SALES'");
		assertEquals("ETL|" + strETLId + "|1|S|ADMIN", query("SELECT CONCAT_WS('|', B.SHDESC, A.COMMAND, A.JOB_GROUP_ID, A.FG_ATV, A.CREATED_BY) FROM JETL_T_JOB A JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID WHERE A.JOB_ID = " + strJobId));
		assertEquals(strFirstJobId + "|3|E", query("SELECT CONCAT_WS('|', JOB_ID_DEPENDENCY, STATUS, CONDITION_TYPE) FROM JETL_L_JOB_DEPENDENCY WHERE JOB_ID = " + strJobId));
		assertEquals("1|1", query("SELECT CONCAT_WS('|', (SELECT COUNT(*) FROM JETL_H_JOB WHERE JOB_ID = " + strJobId + "), (SELECT COUNT(*) FROM JETL_H_JOB_DEPENDENCY WHERE JOB_ID = " + strJobId + "))"));

		PanelJob panelReopened = onEDT(() -> new PanelJob(Integer.parseInt(strJobId), JMainWindow.toolWindowManager, false, false, null));
		waitFor(() -> panelReopened.cmbETLCommand.getSelectedItem() != null && strETLId.equals(((JiangComboItem) panelReopened.cmbETLCommand.getSelectedItem()).getValue()));
		assertEquals("LOAD_SALES", panelReopened.txtJobName.getText());
		assertEquals(strFirstJobId + "||3||E", panelReopened.listmodel.get(0).getValue());

		click(panelReopened.getPanel(), "2.19");
		assertEquals("0|0|1", query("SELECT CONCAT_WS('|', (SELECT COUNT(*) FROM JETL_T_JOB WHERE JOB_ID = " + strJobId + "), (SELECT COUNT(*) FROM JETL_L_JOB_DEPENDENCY WHERE JOB_ID = " + strJobId + "), (SELECT COUNT(*) FROM JETL_H_JOB WHERE JOB_ID = " + strJobId + " AND MODIFIED_BY = 'ADMIN') > 0)"));
	}

	/** As JMainWindow.login: the session's repository pool. */
	static void configureRepositoryPool() {
		launcherJETL.getDataSource().C3P0DataSourceConfig(JMainWindow.mapConnection.get("tipo-conexao"), JMainWindow.mapConnection.get("driver-class"), JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"), "jetlClient");
	}

	static String connectionRow(int intConnectionId) throws Exception {
		String strRow = query("SELECT CONCAT_WS('|', B.SHDESC, A.CONNECTION_URL, A.CONNECTION_USER, A.CONNECTION_PASSWORD) FROM JETL_T_CONNECTION A JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE A.CONNECTION_ID = " + intConnectionId);
		String strPassword = strRow.substring(strRow.lastIndexOf('|') + 1);
		return strRow.substring(0, strRow.lastIndexOf('|') + 1) + launcherJETL.getEncryptDecrypt().decrypt(strPassword);
	}

	static String query(String strSQL) throws Exception {
		try (Connection conn = JiangETLMultiServerTest.connect(); PreparedStatement pstmt = conn.prepareStatement(strSQL); ResultSet rs = pstmt.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** Presses the button labelled with the message key, as the user does, and waits for its work. */
	static void click(Container container, String strLabelKey) throws Exception {
		WebButton btnFound = findButton(container, JiangUtilsV2.messageFormat(strLabelKey));
		SwingUtilities.invokeAndWait(btnFound::doClick);
	}

	static WebButton findButton(Container container, String strText) {
		for (Component component : container.getComponents()) {
			if (component instanceof WebButton && strText.equals(((WebButton) component).getText())) {
				return (WebButton) component;
			}
			if (component instanceof Container) {
				WebButton btnFound = findButton((Container) component, strText);
				if (btnFound != null) {
					return btnFound;
				}
			}
		}
		return null;
	}

	/** A key released in the field, to its listeners (the field has no focus here). */
	static void type(Component component) {
		for (KeyListener listener : component.getKeyListeners()) {
			listener.keyReleased(new KeyEvent(component, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_0, '0'));
		}
	}

	interface EDTWork<T> {
		T run() throws Exception;
	}

	static <T> T onEDT(EDTWork<T> work) throws Exception {
		Object[] arrResult = new Object[1];
		Exception[] arrError = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				arrResult[0] = work.run();
			} catch (Exception ex) {
				arrError[0] = ex;
			}
		});
		if (arrError[0] != null) {
			throw arrError[0];
		}
		@SuppressWarnings("unchecked")
		T result = (T) arrResult[0];
		return result;
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		for (int intTry = 0; intTry < 300 && !condition.getAsBoolean(); intTry++) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Answers every option pane with its first option (OK, Yes) and keeps its message. */
	static void answerDialogs() {
		while (true) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					JOptionPane optionPane = findOptionPane((JDialog) window);
					if (optionPane != null && !lstAnswered.contains(optionPane)) {
						lstAnswered.add(optionPane);
						lstMessages.add(String.valueOf(optionPane.getMessage()));
						SwingUtilities.invokeLater(() -> optionPane.setValue(JOptionPane.OK_OPTION));
					}
				}
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException ex) {
				return;
			}
		}
	}

	static JOptionPane findOptionPane(Container container) {
		for (Component component : container.getComponents()) {
			if (component instanceof JOptionPane) {
				return (JOptionPane) component;
			}
			if (component instanceof Container && findOptionPane((Container) component) != null) {
				return findOptionPane((Container) component);
			}
		}
		return null;
	}
}
