/*
 * Drives the client's connection and job editor panels end to end and checks what they write to
 * the live repository database. Field values are set on the Swing event thread through onEDT. Key
 * releases fired with type let the panels' listeners rebuild the URL. Buttons are pressed by their
 * message-key label with click, and the rows are then read over plain JDBC with query, execute and
 * connectionRow. All tests share the client's static main window: its connection map gives the
 * JDBC settings, its tree is searched by treeHas, and its tool window manager is passed to each
 * panel. Background loading is awaited with waitFor polling.
 */
package com.alnora.etl.client.desktop.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alee.laf.button.WebButton;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.launcherJETL;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The connection and job editors as the client runs them: started and logged in as ADMIN through
 * MainWindowJobsTest's client start (launcherJETL, login dialog, server stand-in, repository on a
 * free port), opened as JMainWindow.addPanelConnection and addPanelJob open them, and checked in
 * the repository's rows and the object tree. Message dialogs are answered OK by that test's timer.
 */
class PanelConnectionJobTest {

	@BeforeAll
	static void startClientAndLogin() throws Exception {
		// The repository and server must be up before the client starts, and the login needs the
		// started client; this order fills JMainWindow.mapConnection, which connect and every
		// repository query here read.
		MainWindowJobsTest.startRepositoryAndServer();
		launcherJETL.main(new String[0]);
		MainWindowJobsTest.login("admin");
	}

	@AfterAll
	static void stopServer() {
		// Runs once after all tests; the client window itself is left open.
		MainWindowJobsTest.stopServer();
	}

	@Test
	void connectionToTheRepositoryIsTestedSavedEditedCopiedAndDeleted() throws Exception {
		String strPort = JMainWindow.mapConnection.get("string-conexao").replaceAll(".*:(\\d+)/.*", "$1");
		// The connection folder is opened and loaded first, so the later treeHas checks search a
		// folder whose objects have already been read.
		expand(MainWindowJobsTest.child(root(), JiangNodeType.folderConnection));
		// Id 0 with the copy flag false gives an empty editor; the same constructor with an
		// existing id and true gives a copy further down.
		PanelConnection panelConnection = onEDT(() -> new PanelConnection(0, JMainWindow.toolWindowManager, false));
		onEDT(() -> {
			panelConnection.txtConnectionName.setText("REPOSITORY");
			panelConnection.cmbConnectionType.setSelectedItem(new JiangComboItem("MARIADB", ""));
			panelConnection.txtConnectionPort.setText(strPort);
			// setText alone fires no key listener, so type is needed for the panel to rebuild the
			// URL; host and database name are not entered, yet the assertion below expects them,
			// so they come from the panel for this type.
			type(panelConnection.txtConnectionPort);
			panelConnection.txtUser.setText("JIANGADM");
			panelConnection.txtPassword.setText("JIANGADM");
			return null;
		});
		assertEquals("jdbc:mariadb://127.0.0.1:" + strPort + "/bdjetl", panelConnection.txtConnectionURL.getText());

		// The button under key 30.45 must leave, as the newest entry in the other test's recorded
		// message list, the text of key 110.59.
		click(panelConnection.getPanel(), "30.45");
		assertEquals(JiangUtilsV2.messageFormat("110.59"), MainWindowJobsTest.lstMessages.get(MainWindowJobsTest.lstMessages.size() - 1));
		// the server stand-in runs in this JVM: its test pointed the shared pool at its own settings
		configureRepositoryPool();

		// Rows from earlier runs may share the name, so MAX picks the newest id, which is the one
		// just written by the button under key 1.9.
		click(panelConnection.getPanel(), "1.9");
		int intConnectionId = Integer.parseInt(query("SELECT MAX(CONNECTION_ID) FROM JETL_T_CONNECTION WHERE CONNECTION_NAME = 'REPOSITORY'"));
		// connectionRow decrypts the stored password, which is why the expected row holds it in
		// plain text.
		assertEquals("MARIADB|jdbc:mariadb://127.0.0.1:" + strPort + "/bdjetl|JIANGADM|JIANGADM", connectionRow(intConnectionId));
		assertTrue(treeHas("REPOSITORY", intConnectionId, JiangNodeType.connection));

		// Reopening by id reads the stored URL back into the separate fields; the port and the
		// decrypted password must match what was typed.
		PanelConnection panelReopened = onEDT(() -> new PanelConnection(intConnectionId, JMainWindow.toolWindowManager, false));
		assertEquals(strPort, panelReopened.txtConnectionPort.getText());
		assertEquals("JIANGADM", new String(panelReopened.txtPassword.getPassword()));
		onEDT(() -> {
			panelReopened.txtConnectionDatabaseName.setText("mysql");
			type(panelReopened.txtConnectionDatabaseName);
			return null;
		});
		// The same id is expected to change in place: only the database part of the URL differs
		// after this click.
		click(panelReopened.getPanel(), "1.9");
		assertEquals("MARIADB|jdbc:mariadb://127.0.0.1:" + strPort + "/mysql|JIANGADM|JIANGADM", connectionRow(intConnectionId));

		// The copy flag set to true together with a new name must produce a second row whose type,
		// URL, user and password equal the original's.
		PanelConnection panelCopy = onEDT(() -> new PanelConnection(intConnectionId, JMainWindow.toolWindowManager, true));
		onEDT(() -> {
			panelCopy.txtConnectionName.setText("REPOSITORY COPY");
			return null;
		});
		click(panelCopy.getPanel(), "1.9");
		int intCopyId = Integer.parseInt(query("SELECT MAX(CONNECTION_ID) FROM JETL_T_CONNECTION WHERE CONNECTION_NAME = 'REPOSITORY COPY'"));
		assertEquals(connectionRow(intConnectionId), connectionRow(intCopyId));

		PanelConnection panelDelete = onEDT(() -> new PanelConnection(intCopyId, JMainWindow.toolWindowManager, false));
		// After the button under key 2.19, both the copy's row and its tree node must be gone,
		// while the original stays.
		click(panelDelete.getPanel(), "2.19");
		assertEquals("0", query("SELECT COUNT(*) FROM JETL_T_CONNECTION WHERE CONNECTION_ID = " + intCopyId));
		assertFalse(treeHas("REPOSITORY COPY", intCopyId, JiangNodeType.connection));
	}

	@Test
	void ftpConnectionSavedPassiveOnAPortReopensPassiveWithItsPortAndSavesTheSameURL() throws Exception {
		PanelConnection panelConnection = onEDT(() -> new PanelConnection(0, JMainWindow.toolWindowManager, false));
		onEDT(() -> {
			panelConnection.txtConnectionName.setText("FTP PASSIVE");
			panelConnection.cmbConnectionType.setSelectedItem(new JiangComboItem("FTP", ""));
			panelConnection.txtConnectionHostname.setText("ftp.example.com");
			panelConnection.txtConnectionPort.setText("2121");
			panelConnection.radFTPModePassive.doClick();
			return null;
		});
		click(panelConnection.getPanel(), "1.9");
		String strConnectionId = query("SELECT MAX(CONNECTION_ID) FROM JETL_T_CONNECTION WHERE CONNECTION_NAME = 'FTP PASSIVE'");
		// An FTP URL is stored as host:port followed by "#PASSIVE_MODE" when the passive radio is
		// selected.
		assertEquals("ftp.example.com:2121#PASSIVE_MODE", query("SELECT CONNECTION_URL FROM JETL_T_CONNECTION WHERE CONNECTION_ID = " + strConnectionId));

		PanelConnection panelReopened = onEDT(() -> new PanelConnection(Integer.parseInt(strConnectionId), JMainWindow.toolWindowManager, false));
		// Parsing the stored URL back must select the passive radio and split out the port.
		assertTrue(panelReopened.radFTPModePassive.isSelected());
		assertEquals("2121", panelReopened.txtConnectionPort.getText());
		// the host typed again rebuilds the URL from the fields
		onEDT(() -> {
			panelReopened.txtConnectionHostname.setText("ftp.example.com");
			type(panelReopened.txtConnectionHostname);
			return null;
		});
		click(panelReopened.getPanel(), "1.9");
		assertEquals("ftp.example.com:2121#PASSIVE_MODE", query("SELECT CONNECTION_URL FROM JETL_T_CONNECTION WHERE CONNECTION_ID = " + strConnectionId));
	}

	@Test
	void connectionsTypedInTheFormsOrderReopenWithTheirValuesAndSaveBackTheSameURL() throws Exception {
		// Each call passes name/value pairs; the first pair is re-entered on reopen, so it must be
		// one the URL is rebuilt from.
		roundTrip("MS ACCESS", "jdbc:ucanaccess:///data/sales.accdb", "txtConnectionAccessPath", "/data/sales.accdb");
		// a new HSQLDB connection starts from its type's example URL in the repository
		roundTrip("HSQLDB", "jdbc:hsqldb:hsql://hs.example:9001/salesdb", "txtConnectionHostname", "hs.example", "txtConnectionPort", "9001", "txtConnectionDatabaseName", "salesdb");
		// each Kerberos type with the KDC left empty and filled
		for (String strKDC : new String[] {"", "kdc.example.com"}) {
			// The same fields go to three types whose URLs differ: HADOOP/HIVE adds "#KRB5_REALM"
			// and "#KRB5_KDC" parts, while the two Cloudera types use ";KrbRealm" and
			// ";KrbHostFQDN"; an empty KDC drops its part entirely.
			String[] arrKerberos = {"txtConnectionHostname", "hive.example", "txtConnectionPort", "10000", "txtConnectionDatabaseName", "sales", "txtConnectionKRB5Realm", "EXAMPLE.COM", "txtConnectionKeytab", "/etc/hive.keytab", "txtConnectionKRB5KDC", strKDC};
			roundTrip("HADOOP/HIVE", "jdbc:hive2://hive.example:10000/sales#KRB5_REALM=EXAMPLE.COM" + (strKDC.equals("") ? "" : "#KRB5_KDC=" + strKDC) + "#KEYTAB=/etc/hive.keytab", arrKerberos);
			roundTrip("HIVE-CLOUDERA", "jdbc:hive2://hive.example:10000/sales;KrbRealm=EXAMPLE.COM" + (strKDC.equals("") ? "" : ";KrbHostFQDN=" + strKDC) + "#KEYTAB=/etc/hive.keytab", arrKerberos);
			roundTrip("IMPALA-CLOUDERA", "jdbc:impala://hive.example:10000/sales;KrbRealm=EXAMPLE.COM" + (strKDC.equals("") ? "" : ";KrbHostFQDN=" + strKDC) + "#KEYTAB=/etc/hive.keytab", arrKerberos);
		}
		// For this type the host field carries a whole login URL, which ends up as the loginUrl
		// parameter.
		roundTrip("SALESFORCE-ASCENDIX", "jdbc:ascendix:salesforce://?loginUrl=https://test.salesforce.com;https=true;api=51.0", "txtConnectionHostname", "https://test.salesforce.com");
		// the encryption combo's items in order (none first), each with and without a timeout
		String[] arrEncryption = {"", "#TLS#EXPLICITY", "#TLS#IMPLICITY", "#SSL#EXPLICITY", "#SSL#IMPLICITY"};
		// The loop index is the combo index, so position 2 with timeout 50 expects
		// "ftp.example.com:2121#PASSIVE_MODE#TLS#IMPLICITY#50"; the passive part is expected
		// although roundTrip selects no radio.
		for (int intEncryption = 0; intEncryption < arrEncryption.length; intEncryption++) {
			for (String strTimeout : new String[] {"", "50"}) {
				roundTrip("FTP", "ftp.example.com:2121#PASSIVE_MODE" + arrEncryption[intEncryption] + (strTimeout.equals("") ? "" : "#" + strTimeout),
						"txtConnectionHostname", "ftp.example.com", "txtConnectionPort", "2121", "cmbFTPEncryption", String.valueOf(intEncryption), "txtFTPTimeout", strTimeout);
			}
		}
	}

	@Test
	void clouderaURLWithAKeytabKeepsOneKeytabOfTheFieldAsFieldsAreTyped() throws Exception {
		// ";ssl=true" after the realm: the old "#KEYTAB=..." stays in the tail the rebuild copies; no ";" at all: it is read with the database name
		for (String strURL : new String[] {"jdbc:hive2://hive.example:10000/sales;KrbRealm=EXAMPLE.COM;ssl=true#KEYTAB=/etc/hive.keytab", "jdbc:impala://hive.example:21050/sales;KrbRealm=EXAMPLE.COM;ssl=true#KEYTAB=/etc/hive.keytab",
				"jdbc:hive2://hive.example:10000/sales#KEYTAB=/etc/hive.keytab", "jdbc:impala://hive.example:21050/sales#KEYTAB=/etc/hive.keytab"}) {
			// Four URLs cover both Cloudera types, with and without a tail after the realm; the
			// type is chosen from the URL's prefix.
			PanelConnection panelConnection = onEDT(() -> new PanelConnection(0, JMainWindow.toolWindowManager, false));
			onEDT(() -> {
				panelConnection.cmbConnectionType.setSelectedItem(new JiangComboItem(strURL.startsWith("jdbc:hive2") ? "HIVE-CLOUDERA" : "IMPALA-CLOUDERA", ""));
				enter(panelConnection, "txtConnectionURL", strURL);
				enter(panelConnection, "txtConnectionHostname", "hive.example");
				enter(panelConnection, "txtConnectionKeytab", "/etc/sales.keytab");
				return null;
			});
			// Only the keytab path may change, and it must appear exactly once, in the same place
			// as before.
			assertEquals(strURL.replace("hive.keytab", "sales.keytab"), panelConnection.txtConnectionURL.getText());
		}
	}

	@Test
	void mysqlConnectionStoredWithoutAPortSavesItsURLBackWithoutOne() throws Exception {
		// The row is inserted directly, with the password encrypted the way the client stores it
		// and the type id looked up by its short name, so that the panel opens a URL that has no
		// port.
		int intConnectionId = execute("INSERT INTO JETL_T_CONNECTION (CONNECTION_NAME, CONNECTION_TYPE_ID, CONNECTION_URL, CONNECTION_USER, CONNECTION_PASSWORD, FG_ATV) "
				+ "SELECT 'MYSQL NO PORT', CONNECTION_TYPE_ID, 'jdbc:mysql://my.example/sales', 'etl', '" + launcherJETL.getEncryptDecrypt().encrypt("secret") + "', 'S' FROM JETL_R_CONNECTION_TYPE WHERE SHDESC = 'MYSQL'");
		PanelConnection panelConnection = onEDT(() -> new PanelConnection(intConnectionId, JMainWindow.toolWindowManager, false));
		onEDT(() -> {
			// Retyping the database name rebuilds the URL from the fields; the saved URL must
			// still carry no port.
			enter(panelConnection, "txtConnectionDatabaseName", "sales");
			return null;
		});
		click(panelConnection.getPanel(), "1.9");
		assertEquals("MYSQL|jdbc:mysql://my.example/sales|etl|secret", connectionRow(intConnectionId));
	}

	/**
	 * A new connection of the type with its fields (name, value: a combo's is its index) typed in
	 * order and saved; reopened with those values, its first field typed again and saved: the
	 * repository holds the same URL after each save.
	 */
	static void roundTrip(String strType, String strURL, String... arrFieldValues) throws Exception {
		// arrFieldValues must hold an even number of entries and at least one pair, since the
		// first pair is re-entered after reopening.
		PanelConnection panelConnection = onEDT(() -> new PanelConnection(0, JMainWindow.toolWindowManager, false));
		onEDT(() -> {
			panelConnection.txtConnectionName.setText("ROUND TRIP");
			panelConnection.cmbConnectionType.setSelectedItem(new JiangComboItem(strType, ""));
			for (int intField = 0; intField < arrFieldValues.length; intField += 2) {
				enter(panelConnection, arrFieldValues[intField], arrFieldValues[intField + 1]);
			}
			return null;
		});
		click(panelConnection.getPanel(), "1.9");
		String strConnectionId = query("SELECT MAX(CONNECTION_ID) FROM JETL_T_CONNECTION WHERE CONNECTION_NAME = 'ROUND TRIP'");
		// The URL is checked straight after the first save, before any reopen can rebuild it.
		assertEquals(strURL, query("SELECT CONNECTION_URL FROM JETL_T_CONNECTION WHERE CONNECTION_ID = " + strConnectionId));

		PanelConnection panelReopened = onEDT(() -> new PanelConnection(Integer.parseInt(strConnectionId), JMainWindow.toolWindowManager, false));
		for (int intField = 0; intField < arrFieldValues.length; intField += 2) {
			// Each field is read by reflection from the reopened panel; a combo is compared by its
			// selected index as a string, and strURL is the failure message that tells the cases
			// apart.
			Object field = PanelConnection.class.getDeclaredField(arrFieldValues[intField]).get(panelReopened);
			assertEquals(arrFieldValues[intField + 1], field instanceof JTextComponent ? ((JTextComponent) field).getText() : String.valueOf(((JComboBox<?>) field).getSelectedIndex()), strURL);
		}
		onEDT(() -> {
			// Re-entering the first field forces a rebuild from the parsed fields; the second save
			// must write back exactly the same URL.
			enter(panelReopened, arrFieldValues[0], arrFieldValues[1]);
			return null;
		});
		click(panelReopened.getPanel(), "1.9");
		assertEquals(strURL, query("SELECT CONNECTION_URL FROM JETL_T_CONNECTION WHERE CONNECTION_ID = " + strConnectionId));
	}

	/** The value into the field of that name, as typed (a text) or chosen (a combo's index). */
	static void enter(PanelConnection panelConnection, String strField, String strValue) throws Exception {
		// A field that is neither a text component nor a combo fails with a ClassCastException. A
		// combo needs no key event, because selecting an index fires its own listeners.
		Object field = PanelConnection.class.getDeclaredField(strField).get(panelConnection);
		if (field instanceof JTextComponent) {
			((JTextComponent) field).setText(strValue);
			type((JTextComponent) field);
		} else {
			((JComboBox<?>) field).setSelectedIndex(Integer.parseInt(strValue));
		}
	}

	@Test
	void jobForAnETLIsSavedWithItsConditionReopenedAndDeleted() throws Exception {
		// the repository of MainWindowJobsTest stays between runs: a name of this run
		String strETLName = "COPY_SALES_" + System.currentTimeMillis();
		String strETLId = String.valueOf(execute("INSERT INTO JETL_T_ETL (ETL_NAME) VALUES ('" + strETLName + "')"));
		// A separate SQL job in group 1 becomes the dependency that the new job's condition points
		// to.
		String strFirstJobId = String.valueOf(execute("INSERT INTO JETL_T_JOB (JOB_NAME, JOB_GROUP_ID, JOB_TYPE_ID, FG_ATV, COMMAND) SELECT 'EXTRACT_SALES', 1, JOB_TYPE_ID, 'S', 'SELECT 1' FROM JETL_R_JOB_TYPE WHERE SHDESC = 'SQL'"));

		JiangNode nodeFolderJob = MainWindowJobsTest.child(root(), JiangNodeType.folderJob);
		expand(nodeFolderJob);
		// the folder reads as loaded a moment before its job-group nodes are in the tree
		waitFor(() -> MainWindowJobsTest.child(nodeFolderJob, JiangNodeType.jobJobGroup) != null);
		expand(MainWindowJobsTest.child(nodeFolderJob, JiangNodeType.jobJobGroup));

		PanelJob panelJob = onEDT(() -> new PanelJob(0, JMainWindow.toolWindowManager, false, false, null));
		// type and command as JMainWindow.addPanelJob(name, type) sets them, off the Swing thread
		Thread thrCommand = new Thread(() -> {
			panelJob.setJobType("ETL");
			panelJob.setCommand(strETLName);
		});
		thrCommand.start();
		thrCommand.join(60000);
		// setCommand is given the ETL's name, yet the selected item must carry its generated id as
		// the value.
		assertEquals(strETLId, ((JiangComboItem) panelJob.cmbETLCommand.getSelectedItem()).getValue());
		// The group list is filled asynchronously; selecting "DEFAULT" before it has more than one
		// item would find nothing to select.
		waitFor(() -> panelJob.cmbJobGroup.getItemCount() > 1);
		onEDT(() -> {
			panelJob.setJobName("LOAD_SALES");
			panelJob.setJobGroup("DEFAULT");
			panelJob.addJobCondition("EXTRACT_SALES", strFirstJobId);
			return null;
		});
		click(panelJob.getPanel(), "1.9");
		String strJobId = query("SELECT MAX(JOB_ID) FROM JETL_T_JOB WHERE JOB_NAME = 'LOAD_SALES'");
		// CREATED_BY must be the logged-in ADMIN, and the "DEFAULT" group is stored as group id 1.
		assertEquals("ETL|" + strETLId + "|1|S|ADMIN", query("SELECT CONCAT_WS('|', B.SHDESC, A.COMMAND, A.JOB_GROUP_ID, A.FG_ATV, A.CREATED_BY) FROM JETL_T_JOB A JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID WHERE A.JOB_ID = " + strJobId));
		// The dependency row keeps the job it waits on with status 3 and condition type E, the
		// values addJobCondition is expected to produce.
		assertEquals(strFirstJobId + "|3|E", query("SELECT CONCAT_WS('|', JOB_ID_DEPENDENCY, STATUS, CONDITION_TYPE) FROM JETL_L_JOB_DEPENDENCY WHERE JOB_ID = " + strJobId));
		assertTrue(treeHas("LOAD_SALES", strJobId, JiangNodeType.job));
		// One save leaves exactly one history row for the job and one for its dependency.
		assertEquals("1|1", query("SELECT CONCAT_WS('|', (SELECT COUNT(*) FROM JETL_H_JOB WHERE JOB_ID = " + strJobId + "), (SELECT COUNT(*) FROM JETL_H_JOB_DEPENDENCY WHERE JOB_ID = " + strJobId + "))"));

		PanelJob panelReopened = onEDT(() -> new PanelJob(Integer.parseInt(strJobId), JMainWindow.toolWindowManager, false, false, null));
		waitFor(() -> panelReopened.cmbETLCommand.getSelectedItem() != null && strETLId.equals(((JiangComboItem) panelReopened.cmbETLCommand.getSelectedItem()).getValue()));
		assertEquals("LOAD_SALES", panelReopened.txtJobName.getText());
		// The condition list joins the same three values with "||", so a dependency id 42 reads
		// "42||3||E".
		assertEquals(strFirstJobId + "||3||E", panelReopened.listmodel.get(0).getValue());
		// the properties button opens the ETL's editor
		click(panelReopened.getPanel(), "4.37");
		// The opened editor is registered in the content manager under "ETL:" followed by the
		// ETL's id.
		waitFor(() -> JMainWindow.toolWindowManager.getContentManager().getContent("ETL:" + strETLId) != null);

		click(panelReopened.getPanel(), "2.19");
		assertFalse(treeHas("LOAD_SALES", strJobId, JiangNodeType.job));
		// After the delete, the job and dependency rows must be gone while the history keeps a row
		// modified by ADMIN; the "> 0" comparison yields 1.
		assertEquals("0|0|1", query("SELECT CONCAT_WS('|', (SELECT COUNT(*) FROM JETL_T_JOB WHERE JOB_ID = " + strJobId + "), (SELECT COUNT(*) FROM JETL_L_JOB_DEPENDENCY WHERE JOB_ID = " + strJobId + "), (SELECT COUNT(*) FROM JETL_H_JOB WHERE JOB_ID = " + strJobId + " AND MODIFIED_BY = 'ADMIN') > 0)"));
	}

	/**
	 * The job's reload buttons and a job type chosen fill its group, connection and command lists,
	 * changing the combos only on the event thread.
	 */
	@Test
	void jobFillsItsListsOnTheEventThread() throws Exception {
		PanelJob panelJob = onEDT(() -> new PanelJob(0, JMainWindow.toolWindowManager, false, false, null));
		// Lets pending work from the constructor finish, so that only the changes caused by the
		// clicks below are recorded.
		EditorPanelSteps.settle();
		List<Boolean> lstOnEventThread = EditorPanelSteps.comboEventThreads(panelJob.cmbJobGroup, panelJob.cmbConnection, panelJob.cmbConnectionShell, panelJob.cmbETLCommand);
		onEDT(() -> {
			panelJob.btnReloadJobGroup.doClick();
			panelJob.btnReloadConnection.doClick();
			panelJob.btnReloadConnectionShell.doClick();
			panelJob.setJobType("ETL");
			return null;
		});
		EditorPanelSteps.settle();
		// An empty list would mean no combo changed at all, which would make the next check pass
		// trivially.
		assertFalse(lstOnEventThread.isEmpty());
		assertFalse(lstOnEventThread.contains(false), String.valueOf(lstOnEventThread));
		onEDT(() -> {
			EditorPanelSteps.select(panelJob.cmbJobGroup, "DEFAULT");
			// The panel is closed so that it does not stay in the shared content manager for later
			// tests.
			JMainWindow.toolWindowManager.getContentManager().removeContent(panelJob.content);
			return null;
		});
	}

	/** As JMainWindow.login: the session's repository pool. */
	static void configureRepositoryPool() {
		// Arguments are passed in the pool's order: type, driver class, URL, user, password and
		// the pool name.
		launcherJETL.getDataSource().C3P0DataSourceConfig(JMainWindow.mapConnection.get("tipo-conexao"), JMainWindow.mapConnection.get("driver-class"), JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"), "jetlClient");
	}

	static JiangNode root() {
		return (JiangNode) JMainWindow.panelMenu.jTreeObjetos.getModel().getRoot();
	}

	/** Opens a folder of the tree and waits for its objects. */
	static void expand(JiangNode node) throws Exception {
		// The node is expanded on the event thread, but the loaded flag is polled from this thread
		// so that the background loading can proceed.
		SwingUtilities.invokeAndWait(() -> JMainWindow.panelMenu.jTreeObjetos.expandNode(node));
		waitFor(() -> node.isLoaded());
	}

	static boolean treeHas(String strName, Object objId, JiangNodeType type) {
		// A probe node is built from the name and the id as a string, so both int and String ids
		// work; a match needs the node already in the loaded tree.
		return JMainWindow.panelMenu.searchNode(new JiangNode(new JiangComboItem(strName, String.valueOf(objId)), type)) != null;
	}

	static String connectionRow(int intConnectionId) throws Exception {
		String strRow = query("SELECT CONCAT_WS('|', B.SHDESC, A.CONNECTION_URL, A.CONNECTION_USER, A.CONNECTION_PASSWORD) FROM JETL_T_CONNECTION A JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE A.CONNECTION_ID = " + intConnectionId);
		// The password is the last field, so splitting at the last '|' keeps any '|' inside the
		// URL; it is decrypted so callers can compare plain text.
		String strPassword = strRow.substring(strRow.lastIndexOf('|') + 1);
		return strRow.substring(0, strRow.lastIndexOf('|') + 1) + launcherJETL.getEncryptDecrypt().decrypt(strPassword);
	}

	/** Runs an insert; returns its generated key. */
	static int execute(String strSQL) throws Exception {
		// Each call opens its own connection, outside the client's pool; 0 is returned when no key
		// is generated.
		try (Connection conn = connect(); PreparedStatement pstmt = conn.prepareStatement(strSQL, Statement.RETURN_GENERATED_KEYS)) {
			pstmt.executeUpdate();
			ResultSet rsKey = pstmt.getGeneratedKeys();
			return rsKey.next() ? rsKey.getInt(1) : 0;
		}
	}

	static Connection connect() throws Exception {
		// Uses the same URL, user and password that the client logged in with, so the tests see
		// the rows the client wrote.
		return DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
	}

	static String query(String strSQL) throws Exception {
		try (Connection conn = connect(); PreparedStatement pstmt = conn.prepareStatement(strSQL); ResultSet rs = pstmt.executeQuery()) {
			// Returns the first column of the first row, and null when there are no rows; a MAX
			// over no rows gives a row holding NULL, so parseInt in callers then throws.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** Presses the button labelled with the message key, as the user does, and waits for its work. */
	static void click(Container container, String strLabelKey) throws Exception {
		// The label is resolved through the same message lookup the panel uses. A button that is
		// not found fails here with a NullPointerException, because the method reference binds its
		// receiver when it is created. invokeAndWait waits only for doClick itself, not for work
		// the button hands to other threads.
		WebButton btnFound = findButton(container, JiangUtilsV2.messageFormat(strLabelKey));
		SwingUtilities.invokeAndWait(btnFound::doClick);
	}

	/** The button of that text on the form (not in a hidden row). */
	static WebButton findButton(Container container, String strText) {
		// Depth-first in component order, returning the first match; an invisible container is
		// skipped together with all its children.
		for (Component component : container.getComponents()) {
			if (!component.isVisible()) {
				continue;
			}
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
			// The listeners are called directly rather than through the event queue, so no focus
			// is needed; callers invoke this inside onEDT so that the listeners run on the event
			// thread.
			listener.keyReleased(new KeyEvent(component, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_0, '0'));
		}
	}

	interface EDTWork<T> {
		T run() throws Exception;
	}

	static <T> T onEDT(EDTWork<T> work) throws Exception {
		// One-element arrays carry the result and the exception out of the lambda, because a
		// Runnable can neither assign locals nor throw checked exceptions.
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
			// The exception is rethrown on the calling thread, so a test fails with the original
			// exception rather than one wrapped by invokeAndWait.
			throw arrError[0];
		}
		@SuppressWarnings("unchecked")
		T result = (T) arrResult[0];
		return result;
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		// Polls up to 300 times at 100 ms, about 30 seconds, and stops early once the condition
		// holds.
		for (int intTry = 0; intTry < 300 && !condition.getAsBoolean(); intTry++) {
			Thread.sleep(100);
		}
		// Checks the condition once more, so a timeout fails as an assertion instead of returning
		// silently.
		assertTrue(condition.getAsBoolean());
	}
}
