/*
 * Drives each editor panel through the steps of EditorPanelSteps against the one repository that
 * the class's start sets up, so all tests share its rows and tree. Most tests follow create, a
 * check of the stored row, then changeAndDelete, which requires the first and the re-saved
 * versions to both sit in the JETL_H_ table. The REST API and alert tests instead reopen their
 * first version from history and delete the object from there. lstMessages is emptied before each
 * test, so a test can assert exactly which dialog texts its presses produced.
 */
package com.alnora.etl.client.desktop.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alnora.etl.common.JiangUtilsV2;

/**
 * The editors of WhatsApp, MS Teams, REST API, web service, browser, tag, alert and alert group,
 * driven as a user does: the panel is opened, filled and saved, opened again with the saved
 * values, changed and saved, and deleted; the repository rows and their JETL_H_ versions follow.
 * The dialogs the panels open are answered by a watcher (OK to delete, No to the job offer) and
 * their texts kept.
 */
class EditorsOfMessagesAndServicesPanelTest extends EditorPanelSteps {

	@BeforeAll
	static void addEditorConnections() throws Exception {
		// Each name must match an SHDESC of JETL_R_CONNECTION_TYPE: an unknown one inserts no row
		// and the id lookup in addConnections fails on get(0).
		addConnections("WHATSAPP", "MS-GRAPH", "REST-API", "DOWNLOAD", "BROWSER CHROME", "MARIADB");
	}

	@Test
	void whatsApp() throws Exception {
		// Id 0 opens the panel for a new object, as create does.
		PanelWhatsApp panelEmpty = open(PanelWhatsApp::new, 0);
		// Saving the empty form is refused, so its only dialog text is the one asserted next.
		press(panelEmpty.getPanel(), "1.9");
		assertEquals(Arrays.asList(JiangUtilsV2.messageFormat("47.5")), lstMessages);
		// A refused save leaves the tab open; it is closed by hand so the tab count that
		// saveAndClose compares starts right for create.
		run(() -> JMainWindow.toolWindowManager.getContentManager().removeContent(panelEmpty.content));

		int intId = create(PanelWhatsApp::new, PanelWhatsApp::getPanel, panel -> {
			panel.txtWhatsAppName.setText("WA A");
			panel.txtMessage.setText("Hello");
			select(panel.cmbWhatsAppType, "USER");
			panel.txtRecipient.setText("5511999990000");
			select(panel.cmbConnection, "CONN WHATSAPP");
		}, "JETL_T_WHATSAPP", "WHATSAPP_ID", "WHATSAPP_NAME", "WA A", JiangNodeType.folderWhatsApp, JiangNodeType.whatsapp);
		// The USER choice is stored as type id 1, and CREATED_BY is the ADMIN the client logged in
		// as.
		assertEquals(Arrays.asList("Hello|5511999990000|" + mapConnectionIds.get("WHATSAPP") + "|1|ADMIN"), query("SELECT MESSAGE, RECIPIENT, CONNECTION_ID, WHATSAPP_TYPE_ID, CREATED_BY FROM JETL_T_WHATSAPP WHERE WHATSAPP_ID = ?", intId));

		// Reopened as a group message: RECIPIENT holds the group name.
		changeAndDelete(PanelWhatsApp::new, PanelWhatsApp::getPanel, intId, panel -> {
			// These checks run on the reopened panel, proving the saved recipient and connection
			// were loaded back into the form.
			assertEquals("5511999990000", panel.txtRecipient.getText());
			assertEquals("CONN WHATSAPP", panel.cmbConnection.getSelectedItem().toString());
			panel.txtWhatsAppName.setText("WA B");
			// Switching to GROUP makes RECIPIENT take the group name, which is why the second
			// version below reads "WA B|Team|…" while the first has an empty creator.
			select(panel.cmbWhatsAppType, "GROUP");
			panel.txtWhatsAppGroupName.setText("Team");
			panel.txtWhatsAppNumberGroupCreator.setText("5511888880000");
		}, "JETL_T_WHATSAPP", "WHATSAPP_ID", "CONCAT(WHATSAPP_NAME, '|', RECIPIENT, '|', WHATSAPP_NUMBER_GROUP_CREATOR)", Arrays.asList("WA A|5511999990000|", "WA B|Team|5511888880000"), "WA B", JiangNodeType.whatsapp);
	}

	@Test
	void msTeams() throws Exception {
		// Unlike WhatsApp there is no empty-save check here; the form is valid from the start.
		int intId = create(PanelMSTeams::new, PanelMSTeams::getPanel, panel -> {
			panel.txtMSTeamsName.setText("TEAMS A");
			panel.txtMessage.setText("Deploy done");
			select(panel.cmbMSTeamsType, "GROUP");
			panel.txtMSTeamsGroupName.setText("Ops");
			panel.txtMSTeamsChatId.setText("19:abc@thread.v2");
			select(panel.cmbMSTeamsImportance, "HIGH");
			select(panel.cmbConnection, "CONN MS-GRAPH");
		}, "JETL_T_MSTEAMS", "MSTEAMS_ID", "MSTEAMS_NAME", "TEAMS A", JiangNodeType.folderMSTeams, JiangNodeType.msteams);
		assertEquals(Arrays.asList("Ops||JETL||19:abc@thread.v2|high|3"), query("SELECT RECIPIENT, MSTEAMS_IMPORTANCE, MSTEAMS_TYPE_ID FROM JETL_T_MSTEAMS WHERE MSTEAMS_ID = ?", intId));

		changeAndDelete(PanelMSTeams::new, PanelMSTeams::getPanel, intId, panel -> {
			// Both halves of RECIPIENT must be split back into their own fields when the panel
			// reopens.
			assertEquals("Ops", panel.txtMSTeamsGroupName.getText());
			assertEquals("19:abc@thread.v2", panel.txtMSTeamsChatId.getText());
			panel.txtMessage.setText("Deploy failed");
		}, "JETL_T_MSTEAMS", "MSTEAMS_ID", "MESSAGE", Arrays.asList("Deploy done", "Deploy failed"), "TEAMS A", JiangNodeType.msteams);
	}

	/**
	 * A GROUP (AC) message, which the save does not check, saved with no group name and no chat
	 * id: it opens again with both fields empty.
	 */
	@Test
	void msTeamsEmptyGroupOpensAgain() throws Exception {
		// No group name or chat id is typed; the save still succeeds because this type is not
		// checked.
		int intId = create(PanelMSTeams::new, PanelMSTeams::getPanel, panel -> {
			panel.txtMSTeamsName.setText("TEAMS B");
			panel.txtMessage.setText("Deploy done");
			select(panel.cmbMSTeamsType, "GROUP (AC)");
			select(panel.cmbConnection, "CONN MS-GRAPH");
		}, "JETL_T_MSTEAMS", "MSTEAMS_ID", "MSTEAMS_NAME", "TEAMS B", JiangNodeType.folderMSTeams, JiangNodeType.msteams);
		// With both parts empty, RECIPIENT holds only the "||JETL||" separator.
		assertEquals(Arrays.asList("||JETL||"), query("SELECT RECIPIENT FROM JETL_T_MSTEAMS WHERE MSTEAMS_ID = ?", intId));

		// Reopening must split "||JETL||" into two empty strings rather than fail or leave stale
		// text.
		PanelMSTeams panel = open(PanelMSTeams::new, intId);
		assertEquals("", panel.txtMSTeamsGroupName.getText());
		assertEquals("", panel.txtMSTeamsChatId.getText());
		press(panel.getPanel(), "2.17");
	}

	@Test
	void restAPIAndItsFirstVersion() throws Exception {
		int intId = create(PanelRestAPI::new, PanelRestAPI::getPanel, panel -> {
			panel.txtRestAPIName.setText("API A");
			select(panel.cmbRequestType, "POST");
			panel.txtRequestEndPoint.setText("/orders");
			panel.txtRequestHeader.setText("Content-Type: application/json");
			panel.txtBodyParams.setText("{\"id\": 1}");
			panel.txtDestinyDirectory.setText("/tmp/out");
			panel.txtFilename.setText("orders.json");
			select(panel.cmbConnection, "CONN REST-API");
		}, "JETL_T_REST_API", "REST_API_ID", "REST_API_NAME", "API A", JiangNodeType.folderRestAPI, JiangNodeType.restAPI);
		assertEquals(Arrays.asList("POST|/orders|{\"id\": 1}|orders.json|" + mapConnectionIds.get("REST-API")), query("SELECT REQUEST_TYPE, REQUEST_ENDPOINT, BODY_PARAMS, FILENAME, CONNECTION_ID FROM JETL_T_REST_API WHERE REST_API_ID = ?", intId));
		// The first version's stamp, read before the change, names the history tab that opens
		// later.
		Timestamp tstFirst = Timestamp.valueOf(query("SELECT MODIFIED_DATE FROM JETL_T_REST_API WHERE REST_API_ID = ?", intId).get(0));

		PanelRestAPI panel = open(PanelRestAPI::new, intId);
		run(() -> {
			select(panel.cmbRequestType, "GET");
			panel.txtQueryParams.setText("status=open");
		});
		// The re-save must stamp a new second, or both versions would share tstFirst and the first
		// could not be opened alone.
		nextSecond();
		// The panel is saved with a plain press, and only the stored row is checked here, not its
		// tab.
		press(panel.getPanel(), "1.9");
		assertEquals(Arrays.asList("GET|status=open"), query("SELECT REQUEST_TYPE, QUERY_PARAMS FROM JETL_T_REST_API WHERE REST_API_ID = ?", intId));

		// The first version, opened from the modification history's menu (the REST_API item), and deleted from there.
		JHistoryModification frameHistory = onEdt(() -> {
			// The history frame is built for the object's id and name under the REST_API type and
			// shown so its table can take mouse events.
			JHistoryModification frame = new JHistoryModification(new JiangComboItem("API A", String.valueOf(intId)), "REST_API");
			frame.setJLoading(frame);
			frame.setVisible(true);
			return frame;
		});
		run(() -> {
			JTable tblHistory = find(frameHistory, JTable.class, null);
			// The table's last row is taken; the POST check below confirms it is the first
			// version.
			Rectangle rectOldest = tblHistory.getCellRect(tblHistory.getRowCount() - 1, 0, true);
			// A right press with the popup-trigger flag set opens the table's context menu on that
			// row.
			tblHistory.dispatchEvent(new MouseEvent(tblHistory, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, rectOldest.x + 2, rectOldest.y + 2, 1, true, MouseEvent.BUTTON3));
		});
		// The menu item is searched across all windows, since the popup is not inside the table's
		// own component tree.
		run(() -> Arrays.stream(Window.getWindows()).map(w -> find(w, JMenuItem.class, JiangUtilsV2.messageFormat("57.33"))).filter(m -> m != null).findFirst().get().doClick());
		// The opened version's tab is keyed by "RestAPI:", the id and the version stamp, e.g.
		// "RestAPI:7:" followed by tstFirst.
		Container panelHistory = onEdt(() -> (Container) JMainWindow.toolWindowManager.getContentManager().getContent("RestAPI:" + intId + ":" + tstFirst).getComponent());
		// Its request type combo (the one offering PATCH) shows the first version's POST.
		assertEquals("POST", onEdt(() -> combos(panelHistory).stream().filter(c -> c.getItemCount() > 3 && "PATCH".equals(String.valueOf(c.getItemAt(3)))).findFirst().get().getSelectedItem().toString()));
		// Deleting from the old version removes the object itself: the current row and its tree
		// node are gone.
		press(panelHistory, "2.19");
		assertEquals(Arrays.asList(), query("SELECT REST_API_ID FROM JETL_T_REST_API WHERE REST_API_ID = ?", intId));
		assertFalse(inTree("API A", intId, JiangNodeType.restAPI));
	}

	/**
	 * A WSDL of two operations, GetOrders and ListCustomers.
	 */
	static final String WSDL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" xmlns:tns=\"urn:orders\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"urn:orders\">"
			+ "<types><xsd:schema targetNamespace=\"urn:orders\" elementFormDefault=\"qualified\">"
			+ "<xsd:element name=\"GetOrders\"><xsd:complexType><xsd:sequence><xsd:element name=\"status\" type=\"xsd:string\"/></xsd:sequence></xsd:complexType></xsd:element>"
			+ "<xsd:element name=\"ListCustomers\"><xsd:complexType><xsd:sequence><xsd:element name=\"city\" type=\"xsd:string\"/></xsd:sequence></xsd:complexType></xsd:element>"
			+ "<xsd:element name=\"Count\" type=\"xsd:int\"/></xsd:schema></types>"
			+ "<message name=\"GetOrdersIn\"><part name=\"parameters\" element=\"tns:GetOrders\"/></message>"
			+ "<message name=\"ListCustomersIn\"><part name=\"parameters\" element=\"tns:ListCustomers\"/></message>"
			+ "<message name=\"CountOut\"><part name=\"parameters\" element=\"tns:Count\"/></message>"
			+ "<portType name=\"OrdersPort\"><operation name=\"GetOrders\"><input message=\"tns:GetOrdersIn\"/><output message=\"tns:CountOut\"/></operation>"
			+ "<operation name=\"ListCustomers\"><input message=\"tns:ListCustomersIn\"/><output message=\"tns:CountOut\"/></operation></portType>"
			+ "<binding name=\"OrdersBinding\" type=\"tns:OrdersPort\"><soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>"
			+ "<operation name=\"GetOrders\"><soap:operation soapAction=\"urn:GetOrders\"/><input><soap:body use=\"literal\"/></input><output><soap:body use=\"literal\"/></output></operation>"
			+ "<operation name=\"ListCustomers\"><soap:operation soapAction=\"urn:ListCustomers\"/><input><soap:body use=\"literal\"/></input><output><soap:body use=\"literal\"/></output></operation></binding>"
			+ "<service name=\"OrdersService\"><port name=\"OrdersPort\" binding=\"tns:OrdersBinding\"><soap:address location=\"http://127.0.0.1:9/orders\"/></port></service></definitions>";

	@Test
	void webserviceLoadsItsOperationsFromTheWsdl() throws Exception {
		// The WSDL is written under target and handed to the panel as a file URI, so no web server
		// is needed.
		File fileWsdl = new File("target/editors3-orders.wsdl").getAbsoluteFile();
		java.nio.file.Files.write(fileWsdl.toPath(), WSDL.getBytes("UTF-8"));
		// The operations come from the WSDL; typing "li" completes to ListCustomers, whose sample request fills the content.
		int intId = create(PanelWebservice::new, PanelWebservice::getPanel, panel -> {
			panel.txtWebserviceName.setText("WS A");
			panel.txtInitialWSDL.setText(fileWsdl.toURI().toString());
			panel.txtDestinyDirectory.setText("/tmp/out");
			panel.txtFilename.setText("customers.xml");
			// The fill runs on the event thread, so the reload's result can be asserted right
			// after the click.
			panel.btnReloadOperationName.doClick();
			// The WSDL has two operations, so the combo holds one more entry besides them.
			assertEquals(3, panel.cmbOperationName.getItemCount());
			JTextComponent txtOperation = (JTextComponent) panel.cmbOperationName.getEditor().getEditorComponent();
			// Each replaceSelection acts as one typed key; after "l" and "i" the combo completes
			// to ListCustomers, the only operation starting that way.
			txtOperation.replaceSelection("l");
			txtOperation.replaceSelection("i");
			assertEquals("ListCustomers", panel.cmbOperationName.getSelectedItem());
		}, "JETL_T_WEBSERVICE", "WEBSERVICE_ID", "WEBSERVICE_NAME", "WS A", JiangNodeType.folderWebservice, JiangNodeType.webservice);
		assertEquals(Arrays.asList("ListCustomers|customers.xml"), query("SELECT OPERATION_NAME, FILENAME FROM JETL_T_WEBSERVICE WHERE WEBSERVICE_ID = ?", intId));
		// The stored sample request is built from the ListCustomers schema, whose one element is
		// city.
		assertTrue(query("SELECT OPERATION_CONTENT FROM JETL_T_WEBSERVICE WHERE WEBSERVICE_ID = ?", intId).get(0).contains("city>"));

		changeAndDelete(PanelWebservice::new, PanelWebservice::getPanel, intId, panel -> {
			// The operation must come back selected from the stored row without reloading the
			// WSDL.
			assertEquals("ListCustomers", panel.cmbOperationName.getSelectedItem().toString());
			panel.txtFilename.setText("customers2.xml");
		}, "JETL_T_WEBSERVICE", "WEBSERVICE_ID", "FILENAME", Arrays.asList("customers.xml", "customers2.xml"), "WS A", JiangNodeType.webservice);
	}

	@Test
	void browser() throws Exception {
		int intId = create(PanelBrowser::new, PanelBrowser::getPanel, panel -> {
			panel.txtBrowserName.setText("BROWSER A");
			panel.txtBrowserURLBase.setText("http://127.0.0.1/app");
			panel.txtBrowserCommands.setText("open /login");
			// The value is set directly on the combo, and the row check below expects it stored as
			// "ZIP".
			panel.cmbUncompressAfterTransmission.setSelectedItem("ZIP");
			select(panel.cmbConnection, "CONN BROWSER CHROME");
		}, "JETL_T_BROWSER", "BROWSER_ID", "BROWSER_NAME", "BROWSER A", JiangNodeType.folderBrowser, JiangNodeType.browser);
		assertEquals(Arrays.asList("http://127.0.0.1/app|ZIP|" + mapConnectionIds.get("BROWSER CHROME")), query("SELECT BROWSER_URL_BASE, UNCOMPRESS_AFTER_TRANSMISSION, CONNECTION_ID FROM JETL_T_BROWSER WHERE BROWSER_ID = ?", intId));

		changeAndDelete(PanelBrowser::new, PanelBrowser::getPanel, intId, panel -> {
			assertEquals("open /login", panel.txtBrowserCommands.getText());
			panel.txtBrowserCommands.setText("open /logout");
		}, "JETL_T_BROWSER", "BROWSER_ID", "BROWSER_COMMANDS", Arrays.asList("open /login", "open /logout"), "BROWSER A", JiangNodeType.browser);
	}

	@Test
	void tagNeedsAConnection() throws Exception {
		int intId = create(PanelTag::new, PanelTag::getPanel, panel -> {
			panel.txtTagName.setText("{TAG_A}");
			// The type chosen here is stored as TAG_TYPE_ID 2, as the row check shows.
			select(panel.cmbTagType, JiangUtilsV2.messageFormat("13.82"));
			panel.txtValue.setText("SELECT 1");
			// This save is pressed before any connection is chosen; its refusal is the only
			// message asserted after create, and the watcher answers it so the fill can go on to
			// pick the connection.
			find(panel.getPanel(), AbstractButton.class, JiangUtilsV2.messageFormat("1.9")).doClick();
			select(panel.cmbConnection, "CONN MARIADB");
		}, "JETL_T_TAG", "TAG_ID", "TAG_NAME", "{TAG_A}", JiangNodeType.folderTag, JiangNodeType.tag);
		assertEquals(Arrays.asList(JiangUtilsV2.messageFormat("34.30")), lstMessages);
		assertEquals(Arrays.asList("2|SELECT 1|" + mapConnectionIds.get("MARIADB")), query("SELECT TAG_TYPE_ID, VALUE, CONNECTION_ID FROM JETL_T_TAG WHERE TAG_ID = ?", intId));

		// A copy, renamed, is saved as a new tag.
		PanelTag panelCopy = onEdt(() -> new PanelTag(intId, JMainWindow.toolWindowManager, true, false, null));
		run(() -> panelCopy.txtTagName.setText("{TAG_B}"));
		press(panelCopy.getPanel(), "1.9");
		// idOf asserts exactly one {TAG_B} row, and it carries the copied type and value but a new
		// id.
		assertEquals(Arrays.asList("2|SELECT 1"), query("SELECT TAG_TYPE_ID, VALUE FROM JETL_T_TAG WHERE TAG_ID = ?", idOf("JETL_T_TAG", "TAG_ID", "TAG_NAME", "{TAG_B}")));

		// The change and delete act on the original tag; the copy stays in the repository.
		changeAndDelete(PanelTag::new, PanelTag::getPanel, intId, panel -> {
			assertEquals("SELECT 1", panel.txtValue.getText());
			panel.txtValue.setText("SELECT 2");
		}, "JETL_T_TAG", "TAG_ID", "VALUE", Arrays.asList("SELECT 1", "SELECT 2"), "{TAG_A}", JiangNodeType.tag);
	}

	/**
	 * The tag's reload button fills the connection combo from the repository, changing the combo
	 * and its list only on the event thread.
	 */
	@Test
	void tagReloadsItsConnectionsOnTheEventThread() throws Exception {
		PanelTag panel = open(PanelTag::new, 0);
		// The listeners are attached before the reload, so every model swap or list change it
		// makes is recorded.
		List<Boolean> lstOnEdt = comboEventThreads(panel.cmbConnection);
		run(() -> panel.btnReloadConnection.doClick());
		// The reload fills the combo in a SwingWorker, so the checks wait until no worker runs.
		settle();
		// An empty list would mean the reload changed nothing and the thread check proved nothing.
		assertFalse(lstOnEdt.isEmpty());
		assertFalse(lstOnEdt.contains(false), String.valueOf(lstOnEdt));
		// Selecting the connection proves the reload actually loaded the repository's connections.
		run(() -> select(panel.cmbConnection, "CONN MARIADB"));
		// The panel is never saved, so its tab is closed by hand.
		run(() -> JMainWindow.toolWindowManager.getContentManager().removeContent(panel.content));
	}

	@Test
	void alertKeepsItsJobsInEachVersion() throws Exception {
		// Mails and jobs are inserted straight into the repository because the alert only refers
		// to them by id.
		update("INSERT INTO JETL_T_MAIL (MAIL_NAME) VALUES ('MAIL OK'), ('MAIL FAIL')");
		update("INSERT INTO JETL_T_JOB (JOB_NAME) VALUES ('JOB A'), ('JOB B')");
		String strMailOk = query("SELECT MAIL_ID FROM JETL_T_MAIL WHERE MAIL_NAME = 'MAIL OK'").get(0);
		String strJobA = query("SELECT JOB_ID FROM JETL_T_JOB WHERE JOB_NAME = 'JOB A'").get(0);
		String strJobB = query("SELECT JOB_ID FROM JETL_T_JOB WHERE JOB_NAME = 'JOB B'").get(0);

		expandFolder(JiangNodeType.folderAlert);
		PanelAlert panel = open(PanelAlert::new, 0);
		run(() -> {
			panel.txtAlertName.setText("ALERT A");
			select(panel.cmbAlertType, "MAIL");
			select(panel.cmbConnection, "CONN MARIADB");
			panel.spnLastMinutes.setValue(30);
			select(panel.cmbAlertEnable, JiangUtilsV2.messageFormat("20.32"));
		});
		// The command combos load in the background; more than two items means the inserted mails
		// are in.
		waitFor(() -> !panel.blnReloadCommandRunning && panel.cmbAlertCommandSuccess.getItemCount() > 2);
		run(() -> select(panel.cmbAlertCommandSuccess, "MAIL OK"));
		// This first save has no jobs in the list and is refused: idOf below finds a single ALERT
		// A row, and this text is the only message.
		press(panel.getPanel(), "1.9");
		assertEquals(Arrays.asList(JiangUtilsV2.messageFormat("27.24")), lstMessages);
		// The jobs as the job search adds them to the list.
		run(() -> {
			@SuppressWarnings("unchecked")
			DefaultListModel<JiangComboItem> listmodel = (DefaultListModel<JiangComboItem>) panel.lstJobCondition.getModel();
			// Items carry the job's name and its id as a string, the id being what
			// JETL_L_ALERT_DEPENDENCY stores.
			listmodel.addElement(new JiangComboItem("JOB A", strJobA));
			listmodel.addElement(new JiangComboItem("JOB B", strJobB));
		});
		press(panel.getPanel(), "1.9");
		int intId = idOf("JETL_T_ALERT", "ALERT_ID", "ALERT_NAME", "ALERT A");
		assertTrue(inTree("ALERT A", intId, JiangNodeType.alert));
		// COMMAND_SUCCESS holds the MAIL OK id, the unselected fail command is stored as 0, and
		// LAST_MINUTES keeps the 30 typed.
		assertEquals(Arrays.asList(strMailOk + "|0|1|S|30"), query("SELECT COMMAND_SUCCESS, COMMAND_FAIL, ALERT_TYPE_ID, FG_ATV, LAST_MINUTES FROM JETL_T_ALERT WHERE ALERT_ID = ?", intId));
		assertEquals(Arrays.asList(strJobA, strJobB), query("SELECT JOB_ID_DEPENDENCY FROM JETL_L_ALERT_DEPENDENCY WHERE ALERT_ID = ? ORDER BY 1", intId));
		Timestamp tstFirst = Timestamp.valueOf(query("SELECT MODIFIED_DATE FROM JETL_T_ALERT WHERE ALERT_ID = ?", intId).get(0));

		// Reopened, its jobs listed by name from the alert's connection: one is dropped.
		PanelAlert panelSaved = open(PanelAlert::new, intId);
		waitFor(() -> !panelSaved.blnReloadCommandRunning && panelSaved.cmbAlertCommandSuccess.getItemCount() > 2);
		assertEquals("MAIL OK", panelSaved.cmbAlertCommandSuccess.getSelectedItem().toString());
		run(() -> {
			DefaultListModel<?> listmodel = (DefaultListModel<?>) panelSaved.lstJobCondition.getModel();
			// The reloaded list's order is not fixed, so the names are compared sorted and JOB A
			// is removed from whichever position it holds.
			assertEquals(Arrays.asList("JOB A", "JOB B"), Arrays.asList(listmodel.get(0).toString(), listmodel.get(1).toString()).stream().sorted().toList());
			listmodel.removeElement(listmodel.get(0).toString().equals("JOB A") ? listmodel.get(0) : listmodel.get(1));
		});
		// A new second keeps this version's stamp apart from tstFirst, which the history panel
		// below opens.
		nextSecond();
		press(panelSaved.getPanel(), "1.9");
		assertEquals(Arrays.asList(strJobB), query("SELECT JOB_ID_DEPENDENCY FROM JETL_L_ALERT_DEPENDENCY WHERE ALERT_ID = ?", intId));

		// The first version still has both jobs; deleting from it deletes the alert.
		PanelAlert panelHistory = onEdt(() -> new PanelAlert(intId, JMainWindow.toolWindowManager, false, true, tstFirst));
		// The history panel loads the first version's job list, which still has both jobs although
		// the current row has one.
		assertEquals(2, panelHistory.lstJobCondition.getModel().getSize());
		press(panelHistory.getPanel(), "2.19");
		// One query checks both the alert row and its dependency rows; deleting from the old
		// version must remove them all.
		assertEquals(Arrays.asList(), query("SELECT ALERT_ID FROM JETL_T_ALERT WHERE ALERT_ID = ? UNION ALL SELECT ALERT_ID FROM JETL_L_ALERT_DEPENDENCY WHERE ALERT_ID = ?", intId, intId));
		assertFalse(inTree("ALERT A", intId, JiangNodeType.alert));
	}

	@Test
	void alertGroup() throws Exception {
		// Alert groups have no folder or node type here, so no tree is expanded or searched; the R
		// table maps to JETL_R_'s history as JETL_H_ADV by the same JETL_[TR]_ rewrite.
		int intId = create(PanelAlertGroup::new, PanelAlertGroup::getPanel, panel -> panel.txtAlertGroupName.setText("GROUP A"),
				"JETL_R_ALERT_GROUP", "ALERT_GROUP_ID", "SHDESC", "GROUP A", null, null);
		changeAndDelete(PanelAlertGroup::new, PanelAlertGroup::getPanel, intId, panel -> {
			assertEquals("GROUP A", panel.txtAlertGroupName.getText());
			// SHDESC is the name column, so the rename itself gives the two versions "GROUP A" and
			// "GROUP B".
			panel.txtAlertGroupName.setText("GROUP B");
		}, "JETL_R_ALERT_GROUP", "ALERT_GROUP_ID", "SHDESC", Arrays.asList("GROUP A", "GROUP B"), "GROUP B", null);
	}
}
