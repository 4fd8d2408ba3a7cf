/*
 * Client helpers shared by the desktop windows: repository access, the client's XML configuration
 * files, editor saves, monitor queries, a remote file browser and small WebLaF form builders.
 * getConnection hands out repository connections from the pool and opens registered connections
 * with their own driver. Editors save through saveObject, which runs saveRow, copyToHistory and
 * any child rows inside one inTransaction call, so a row and its JETL_H_ version commit together.
 * Monitor reads reuse the connSQL opened by startConnectionDB when there is one, else open a
 * connection per call, so startConnectionDB and stopConnectionDB should be paired. XML edits
 * always read the whole file, change the DOM and write the whole file back.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.extended.tree.WebAsyncTree;
import com.alee.laf.optionpane.WebOptionPane;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.SleepUtils;
import com.alnora.etl.common.launcherJETL;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentUI;
import org.noos.xing.mydoggy.ToolWindowManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import okhttp3.Authenticator;
import okhttp3.Credentials;

/**
 * Métodos utilitários do cliente do JIANG ETL: diálogos, arquivos de configuração do cliente,
 * conexões com o repositório e com as conexões cadastradas, permissões do usuário.
 */
public class JiangUtils {
	/**
	 * Replaced by the logger passed to the constructor, when one is given.
	 */
	Logger logger = new Logger();
	
	/**
	 * Path da pasta principal do JIANG ETL
	 */
	private String strHomeDir;
	
	/**
	 * Informações de conexão com o banco de dados de acesso ao repositório do JIANG ETL
	 */
	private HashMap<String, String> mapConnection;
	
	/**
	 * Usuário logado
	 */
	private String strUserName;
	
	/**
	 * Conexão principal com Banco de Dados JIANG ETL
	 */
	private Connection connSQL;
	
	/**
	 * Construtor
	 */
	public JiangUtils(HashMap<String, String> _mapConnection, String _strUserName, String _strHomeDir) {
		this(_mapConnection, _strUserName, false, _strHomeDir);
	}
	
	/**
	 * Construtor
	 */
	public JiangUtils(HashMap<String, String> _mapConnection, String _strUserName, boolean _blnBatch, String _strHomeDir) {
		// The map, user and home folder set here are what getConnection(0, ...), saveRow's audit
		// stamps and the client XML writers use; no shown method assigns them afterwards.
		this.mapConnection = _mapConnection;
		this.strUserName = _strUserName;
		this.strHomeDir = _strHomeDir;
	}
	
	/**
	 * Construtor
	 */
	public JiangUtils(HashMap<String, String> _mapConnection, String _strUserName, boolean _blnBatch, String _strHomeDir, Logger _logger) {
		this(_mapConnection, _strUserName, _blnBatch, _strHomeDir);
		
		// Set after the delegated constructor so the given logger replaces the default one for
		// every later message.
		this.logger = _logger;
	}
	
	/**
	 * Returns a connection: id 0 (or a connection pointing at the repository itself) is the
	 * repository, taken from the connection pool; any other id is read from JETL_T_CONNECTION and
	 * opened with its own driver.
	 */
	public Connection getConnection(int intConnectionId, HashMap<String, String> mapConnection, String strHomeDir, int intCommitSize) throws Exception {
		// Starts as the given map so id 0 uses it unchanged; for any other id it becomes the
		// registered connection's map, whose URL then decides whether the request in fact targets
		// the repository.
		HashMap<String, String> mapConnectionTmp = mapConnection;
		
		if (intConnectionId != 0) {
			// This nested call reads JETL_T_CONNECTION through getConnection(0, ...), so a
			// registered connection costs one repository round trip before its own connection
			// opens.
			mapConnectionTmp = getConnectionMap(intConnectionId, mapConnection, strHomeDir);
		}
		
		// O repositório vem do Connection Pool; the repository of another login (given as id 0
		// with that login's map) is opened directly
		if (intConnectionId == 0 || mapConnectionTmp.get("string-conexao").equals(mapConnection.get("string-conexao"))) {
			Connection connectionTmp = null;
			try {
				// The pool only serves the repository this instance was built for: when its own
				// map is null, or when the given map's URL equals its own. Another login's map (id
				// 0 with a different URL) skips the pool and is opened through DriverManager
				// below.
				if (this.mapConnection == null || java.util.Objects.equals(this.mapConnection.get("string-conexao"), mapConnection.get("string-conexao"))) {
					connectionTmp = launcherJETL.getDataSource().getConnection();
				}
			}
			catch (Exception ex) {
				// A pool failure is only logged at debug level; connectionTmp stays null and the
				// direct open below takes over without the caller noticing.
				logger.debug("Can't get connection from Connection Pool - " + ex.toString());
			}
			
			// After a logout the pool is destroyed and gives nothing: the repository is opened
			// directly.
			if (connectionTmp == null || connectionTmp.isClosed()) {
				// Loading the class by name makes the driver known to DriverManager; a missing
				// class throws ClassNotFoundException to the caller.
				Class.forName(mapConnection.get("driver-class"));
				// This opens with the given map, not mapConnectionTmp, so a registered connection
				// whose URL equals the repository's is opened with the repository's user and
				// password.
				connectionTmp = DriverManager.getConnection(mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"));
			}
			
			// The caller owns the returned connection and must close it, as the methods here do
			// with try-with-resources or an explicit close.
			return connectionTmp;
		}
		
		// A registered connection on another URL: its driver, URL, user and decrypted password
		// from getConnectionMap, opened fresh on every call.
		Class.forName(mapConnectionTmp.get("driver-class"));
		return DriverManager.getConnection(mapConnectionTmp.get("string-conexao"), mapConnectionTmp.get("usuario"), mapConnectionTmp.get("senha"));
	}
	
	/**
	 * Reads a registered connection (JETL_T_CONNECTION) into the same keys as the repository map:
	 * nome, string-conexao, driver-class, tipo-conexao, usuario, senha (decrypted) and fg-atv.
	 */
	public HashMap<String, String> getConnectionMap(int intConnectionId, HashMap<String, String> mapConnection, String strHomeDir) throws Exception {
		// The keys mirror the repository map so getConnection can treat both maps alike; every
		// text value ends up non-null, since nulls become "" (or "S" for fg-atv).
		HashMap<String, String> mapConnectionTmp = new HashMap<String, String>();
		
		String strSQL = "SELECT A.CONNECTION_NAME, A.CONNECTION_URL, A.CONNECTION_USER, A.CONNECTION_PASSWORD, A.FG_ATV, B.DRIVER_CLASS, B.SHDESC FROM JETL_T_CONNECTION A JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE A.CONNECTION_ID = ?";
		
		// Integer.MIN_VALUE is only passed along as the commit size; the repository connection
		// closes when the block ends, right after the single row is read.
		try (Connection connSQLTmp = getConnection(0, mapConnection, strHomeDir, Integer.MIN_VALUE);
				PreparedStatement pstmt = connSQLTmp.prepareStatement(strSQL)) {
			pstmt.setInt(1, intConnectionId);
			
			try (ResultSet rs = pstmt.executeQuery()) {
				// An unknown id throws instead of returning an empty map, so a caller never gets a
				// map without string-conexao.
				if (!rs.next()) {
					throw new Exception(JiangUtilsV2.messageFormat("1.32", "Connection " + intConnectionId + " not found"));
				}
				
				mapConnectionTmp.put("nome", rs.getString("CONNECTION_NAME"));
				mapConnectionTmp.put("string-conexao", rs.getString("CONNECTION_URL") == null ? "" : rs.getString("CONNECTION_URL"));
				mapConnectionTmp.put("driver-class", rs.getString("DRIVER_CLASS") == null ? "" : rs.getString("DRIVER_CLASS"));
				mapConnectionTmp.put("tipo-conexao", rs.getString("SHDESC") == null ? "" : rs.getString("SHDESC"));
				mapConnectionTmp.put("usuario", rs.getString("CONNECTION_USER") == null ? "" : rs.getString("CONNECTION_USER"));
				// A null or empty stored password is kept as "" without decrypting; only non-empty
				// text goes through launcherJETL's decrypt, so the map always holds the plain
				// password.
				mapConnectionTmp.put("senha", rs.getString("CONNECTION_PASSWORD") == null || rs.getString("CONNECTION_PASSWORD").equals("") ? "" : launcherJETL.getEncryptDecrypt().decrypt(rs.getString("CONNECTION_PASSWORD")));
				// A null FG_ATV counts as enabled, "S".
				mapConnectionTmp.put("fg-atv", rs.getString("FG_ATV") == null ? "S" : rs.getString("FG_ATV"));
			}
		}
		
		return mapConnectionTmp;
	}

	/**
	 * Same as getConnectionMap(int, ...), for callers holding an Integer.
	 */
	public HashMap<String, String> getConnectionMap(Integer intConnectionId, HashMap<String, String> mapConnection, String strHomeDir) throws Exception {
		// Unboxing throws NullPointerException on a null id before any database work.
		return getConnectionMap(intConnectionId.intValue(), mapConnection, strHomeDir);
	}
	
	/**
	 * Inicia conexão com Banco Jiang
	 */
	public void startConnectionDB() {
		try {
			// Autocommit is turned off so the lock and job writes that reuse connSQL only take
			// effect through monitorTransaction's explicit commit or rollback.
			connSQL = this.getConnection(0, this.mapConnection, this.strHomeDir, Integer.MIN_VALUE);
			
			connSQL.setAutoCommit(false);
		}
		catch (Exception|OutOfMemoryError|NoClassDefFoundError ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
						
			// One retry after a one-second pause; if it also fails the error is only logged, and
			// while connSQL is null monitorConnection falls back to a fresh connection per call.
			SleepUtils sleepUtils = new SleepUtils();
			sleepUtils.sleep(1000);
			
			try {
				connSQL = this.getConnection(0, this.mapConnection, this.strHomeDir, Integer.MIN_VALUE);
				
				connSQL.setAutoCommit(false);
			}
			catch (Exception|OutOfMemoryError|NoClassDefFoundError ex2) {
				logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
			}
		}
	}

	/**
	 * Fecha conexão com Banco Jiang
	 */
	public void stopConnectionDB() {
		try {
			// Clearing the field after closing makes monitorConnection open per-call connections
			// again instead of handing out a closed one.
			connSQL.close();
			connSQL = null;
		}
		catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
	}
	
	/**
	 * Permissions of the given profiles (the profile string of the login: profile names separated
	 * by ";"). Key = permission name, value = the profile that grants it.
	 */
	public HashMap<String, String> getPermission(HashMap<String, String> mapConnection, String strUserName, String strProfile) throws Exception {
		// The value is the profile that granted the permission; when several profiles grant the
		// same one, the profile queried last wins, e.g. "ADMIN;DEV" with EDIT in both gives EDIT
		// -> DEV.
		HashMap<String, String> mapPermission = new HashMap<String, String>();
		
		String strSQL = "SELECT C.SHDESC, A.PROFILE_NAME FROM JETL_T_PROFILE A JOIN JETL_L_PROFILE_PERMISSION B ON A.PROFILE_ID = B.PROFILE_ID JOIN JETL_R_PERMISSION C ON B.PERMISSION_ID = C.PERMISSION_ID WHERE A.PROFILE_NAME = ?";
		
		// The repository of the given login (the upload checks another server's), not the pool
		Class.forName(mapConnection.get("driver-class"));
		// One statement prepared once and run again per profile name; a null or blank profile
		// string runs no query and returns an empty map.
		try (Connection connSQLTmp = DriverManager.getConnection(mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"));
				PreparedStatement pstmt = connSQLTmp.prepareStatement(strSQL)) {
			for (String strProfileName : splitProfile(strProfile)) {
				pstmt.setString(1, strProfileName);
				
				try (ResultSet rs = pstmt.executeQuery()) {
					while (rs.next()) {
						// Permission names are the map keys, so a permission granted twice appears
						// once.
						mapPermission.put(rs.getString("SHDESC"), rs.getString("PROFILE_NAME"));
					}
				}
			}
		}
		
		return mapPermission;
	}
	
	/**
	 * Splits on ";" and trims, dropping blanks: " ADMIN; ;DEV ;" gives [ADMIN, DEV]; a null string
	 * gives an empty list.
	 */
	private static ArrayList<String> splitProfile(String strProfile) {
		ArrayList<String> lstProfile = new ArrayList<String>();
		
		if (strProfile != null) {
			for (String strProfileName : strProfile.split(";")) {
				if (!strProfileName.trim().equals("")) lstProfile.add(strProfileName.trim());
			}
		}
		
		return lstProfile;
	}
	
	/**
	 * Mensagem
	 */
	public static void showMessageDialog(Component parentComponent, String strMessage) {
		// Fixed title "JETL" with the information icon; the call blocks until the dialog closes.
		WebOptionPane.showMessageDialog(parentComponent, strMessage, "JETL", JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Mensagem com título e tipo
	 */
	public static void showMessageDialog(Component parentComponent, String strMessage, String strTitle, int intMessageType) {
		WebOptionPane.showMessageDialog(parentComponent, strMessage, strTitle, intMessageType);
	}
	
	/**
	 * Confirmação
	 */
	public static int showConfirmDialog(Component parentComponent, String strMessage, String strTitle, int intOptionType, int intMessageType) {
		// Returns the JOptionPane option constant of the button pressed, or CLOSED_OPTION when the
		// dialog is closed with the window button.
		return WebOptionPane.showConfirmDialog(parentComponent, strMessage, strTitle, intOptionType, intMessageType);
	}
	
	/**
	 * Tab behaviour shared by every panel: closeable, detachable, no transparency when detached.
	 */
	public static void setupContentManagerUI(ToolWindowManager toolWindowManager, Content content) {
		// When the manager returns no ContentUI for this content, the tab is left as it is.
		ContentUI contentUI = toolWindowManager.getContentManager().getContentManagerUI().getContentUI(content);
		
		if (contentUI != null) {
			contentUI.setCloseable(true);
			contentUI.setDetachable(true);
			contentUI.setMinimizable(true);
			contentUI.setMaximizable(true);
			// Transparent mode off keeps a detached window opaque.
			contentUI.setTransparentMode(false);
		}
	}
	
	/**
	 * Inclui uma conexão no arquivo de conexões
	 */
	public static void insereConexaoXml(String strXmlConfig, HashMap<String, String> mapConnectionSave) throws Exception {
		// Appends a new <conexao> every time, even when one with the same name exists;
		// atualizaConexaoXml is the variant that replaces by name.
		Document doc = readXmlDocument(strXmlConfig);
		
		Element elmConexao = doc.createElement("conexao");
		doc.getDocumentElement().appendChild(elmConexao);
		
		// Only the keys present in the map become child elements; the whole file is then
		// rewritten.
		setConexaoXml(doc, elmConexao, mapConnectionSave);
		
		writeXmlDocument(doc, strXmlConfig);
	}
	
	/**
	 * Atualiza a conexão de mesmo nome no arquivo de conexões (incluindo-a se não existir)
	 */
	public static void atualizaConexaoXml(String strXmlConfig, HashMap<String, String> mapConnectionSave) throws Exception {
		Document doc = readXmlDocument(strXmlConfig);
		
		// Matches on the exact text of the first <nome> under each <conexao>; a null or unmatched
		// name falls into the branch that appends a new element.
		Element elmConexao = findConexaoXml(doc, mapConnectionSave.get("nome"));
		if (elmConexao == null) {
			elmConexao = doc.createElement("conexao");
			doc.getDocumentElement().appendChild(elmConexao);
		}
		
		// Keys missing from mapConnectionSave keep their earlier text in the matched element, so a
		// partial map changes only those fields.
		setConexaoXml(doc, elmConexao, mapConnectionSave);
		
		writeXmlDocument(doc, strXmlConfig);
	}
	
	/**
	 * Exclui a conexão do arquivo de conexões
	 */
	public static void excluirConexaoXml(String strXmlConfig, String strConnectionName) throws Exception {
		Document doc = readXmlDocument(strXmlConfig);
		
		// When no <conexao> has this name the file is left untouched, not even rewritten.
		Element elmConexao = findConexaoXml(doc, strConnectionName);
		if (elmConexao != null) {
			elmConexao.getParentNode().removeChild(elmConexao);
			
			writeXmlDocument(doc, strXmlConfig);
		}
	}
	
	private static Element findConexaoXml(Document doc, String strConnectionName) {
		// getElementsByTagName searches the whole document in document order, not just the root's
		// children; when names repeat the first match wins.
		NodeList nodeLst = doc.getElementsByTagName("conexao");
		
		for (int s = 0; s < nodeLst.getLength(); s++) {
			Element elmConexao = (Element) nodeLst.item(s);
			// Also a descendant search: a <nome> nested deeper inside the element counts too, and
			// a <conexao> without any <nome> never matches.
			NodeList nodeNome = elmConexao.getElementsByTagName("nome");
			
			if (nodeNome.getLength() > 0 && nodeNome.item(0).getTextContent().equals(strConnectionName)) {
				return elmConexao;
			}
		}
		
		return null;
	}
	
	private static void setConexaoXml(Document doc, Element elmConexao, HashMap<String, String> mapConnectionSave) {
		// Fixed key list and order: missing children are appended in this order, and map keys
		// outside it, such as string-conexao or driver-class, never reach the file.
		for (String strKey : new String[] {"nome", "tipo-autenticacao", "usuario", "senha", "servidor", "porta", "tipo-banco"}) {
			if (mapConnectionSave.containsKey(strKey)) {
				setChildXml(doc, elmConexao, strKey, mapConnectionSave.get(strKey));
			}
		}
	}
	
	/**
	 * Sets the text of the first child element with this name, creating it when missing. An empty
	 * value leaves the element empty, which the reader takes as "".
	 */
	private static void setChildXml(Document doc, Element elmParent, String strName, String strValue) {
		// Descendant search again: the first element with this name anywhere under elmParent is
		// reused.
		NodeList nodeLst = elmParent.getElementsByTagName(strName);
		Element elmChild;
		
		if (nodeLst.getLength() > 0) {
			elmChild = (Element) nodeLst.item(0);
		} else {
			elmChild = doc.createElement(strName);
			elmParent.appendChild(elmChild);
		}
		
		// setTextContent replaces every child node with one text node, so older text or markup
		// inside the element is dropped; null is written as an empty element.
		elmChild.setTextContent(strValue == null ? "" : strValue);
	}
	
	private static Document readXmlDocument(String strXmlConfig) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		//Não resolve entidades externas do XML
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// The features are set before the builder is created, since a builder keeps the factory's
		// settings at creation; an unsupported feature name throws from setFeature before any file
		// is read.
		DocumentBuilder db = dbf.newDocumentBuilder();
		
		// A missing or malformed file throws here; every writer in this class reads first, so none
		// of them can create the file from nothing.
		Document doc = db.parse(new File(strXmlConfig));
		
		// Whitespace-only text between elements is dropped so the rewritten file is indented
		// afresh.
		removeBlankText(doc.getDocumentElement());
		
		return doc;
	}
	
	/**
	 * Walks the children from last to first because NodeList is live: removing item i shifts the
	 * later items, and a forward loop would skip the node after each removal.
	 */
	private static void removeBlankText(Node node) {
		NodeList nodeLst = node.getChildNodes();
		
		for (int i = nodeLst.getLength() - 1; i >= 0; i--) {
			Node child = nodeLst.item(i);
			
			// Only whitespace-only text nodes go; text with any visible character is kept whole
			// with its spaces, and comments and other node types stay.
			if (child.getNodeType() == Node.TEXT_NODE && child.getTextContent().trim().isEmpty()) {
				node.removeChild(child);
			} else if (child.getNodeType() == Node.ELEMENT_NODE) {
				removeBlankText(child);
			}
		}
	}
	
	private static void writeXmlDocument(Document doc, String strXmlConfig) throws Exception {
		// The default transformer copies the DOM and only lays it out: INDENT with an
		// indent-amount of four spaces formats the file afresh now that the old whitespace is
		// gone.
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
		
		// Overwrites the original file in place, as UTF-8.
		transformer.transform(new DOMSource(doc), new StreamResult(new File(strXmlConfig)));
	}
	
	/**
	 * Languages of the message bundles found in <home>/i18n/ (file name ending in _ll_CC.properties).
	 */
	public static ArrayList<String> getLanguageAvailable() {
		ArrayList<String> arrLanguage = new ArrayList<String>();
		
		// listFiles returns null when the folder is missing or unreadable; the list then stays
		// empty.
		File[] arrFiles = new File(launcherJETL.getHomeDir() + JiangConstants.strConfLanguageDir).listFiles();
		
		if (arrFiles != null) {
			for (File fileLanguage : arrFiles) {
				String strFileName = fileLanguage.getName();
				
				// The name must end in underscore, two lower-case letters, underscore, two
				// upper-case letters and .properties: messages_pt_BR.properties qualifies,
				// messages_pt.properties does not.
				if (strFileName.matches(".*_[a-z]{2}_[A-Z]{2}\\.properties")) {
					// Cuts a fixed-width tail: for messages_pt_BR.properties (25 characters) it
					// takes from 25 - 16 = 9 up to 25 - 11 = 14, giving pt_BR.
					String strLanguage = strFileName.substring(strFileName.length() - "ll_CC.properties".length(), strFileName.length() - ".properties".length());
					// Several bundle families can share one language, so repeats are dropped; the
					// list is then sorted alphabetically.
					if (!arrLanguage.contains(strLanguage)) arrLanguage.add(strLanguage);
				}
			}
		}
		
		Collections.sort(arrLanguage);
		
		return arrLanguage;
	}
	
	/**
	 * Grava o idioma do cliente em conf/jetl-client.xml
	 */
	public boolean updateClientLanguage(String strLanguage) throws Exception {
		// Writes under the home folder given at construction, while getPreferencias reads under a
		// home folder passed per call; the two agree only when callers pass the same folder.
		String strXmlConfig = strHomeDir + JiangConstants.strClientConfFile;
		
		Document doc = readXmlDocument(strXmlConfig);
		// Only <language> inside the last <preferencias> block changes; every other preference
		// keeps its text.
		setChildXml(doc, getPreferenciasXml(doc), "language", strLanguage);
		writeXmlDocument(doc, strXmlConfig);
		
		// Always true; a read or write failure arrives as the thrown exception instead.
		return true;
	}
	
	/**
	 * Grava as preferências do cliente em conf/jetl-client.xml (a senha do proxy é gravada
	 * criptografada).
	 */
	public boolean updateClientPreferences(String strUpdateURL, String strProxyServer, String strProxyPort, String strAutoUpdateMenu, 
			String strCacheJobWorkflow, String strCheckUpdateOnStart, String strLanguage, String strProxyUser, String strProxyPassword, 
			String strMaxLineEditor, String strDBeaverHome, String strDBeaverSettings) throws Exception {
		String strXmlConfig = strHomeDir + JiangConstants.strClientConfFile;
		
		Document doc = readXmlDocument(strXmlConfig);
		Element elmPreferencias = getPreferenciasXml(doc);
		
		setChildXml(doc, elmPreferencias, "diretorio-update", strUpdateURL);
		setChildXml(doc, elmPreferencias, "proxy-server", strProxyServer);
		setChildXml(doc, elmPreferencias, "proxy-port", strProxyPort);
		setChildXml(doc, elmPreferencias, "proxy-user", strProxyUser);
		// The proxy password is stored encrypted unless null or empty, which writes an empty
		// element; null arguments for the other fields also become empty elements through
		// setChildXml.
		setChildXml(doc, elmPreferencias, "proxy-password", strProxyPassword == null || strProxyPassword.equals("") ? "" : launcherJETL.getEncryptDecrypt().encrypt(strProxyPassword));
		setChildXml(doc, elmPreferencias, "auto-update-menu", strAutoUpdateMenu);
		setChildXml(doc, elmPreferencias, "cache-jobworkflow", strCacheJobWorkflow);
		setChildXml(doc, elmPreferencias, "check-update-on-start", strCheckUpdateOnStart);
		setChildXml(doc, elmPreferencias, "language", strLanguage);
		setChildXml(doc, elmPreferencias, "max-line-editor", strMaxLineEditor);
		setChildXml(doc, elmPreferencias, "dbeaver-home", strDBeaverHome);
		setChildXml(doc, elmPreferencias, "dbeaver-settings", strDBeaverSettings);
		
		writeXmlDocument(doc, strXmlConfig);
		
		return true;
	}
	
	private static Element getPreferenciasXml(Document doc) {
		NodeList nodeLst = doc.getElementsByTagName("preferencias");
		
		// The reader takes the last <preferencias> block, so that is the one written.
		if (nodeLst.getLength() > 0) {
			return (Element) nodeLst.item(nodeLst.getLength() - 1);
		}
		
		// No block yet: one is appended at the end of the root, so the first save works on a file
		// that holds only the root element.
		Element elmPreferencias = doc.createElement("preferencias");
		doc.getDocumentElement().appendChild(elmPreferencias);
		
		return elmPreferencias;
	}
	
	/**
	 * Rows (from intRow on) that are expanded, separated by ",".
	 */
	public static String getExpansionState(WebAsyncTree<JiangNode> tree, int intRow) {
		// Rows are stored relative to intRow so the state can be put back under a subtree that
		// moved: with intRow 3 and rows 4 and 7 expanded the result is "1,4".
		StringBuilder sbExpansionState = new StringBuilder();
		
		// Paths are read in ascending row order from the current, fully expanded layout;
		// restoreExpanstionState expands in that same order.
		for (int contadorRow = intRow; contadorRow < tree.getRowCount(); contadorRow++) {
			TreePath path = tree.getPathForRow(contadorRow);
			
			if (path != null && tree.isExpanded(path)) {
				if (sbExpansionState.length() > 0) sbExpansionState.append(",");
				sbExpansionState.append(contadorRow - intRow);
			}
		}
		
		return sbExpansionState.toString();
	}
	
	/**
	 * Expands again the rows saved by getExpansionState.
	 */
	public static void restoreExpanstionState(WebAsyncTree<JiangNode> tree, int intRow, String strExpansionState) {
		// Null or empty state means nothing to restore.
		if (strExpansionState == null || strExpansionState.equals("")) return;
		
		// Expanding in ascending order rebuilds the rows above each saved index before it is used,
		// so every offset lands on the node it was saved from, as long as the tree's content has
		// not changed meanwhile.
		for (String strRow : strExpansionState.split(",")) {
			// A non-numeric entry throws NumberFormatException; entries past the current row count
			// are skipped.
			int intRowTmp = intRow + Integer.parseInt(strRow);
			
			if (intRowTmp < tree.getRowCount()) tree.expandRow(intRowTmp);
		}
	}
	
	/**
	 * Ex: containsIgnoreCase("Job Carga", "carga") = true; an empty search matches everything.
	 */
	public static boolean containsIgnoreCase(String strText, String strSearch) {
		// The search test comes first, so containsIgnoreCase(null, "") is true while
		// containsIgnoreCase(null, "x") is false.
		if (strSearch == null || strSearch.equals("")) return true;
		if (strText == null) return false;
		
		// Both sides are lower-cased with the default locale before the substring test.
		return strText.toLowerCase().contains(strSearch.toLowerCase());
	}
	
	/**
	 * The icon drawn with the given opacity (0 = invisible, 1 = opaque).
	 */
	public static Icon makeImageTransparency(ImageIcon imageIcon, double dblTransparency) {
		// BufferedImage rejects a width or height below 1, and an icon whose image has not loaded
		// reports -1, so each side is at least 1 pixel.
		BufferedImage image = new BufferedImage(Math.max(1, imageIcon.getIconWidth()), Math.max(1, imageIcon.getIconHeight()), BufferedImage.TYPE_INT_ARGB);
		
		Graphics2D g2 = image.createGraphics();
		// SRC_OVER with the given alpha scales every pixel's opacity, e.g. 0.5 draws at half;
		// AlphaComposite throws IllegalArgumentException for values outside 0 to 1.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) dblTransparency));
		g2.drawImage(imageIcon.getImage(), 0, 0, null);
		// The Graphics2D is released before wrapping; the returned icon holds a new image and the
		// original icon is left as it was.
		g2.dispose();
		
		return new ImageIcon(image);
	}
	
	/**
	 * Access Manager sign-in: the login page opens in the user's browser.
	 */
	public static void loginClientAccessManager(Logger logger, String strLoginURL) {
		browse(logger, strLoginURL);
	}
	
	/**
	 * Access Manager sign-out: the logout page opens in the user's browser.
	 */
	public static void logoutClientAccessManager(Logger logger, String strLogoutURL) {
		browse(logger, strLogoutURL);
	}
	
	private static void browse(Logger logger, String strURL) {
		try {
			// Headless machines or desktops without a browse action only get the URL in the log,
			// so the user can open it by hand.
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(strURL));
			} else {
				logger.info("Open in a browser: " + strURL);
			}
		}
		catch (Exception ex) {
			// Bad URI syntax or a failing browser launch is only logged, never thrown to the
			// caller.
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
	}
	
	/**
	 * Proxy of the client preferences (proxy-server / proxy-port); null when none is set, as the
	 * callers test for.
	 */
	public Proxy getProxy(String strHomeDir) {
		try {
			// The preferences file is read on every call, so a change saved by
			// updateClientPreferences is seen by the next request.
			HashMap<String, String> mapPreferencias = getPreferencias(strHomeDir);
			
			// A missing or empty proxy-server means direct connections; callers get null, not
			// Proxy.NO_PROXY.
			if (mapPreferencias.get("proxy-server") == null || mapPreferencias.get("proxy-server").equals("")) {
				return null;
			}
			
			// Always an HTTP proxy; a missing or non-numeric proxy-port throws
			// NumberFormatException, which the catch below turns into null. InetSocketAddress
			// tries to resolve the host name at this point.
			return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(mapPreferencias.get("proxy-server"), Integer.parseInt(mapPreferencias.get("proxy-port"))));
		}
		catch (Exception ex) {
			// Unreadable preferences: no proxy object, which the callers test for.
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			return null;
		}
	}
	
	/**
	 * OkHttp proxy authenticator for the proxy user of the client preferences; NONE when no user
	 * is set.
	 */
	public Authenticator getProxyAuthenticatorOKHttp(String strHomeDir) {
		HashMap<String, String> mapPreferencias;
		try {
			// Unreadable preferences mean no proxy authentication, the same as no user.
			mapPreferencias = getPreferencias(strHomeDir);
		}
		catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			return Authenticator.NONE;
		}
		
		if (mapPreferencias.get("proxy-user") == null || mapPreferencias.get("proxy-user").equals("")) {
			return Authenticator.NONE;
		}
		
		// The basic credential is built once from the preferences read now; a later change of
		// proxy user or password needs a new authenticator.
		final String strCredential = Credentials.basic(mapPreferencias.get("proxy-user"), mapPreferencias.get("proxy-password"));
		
		// Used as OkHttp's proxy authenticator, it answers a proxy challenge by repeating the
		// request with the Proxy-Authorization header, whatever scheme the challenge asks for.
		return (route, response) -> response.request().newBuilder().header("Proxy-Authorization", strCredential).build();
	}
	
	private HashMap<String, String> getPreferencias(String strHomeDir) throws Exception {
		// A JiangUtilsV2 is built per call only to parse the client XML, with this instance's map
		// and user passed along.
		JiangUtilsV2 jUtilsV2 = new JiangUtilsV2(mapConnection, strUserName, true, strHomeDir, logger);
		HashMap<String, String> mapPreferencias = jUtilsV2.readXmlConfig(strHomeDir + JiangConstants.strClientConfFile, strHomeDir).get("preferencias");
		
		// A file without a preferencias section yields an empty map, so lookups return null
		// instead of throwing.
		return mapPreferencias == null ? new HashMap<String, String>() : mapPreferencias;
	}
	
	/**
	 * Ex: 1536 -> "1.5 KiB" (binary) or "1.5 kB" (si).
	 */
	public static String humanReadableByteCount(long bytes, boolean si) {
		// 1000 for SI units, 1024 for binary ones; below one unit the raw count is printed, e.g.
		// 999 gives "999 B".
		int unit = si ? 1000 : 1024;
		if (bytes < unit) return bytes + " B";
		// The exponent picks the prefix: for 1048576 in binary, log(1048576) / log(1024) = 2,
		// which gives "M" plus "i" and the text "1.0 MiB".
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		// exp - 1 because index 0 is kilo; the six letters reach exa, which no long value exceeds.
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
		// %.1f rounds to one decimal and uses the default locale's decimal mark, so a comma locale
		// prints "1,5 KiB".
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}
	
	/**
	 * Bytes as hexadecimal text (null stays null).
	 */
	public static String bytesToString(byte[] arrBytes) {
		if (arrBytes == null) return null;
		
		// "0x" then two upper-case hex digits per byte: {10, -1} gives "0x0AFF", and an empty
		// array gives just "0x".
		StringBuilder sb = new StringBuilder("0x");
		for (byte b : arrBytes) {
			// Formatter treats a negative byte as unsigned within its 8 bits, so -1 prints FF, not
			// FFFFFFFF.
			sb.append(String.format("%02X", b));
		}
		
		return sb.toString();
	}
	
	/**
	 * Text of a CLOB (null stays null).
	 */
	public String clobToString(Clob clob) throws Exception {
		if (clob == null) return null;
		
		StringBuilder sb = new StringBuilder();
		// The CLOB's character stream is read in 8192-character chunks until -1; closing the
		// reader at the block's end closes that stream too.
		try (Reader reader = clob.getCharacterStream(); BufferedReader br = new BufferedReader(reader)) {
			char[] arrBuffer = new char[8192];
			int intRead;
			while ((intRead = br.read(arrBuffer)) != -1) {
				sb.append(arrBuffer, 0, intRead);
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * A column name not yet in the header: upper case, characters other than letters, digits and
	 * "_" become "_", and a repeated name gets "_2", "_3"...
	 */
	public static String getColumnNameFormatted(String strColumnName, Vector<Object> rowHeader) {
		// Trim, upper-case, then every character outside A-Z, 0-9 and _ becomes _: " preço total"
		// gives "PRE_O_TOTAL". Upper-casing runs first, so accented letters are also outside A-Z
		// and are replaced.
		String strColumnNameTmp = strColumnName.trim().toUpperCase().replaceAll("[^A-Z0-9_]", "_");
		// A name made only of spaces or nothing becomes COLUMN before the repeat check.
		if (strColumnNameTmp.equals("")) strColumnNameTmp = "COLUMN";
		
		String strColumnNameReturn = strColumnNameTmp;
		int intSequence = 2;
		// Suffixes start at 2 and climb until free: with ORDER_DATE and ORDER_DATE_2 already in
		// the header, ORDER_DATE becomes ORDER_DATE_3. The header is compared with equals, so only
		// String entries can collide.
		while (rowHeader.contains(strColumnNameReturn)) {
			strColumnNameReturn = strColumnNameTmp + "_" + intSequence++;
		}
		
		return strColumnNameReturn;
	}
	
	/**
	 * A text may use at most one table tag (JETL_R_TAG_TYPE starting with TABELA): returns "" when
	 * every text passes, otherwise a message naming the tags found together.
	 */
	public String checkMultipleTags(ArrayList<String> lstParametersTag) {
		ArrayList<String> lstTableTag = new ArrayList<String>();
		
		// Tags whose type SHDESC starts with TABELA count as table tags; the pattern is bound as a
		// parameter.
		String strSQL = "SELECT A.TAG_NAME FROM JETL_T_TAG A JOIN JETL_R_TAG_TYPE B ON A.TAG_TYPE_ID = B.TAG_TYPE_ID WHERE B.SHDESC LIKE ?";
		
		try (Connection connSQLTmp = getConnection(0, mapConnection, strHomeDir, Integer.MIN_VALUE);
				PreparedStatement pstmt = connSQLTmp.prepareStatement(strSQL)) {
			pstmt.setString(1, "TABELA%");
			
			try (ResultSet rs = pstmt.executeQuery()) {
				while (rs.next()) {
					lstTableTag.add(rs.getString("TAG_NAME"));
				}
			}
		}
		catch (Exception ex) {
			// The save stops with the error as its message.
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			// A repository failure is returned as a non-empty message, which callers treat like a
			// rule violation, so the save stops instead of passing unchecked.
			return JiangUtilsV2.messageFormat("1.32", ex.toString());
		}
		
		// Each text is checked on its own, so two table tags split over two texts pass; null texts
		// are skipped, and the first offending text ends the check.
		for (String strParameter : lstParametersTag) {
			if (strParameter == null) continue;
			
			ArrayList<String> lstTagFound = new ArrayList<String>();
			for (String strTag : lstTableTag) {
				// Plain case-sensitive substring test; null or empty tag names are ignored, since
				// an empty name would be contained in every text.
				if (strTag != null && !strTag.equals("") && strParameter.contains(strTag)) lstTagFound.add(strTag);
			}
			
			if (lstTagFound.size() > 1) {
				// The message names the tags in the order the query returned them, e.g. "TAG_A,
				// TAG_B".
				return JiangUtilsV2.messageFormat("1.32", "Multiple table tags in one field: " + String.join(", ", lstTagFound));
			}
		}
		
		return "";
	}
	
	/**
	 * Server setting BYPASS_JOB_DISABLED_CONNECTION (S = a job on a disabled connection is skipped
	 * as delivered instead of failing).
	 */
	public boolean getBypassJobDisabledConnection() {
		String strSQL = "SELECT VALUE FROM JETL_U_CONFIG WHERE SHDESC = ?";
		
		try (Connection connSQLTmp = getConnection(0, mapConnection, strHomeDir, Integer.MIN_VALUE);
				PreparedStatement pstmt = connSQLTmp.prepareStatement(strSQL)) {
			pstmt.setString(1, "BYPASS_JOB_DISABLED_CONNECTION");
			
			try (ResultSet rs = pstmt.executeQuery()) {
				// No row, a null value or anything other than exactly "S" gives false.
				return rs.next() && "S".equals(rs.getString("VALUE"));
			}
		}
		catch (Exception ex) {
			// Unreadable setting: no bypass.
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			return false;
		}
	}

	// ---- editors ----

	/*
	 * The columns each editor writes, in the order of its insertX/updateX arguments (the id and the
	 * audit columns CREATED_BY/CREATED_DATE/MODIFIED_BY/MODIFIED_DATE come on top).
	 */
	/**
	 * Tests a connection of the editor (JETLConnectionTest on the server): opens it with its
	 * driver, URL, user and password and runs its initial SQL. "OK", else the reason it failed.
	 */
	public String connectionTest(HashMap<String, String> mapConnectionTest, int intCommitSize) throws Exception {
		// A driver class that is missing, empty or the text "null" returns message 110.63 with the
		// connection type, before any class loading is tried.
		if (mapConnectionTest.get("driver-class") == null || mapConnectionTest.get("driver-class").equals("") || mapConnectionTest.get("driver-class").equals("null")) {
			return JiangUtilsV2.messageFormat("110.63", mapConnectionTest.get("tipo-conexao"));
		}
		// Class loading and the open are not caught: a wrong driver, URL or password reaches the
		// caller as an exception, and only an open but invalid connection returns a message.
		Class.forName(mapConnectionTest.get("driver-class"));
		try (Connection connTest = DriverManager.getConnection(mapConnectionTest.get("string-conexao"), mapConnectionTest.get("usuario"), mapConnectionTest.get("senha"))) {
			// The initial SQL runs only when non-blank, on the test connection itself, so a
			// statement the database rejects also fails the test.
			if (mapConnectionTest.get("initial-sql") != null && !mapConnectionTest.get("initial-sql").trim().equals("")) {
				try (Statement stmtTest = connTest.createStatement()) {
					stmtTest.execute(mapConnectionTest.get("initial-sql"));
				}
			}
			// isValid waits at most 30 seconds; false returns message 110.60 with the URL. The
			// connection closes when the block ends.
			return connTest.isValid(30) ? "OK" : JiangUtilsV2.messageFormat("110.60", mapConnectionTest.get("string-conexao"));
		}
	}

	/**
	 * These arrays feed saveRow's column list, copyToHistory's copied columns and the position of
	 * every bound value; a column moved here must move in its insertX and updateX argument lists
	 * too, or values land in the wrong columns.
	 */
	private static final String[] COLUMNS_JOB_GROUP = {"SHDESC", "FLG_RESTRICTED_ACCESS"};
	private static final String[] COLUMNS_ETL = {"ETL_NAME", "SOURCE_CONNECTION_ID", "DESTINY_CONNECTION_ID", "DS_QUERY", "DESTINY_TABLE", "EXCLUSION_TYPE_ID", "DS_QUERY_EXCLUSION", "THREAD_AMOUNT", "COMMIT_SIZE", "DESTINY_COLUMNS", "ENCRYPT_TYPE_ID", "ENCRYPT_COLUMNS"};
	private static final String[] COLUMNS_LOADER = {"LOADER_NAME", "CONNECTION_ID", "FILENAME", "FILENAME_CONFIG", "FG_CREATE_TABLE", "COMMIT_SIZE", "SKIP_ROWS", "EXCLUSION_TYPE_ID", "DS_QUERY_EXCLUSION", "DESTINY_TABLE", "BACKUP_DIRECTORY", "FG_PURGE", "DIRECT_PATH", "UNCOMPRESS_BEFORE_LOADER", "COMPRESS_BEFORE_MOVE", "ERROR_DIRECTORY", "MIN_AMOUNT_FILE", "LOADER_TYPE_ID", "LIST_FILE_CONNECTION_ID", "ENCODING_ID"};
	private static final String[] COLUMNS_EXPORT = {"EXPORT_NAME", "DS_QUERY", "FIELD_DELIMITER", "FG_ATV", "DIRECTORY", "FILENAME", "COMPRESSION", "PARAMETER", "EXPORT_TYPE_ID", "SQL_DIRECTORY", "BACKUP_SQL_DIRECTORY", "ERROR_SQL_DIRECTORY", "FILENAME_COMPRESSION", "FIELD_QUALIFIER", "TEXT_QUALIFIER", "FG_HEADER", "ENCODING_ID", "ROW_DELIMITER", "SPLIT_FILE_SIZE_MB", "ENCRYPT_TYPE_ID", "ENCRYPT_COLUMNS", "SKIP_HEADER_FIELD_QUALIFIER", "SHEET_NAME", "ENCRYPT_KEY_FILE_ID", "COMPRESSION_PASSWORD"};
	private static final String[] COLUMNS_EXPORT_TYPE = {"SHDESC", "DS_QUERY", "CONNECTION_ID"};
	private static final String[] COLUMNS_TRANSMISSION = {"TRANSMISSION_NAME", "DESCRIPTION", "FILENAME", "INPUT_OUTPUT", "CONNECTION_TYPE_ID", "SOURCE_DIRECTORY", "DESTINY_DIRECTORY", "PARAMETER", "MIN_AMOUNT_FILE", "BACKUP_DIRECTORY", "TRANSMISSION_METHOD", "FG_ATV", "EXPORT_TYPE_ID", "FG_PURGE", "SOURCE_CONNECTION_ID", "DESTINY_CONNECTION_ID", "UNCOMPRESS_AFTER_TRANSMISSION", "COMPRESS_BEFORE_TRANSMISSION", "FG_USE_TEMP_FILE", "FG_CREATE_FOLDER", "FG_KEEP_SOURCE_MODIFIED_DATE", "ENCRYPT_TYPE_ID", "PRIVATE_KEY_ENCRYPT_FILE_ID", "PUBLIC_KEY_ENCRYPT_FILE_ID", "UNCOMPRESS_PASSWORD_AFTER_TRANSMISSION", "COMPRESS_PASSWORD_BEFORE_TRANSMISSION"};
	private static final String[] COLUMNS_OS_COMMAND = {"OS_COMMAND_NAME", "OS_COMMAND_TYPE_ID", "SOURCE_CONNECTION_ID", "SOURCE_OBJECT", "DESTINY_CONNECTION_ID", "DESTINY_OBJECT"};
	private static final String[] COLUMNS_CLEANUP = {"CLEANUP_NAME"};
	/**
	 * RULE_ORDER comes first and is filled by saveCleanup from the rule's position; the other
	 * eleven follow the editor table's cell order.
	 */
	private static final String[] COLUMNS_CLEANUP_RULE = {"RULE_ORDER", "CLEANUP_TYPE", "FILENAME", "SOURCE_CONNECTION_ID", "SOURCE_DIRECTORY", "DESTINY_CONNECTION_ID", "DESTINY_DIRECTORY", "COMPRESSION", "BACKUP_DAYS", "PURGE_DAYS", "FG_MODIFIED_DATE", "MONTHLY_FOLDER"};
	private static final String[] COLUMNS_DEPLOY = {"DEPLOY_NAME", "DEPLOY_TYPE_ID", "CONNECTION_ID", "ARTIFACTS", "DEPLOY_LABEL", "SKIP_ERROR"};
	private static final String[] COLUMNS_SPARK = {"SPARK_NAME", "CONNECTION_ID", "SPARK_MASTER", "SPARK_DEPLOY_MODE", "SPARK_QUEUE_NAME", "SPARK_EXECUTOR_MEMORY", "SPARK_EXECUTOR_CORES", "SPARK_TOTAL_EXECUTOR_CORES", "SPARK_PRINCIPAL", "SPARK_KEYTAB", "SPARK_CLASS", "SPARK_CONF", "SPARK_JARS", "SPARK_PY_FILES", "SPARK_APPLICATION_JAR_PYTHON", "SPARK_APPLICATION_ARGUMENTS", "DS_SCRIPT", "SPARK_VERSION"};
	private static final String[] COLUMNS_SQOOP = {"SQOOP_NAME", "DESTINY_CONNECTION_ID", "SOURCE_CONNECTION_ID", "SECURITY_CREDENTIAL_PATH", "PASSWORD_ALIAS", "DS_QUERY", "SQOOP_COMPRESSION_CODEC_ID", "SQOOP_TYPE_FILE_ID", "DESTINY_DATABASE", "DESTINY_TABLE", "SPLIT_COLUMN", "FLG_DELETE_TARGET_DIR", "TARGET_DIR", "REPLACE_NULL_STRING", "REPLACE_NULL_NON_STRING", "FLG_SQOOP_APPEND", "DS_BOUNDARY_QUERY", "SQOOP_OTHER_PARAMETERS", "SQOOP_COLUMNS", "FLG_PARTITIONED_TABLE", "DESTINY_COLUMN_PARTITION", "STAGE_COLUMN_PARTITION", "HIVE_CUSTOM_SQL", "FLG_INVALIDATE_METADATA", "FLG_IMPALA_USE_KERBEROS", "IMPALA_SERVER", "IMPALA_CUSTOM_SQL", "THREAD_AMOUNT", "FLG_VERBOSE", "MAPREDUCE_QUEUE_NAME", "SQOOP_JVM_OTHER_PARAMETERS"};
	private static final String[] COLUMNS_TABLEAU = {"TABLEAU_NAME", "TABLEAU_TYPE_ID", "PROJECT_NAME", "OBJECT_NAME", "CONNECTION_ID", "DIRECTORY", "FILENAME", "OBJECT_FILTER", "PARENT_PROJECT_NAME", "PAGE_LAYOUT", "PAGE_SIZE"};
	private static final String[] COLUMNS_GOOGLE_ANALYTICS = {"GOOGLE_ANALYTICS_NAME", "CONNECTION_ID", "IDS", "START_DATE", "END_DATE", "METRICS", "DIMENSIONS", "SORT", "FILTERS", "SEGMENTS", "SAMPLING_LEVEL", "INCLUDE_EMPTY_ROWS", "START_INDEX", "MAX_RESULTS", "RESULTS_TYPE", "RESULTS_DESTINY", "DESTINY_CONNECTION_ID", "EXCLUSION_TYPE_ID", "DS_QUERY_EXCLUSION"};
	private static final String[] COLUMNS_SHAREPOINT = {"SHAREPOINT_NAME", "SHAREPOINT_TYPE_ID", "CONNECTION_ID", "LIST_NAME", "COLUMNS", "RESULTS_TYPE", "RESULTS_DESTINY", "DESTINY_CONNECTION_ID", "EXCLUSION_TYPE_ID", "DS_QUERY_EXCLUSION", "VIEW_NAME", "ENCODING_ID", "FILTER", "FLG_INCLUDE_ATTACHMENTS_LINKS"};
	private static final String[] COLUMNS_TWITTER = {"TWITTER_NAME", "CONNECTION_ID", "SEARCH_TEXT", "START_DATE", "END_DATE", "RESULT_TYPE", "LANGUAGE", "GEO_LOCATION", "RESULTS_TYPE", "RESULTS_DESTINY", "DESTINY_CONNECTION_ID", "EXCLUSION_TYPE_ID", "DS_QUERY_EXCLUSION"};
	private static final String[] COLUMNS_MAIL = {"MAIL_NAME", "MESSAGE", "MAIL_TYPE_ID", "FG_ATV", "SUBJECT", "SENDER", "RECIPIENT", "SEND_EMPTY_MAIL", "ATTACHMENT", "MAIL_TEMPLATE_ID", "MAIL_CC", "MAIL_BCC", "EMBEDDED_IMAGE", "SEND_RECEIVE", "MAIL_FOLDER", "SENT_DATE", "CONNECTION_ID"};
	private static final String[] COLUMNS_MAIL_TEMPLATE = {"SHDESC", "HTML_CONTENT", "DESCRIPTION"};
	private static final String[] COLUMNS_SMS = {"SMS_NAME", "MESSAGE", "SMS_TYPE_ID", "FG_ATV", "RECIPIENT"};

	/**
	 * Repository work run inside one transaction by inTransaction.
	 */
	private interface RepositoryWork {
		int run(Connection conn) throws Exception;
	}

	/**
	 * What an editor saves besides its own row (child rows), given the row's id.
	 */
	private interface ChildWork {
		void run(Connection conn, int intId) throws Exception;
	}

	/**
	 * Runs the work on a new repository connection (connection 0): commits when it returns, rolls
	 * back, logs and rethrows when it fails, so the caller's dialog shows the error.
	 */
	private int inTransaction(RepositoryWork work) throws Exception {
		// A connection of its own per call, never connSQL, so an editor save does not mix with an
		// open monitor transaction; Integer.MIN_VALUE is the commit size passed along.
		try (Connection conn = getConnection(0, mapConnection, strHomeDir, Integer.MIN_VALUE)) {
			// Autocommit off so every statement of the work commits or rolls back as one.
			conn.setAutoCommit(false);
			try {
				int intResult = work.run(conn);
				conn.commit();
				return intResult;
			} catch (Exception ex) {
				// Only Exception triggers the rollback; the try closes the connection either way,
				// and the original exception is rethrown after logging.
				conn.rollback();
				logger.error(new StringBuilder("[JiangUtils] - ").append(ex.toString()).toString());
				throw ex;
			}
		}
	}

	/**
	 * Runs one statement with its values as parameters. Returns the generated id when blnReturnId,
	 * else the number of rows it touched.
	 */
	private static int execute(Connection conn, boolean blnReturnId, String strSQL, Object... arrValues) throws Exception {
		// Generated keys are requested only when an id is wanted; updates and deletes use
		// NO_GENERATED_KEYS.
		try (PreparedStatement pstmt = conn.prepareStatement(strSQL, blnReturnId ? java.sql.Statement.RETURN_GENERATED_KEYS : java.sql.Statement.NO_GENERATED_KEYS)) {
			for (int intValue = 0; intValue < arrValues.length; intValue++) {
				// Values bind by 1-based position in argument order, so the placeholders in the
				// SQL text must come in the same order as arrValues.
				pstmt.setObject(intValue + 1, arrValues[intValue]);
			}
			int intRows = pstmt.executeUpdate();
			if (!blnReturnId) {
				return intRows;
			}
			try (ResultSet rsKeys = pstmt.getGeneratedKeys()) {
				// The first column of the first generated-key row is the id; no key row gives 0,
				// which the save methods read as nothing saved.
				return rsKeys.next() ? rsKeys.getInt(1) : 0;
			}
		}
	}

	/**
	 * Inserts (intId 0) or updates the row of strTable keyed strKey and stamps its audit columns with
	 * this user and the current second; null arrValues only stamps it. Returns the row's id, or 0
	 * when no row has that id.
	 */
	private int saveRow(Connection conn, String strTable, String strKey, int intId, String[] arrColumns, Object[] arrValues) throws Exception {
		// Truncated to whole seconds, e.g. 12345 ms becomes 12000, so the stamp carries no
		// fraction; history versions are later matched on this exact value by MODIFIED_DATE
		// equality.
		java.sql.Timestamp tstNow = new java.sql.Timestamp(System.currentTimeMillis() / 1000 * 1000);
		ArrayList<Object> lstValues = new ArrayList<Object>();
		// Null arrValues means no data columns, only the audit stamp; the column loop below stops
		// at once for the same reason.
		if (arrValues != null) {
			Collections.addAll(lstValues, arrValues);
		}
		StringBuilder sbColumns = new StringBuilder();
		for (int intColumn = 0; arrValues != null && intColumn < arrColumns.length; intColumn++) {
			// Insert lists bare names ("A, B, "), update builds "A = ?, B = ?, "; both end in ", "
			// so the audit columns append directly.
			sbColumns.append(arrColumns[intColumn]).append(intId == 0 ? ", " : " = ?, ");
		}
		// Update order: data values, MODIFIED_BY, MODIFIED_DATE, then the id for the WHERE,
		// matching the placeholders of the UPDATE text.
		Collections.addAll(lstValues, strUserName, tstNow);
		if (intId != 0) {
			lstValues.add(intId);
			// Zero updated rows (no row with that id) returns 0, which saveObject reads as nothing
			// saved and so skips history and child rows.
			return execute(conn, false, "UPDATE " + strTable + " SET " + sbColumns + "MODIFIED_BY = ?, MODIFIED_DATE = ? WHERE " + strKey + " = ?", lstValues.toArray()) > 0 ? intId : 0;
		}
		// Insert order: data values, then user and time twice for MODIFIED_BY, MODIFIED_DATE,
		// CREATED_BY, CREATED_DATE. Two data columns make six values, and "?, ".repeat(5) + "?"
		// makes six placeholders.
		Collections.addAll(lstValues, strUserName, tstNow);
		// The new id comes from the generated key, so the table's key column must be generated by
		// the database.
		return execute(conn, true, "INSERT INTO " + strTable + " (" + sbColumns + "MODIFIED_BY, MODIFIED_DATE, CREATED_BY, CREATED_DATE) VALUES (" + "?, ".repeat(lstValues.size() - 1) + "?)", lstValues.toArray());
	}

	/**
	 * Copies the current row of strTable into its JETL_H_ twin (the version of its MODIFIED_DATE).
	 */
	private static void copyToHistory(Connection conn, String strTable, String strKey, String[] arrColumns, int intId) throws Exception {
		// JETL_T_ETL becomes JETL_H_ETL and JETL_R_JOB_GROUP becomes JETL_H_JOB_GROUP; only a
		// leading JETL_T_ or JETL_R_ is replaced.
		String strHistoryTable = strTable.replaceFirst("^JETL_[TR]_", "JETL_H_");
		// The key and the four audit columns are added to arrColumns, so the history table needs
		// all of them by the same names; columns outside arrColumns are not copied.
		String strColumns = strKey + ", " + String.join(", ", arrColumns) + ", CREATED_BY, CREATED_DATE, MODIFIED_BY, MODIFIED_DATE";
		// INSERT ... SELECT copies the row as the database holds it now, after saveRow's stamp, so
		// the version carries the new MODIFIED_DATE.
		execute(conn, false, "INSERT INTO " + strHistoryTable + " (" + strColumns + ") SELECT " + strColumns + " FROM " + strTable + " WHERE " + strKey + " = ?", intId);
	}

	/**
	 * Saves one editor's row with its history version: inserts when intId is 0 and returns the new
	 * id; else updates and returns intId, or 0 when no row has that id.
	 */
	private int saveObject(String strTable, String strKey, int intId, String[] arrColumns, Object... arrValues) throws Exception {
		// A no-op ChildWork for editors without child rows.
		return saveObject(strTable, strKey, intId, arrColumns, (conn, intSavedId) -> {}, arrValues);
	}

	/**
	 * As above; childWork then saves the row's child rows in the same transaction.
	 */
	private int saveObject(String strTable, String strKey, int intId, String[] arrColumns, ChildWork childWork, Object... arrValues) throws Exception {
		return inTransaction(conn -> {
			// Inside one transaction: save the row, copy its stamped version, then the children; a
			// failure at any step rolls back all three.
			int intSavedId = saveRow(conn, strTable, strKey, intId, arrColumns, arrValues);
			// An id of 0 (update of a missing row) skips history and children, and the commit then
			// changes nothing.
			if (intSavedId > 0) {
				copyToHistory(conn, strTable, strKey, arrColumns, intSavedId);
				// Children run after the history copy, so a ChildWork that copies child history
				// finds the parent's new MODIFIED_DATE to key on.
				childWork.run(conn, intSavedId);
			}
			return intSavedId;
		});
	}

	/**
	 * Deletes one editor's row and the rows of arrChildTables that hang on it. With blnHistory the
	 * row is first stamped with this user and time and kept as its last JETL_H_ version, so the
	 * modification history shows who deleted it and can reopen it. Returns whether the row was there.
	 */
	private boolean deleteObject(String strTable, String strKey, String[] arrColumns, int intId, boolean blnHistory, String... arrChildTables) throws Exception {
		// No child history by default; the tables in arrChildTables are still emptied.
		return deleteObject(strTable, strKey, arrColumns, intId, blnHistory, (conn, intDeletedId) -> {}, arrChildTables);
	}

	/**
	 * As above; childHistory also keeps the children's version once the row is stamped.
	 */
	private boolean deleteObject(String strTable, String strKey, String[] arrColumns, int intId, boolean blnHistory, ChildWork childHistory, String... arrChildTables) throws Exception {
		return inTransaction(conn -> {
			// saveRow with null values only stamps MODIFIED_BY and MODIFIED_DATE; history is
			// copied only when the row exists, so deleting a missing id leaves no version behind.
			if (blnHistory && saveRow(conn, strTable, strKey, intId, arrColumns, null) > 0) {
				copyToHistory(conn, strTable, strKey, arrColumns, intId);
				childHistory.run(conn, intId);
			}
			// Child tables are emptied before the parent row, each filtered on the parent's key
			// column name, so every child table must use that same column name.
			for (String strChildTable : arrChildTables) {
				execute(conn, false, "DELETE FROM " + strChildTable + " WHERE " + strKey + " = ?", intId);
			}
			// The parent delete's row count becomes the result: true only when a row was removed.
			return execute(conn, false, "DELETE FROM " + strTable + " WHERE " + strKey + " = ?", intId);
		}) > 0;
	}

	/**
	 * Replaces the rows of strChildTable that belong to intId (its key column strKey) by lstRows,
	 * each holding the values of arrColumns.
	 */
	private static void replaceChildRows(Connection conn, String strChildTable, String strKey, int intId, String[] arrColumns, List<Object[]> lstRows) throws Exception {
		// Delete then insert replaces the whole set; an empty lstRows leaves the parent with no
		// child rows.
		execute(conn, false, "DELETE FROM " + strChildTable + " WHERE " + strKey + " = ?", intId);
		for (Object[] arrRow : lstRows) {
			// The parent id is put first: for id 5 and row {12} in JETL_L_JOB_GROUP_PROFILE this
			// runs INSERT INTO JETL_L_JOB_GROUP_PROFILE (JOB_GROUP_ID, PROFILE_ID) VALUES (?, ?)
			// with 5 and 12.
			Object[] arrValues = new Object[arrRow.length + 1];
			arrValues[0] = intId;
			System.arraycopy(arrRow, 0, arrValues, 1, arrRow.length);
			// Placeholders follow the row's length, not arrColumns, so each row must carry exactly
			// one value per column, in column order.
			execute(conn, false, "INSERT INTO " + strChildTable + " (" + strKey + ", " + String.join(", ", arrColumns) + ") VALUES (?" + ", ?".repeat(arrRow.length) + ")", arrValues);
		}
	}

	/**
	 * Copies the cleanup's rules into JETL_H_CLEANUP_RULE under the cleanup row's MODIFIED_DATE.
	 */
	private static void copyCleanupRulesToHistory(Connection conn, int intCleanupId) throws Exception {
		String strColumns = "CLEANUP_ID, " + String.join(", ", COLUMNS_CLEANUP_RULE);
		// The subquery stamps every copied rule with the cleanup row's current MODIFIED_DATE, so
		// rules and row share one version key.
		String strModifiedDate = "(SELECT MODIFIED_DATE FROM JETL_T_CLEANUP WHERE CLEANUP_ID = ?)";
		// The id is bound twice, first for the subquery in the select list and then for the WHERE,
		// following the placeholders' order in the text.
		execute(conn, false, "INSERT INTO JETL_H_CLEANUP_RULE (" + strColumns + ", MODIFIED_DATE) SELECT " + strColumns + ", " + strModifiedDate + " FROM JETL_T_CLEANUP_RULE WHERE CLEANUP_ID = ?", intCleanupId, intCleanupId);
	}

	/**
	 * Passwords are kept encrypted in the repository; the editors decrypt them when they load.
	 */
	private static String encrypt(String strPassword) throws Exception {
		// Null stays null; an empty string is passed to encryption as is.
		return strPassword == null ? null : launcherJETL.getEncryptDecrypt().encrypt(strPassword);
	}

	/**
	 * A text column as the editors show it: "" for null.
	 */
	private static String text(String strValue) {
		return strValue == null ? "" : strValue;
	}

	/**
	 * A combo item as the editors build it: the text of the message key that follows the value's
	 * code in arrCodeKeys (code, key, code, key ...), or the value itself.
	 */
	private static JiangComboItem comboItem(String strValue, String... arrCodeKeys) {
		// Null becomes "" first, so a null code matches an empty code in the list or gives the
		// item ("", "").
		String strCode = text(strValue);
		// Codes and message keys are read in pairs: comboItem("S", "N", "20.33", "S", "20.32")
		// takes the text of message 20.32 as key and keeps "S" as value. The list must hold whole
		// pairs.
		for (int intCode = 0; intCode < arrCodeKeys.length; intCode += 2) {
			if (arrCodeKeys[intCode].equals(strCode)) {
				return new JiangComboItem(JiangUtilsV2.messageFormat(arrCodeKeys[intCode + 1]), strCode);
			}
		}
		// An unknown code shows as itself; as combo items compare by key, it then selects only an
		// editor item whose key is that same text.
		return new JiangComboItem(strCode, strCode);
	}

	//Job group: the profiles allowed into a restricted group are its JETL_L_JOB_GROUP_PROFILE rows.
	public int insertJobGroup(String strJobGroupName, String strFlgRestrictedAccess, java.util.List<Object> lstProfiles) throws Exception {
		// Id 0 makes saveJobGroup insert; the new id is returned, 0 when nothing was saved.
		return saveJobGroup(0, strJobGroupName, strFlgRestrictedAccess, lstProfiles);
	}

	/**
	 * The name is written whether blnNameChanged or not; a name another group holds is refused by
	 * the repository (unique SHDESC) and the error shown by the editor.
	 */
	public boolean updateJobGroup(int intJobGroupId, String strJobGroupName, boolean blnNameChanged, String strFlgRestrictedAccess, java.util.List<Object> lstProfiles) throws Exception {
		return saveJobGroup(intJobGroupId, strJobGroupName, strFlgRestrictedAccess, lstProfiles) > 0;
	}

	/**
	 * Shared by insert and update: the profile list is turned into child rows first, then group
	 * row, group history and profile links are saved in one transaction.
	 */
	private int saveJobGroup(int intJobGroupId, String strJobGroupName, String strFlgRestrictedAccess, java.util.List<Object> lstProfiles) throws Exception {
		ArrayList<Object[]> lstRows = new ArrayList<Object[]>();
		for (Object objProfile : lstProfiles) {
			// Each profile item's value must be a numeric PROFILE_ID; anything else throws
			// NumberFormatException before the transaction opens.
			lstRows.add(new Object[] {Integer.parseInt(((JiangComboItem) objProfile).getValue())});
		}
		// Profile links are replaced after the group row and its JETL_H_JOB_GROUP version; no
		// history is kept for the links themselves.
		return saveObject("JETL_R_JOB_GROUP", "JOB_GROUP_ID", intJobGroupId, COLUMNS_JOB_GROUP, (conn, intSavedId) -> replaceChildRows(conn, "JETL_L_JOB_GROUP_PROFILE", "JOB_GROUP_ID", intSavedId, new String[] {"PROFILE_ID"}, lstRows), strJobGroupName, strFlgRestrictedAccess);
	}

	public boolean deleteJobGroup(int intJobGroupId) throws Exception {
		// No history version, and the profile links are removed before the group.
		return deleteObject("JETL_R_JOB_GROUP", "JOB_GROUP_ID", COLUMNS_JOB_GROUP, intJobGroupId, false, "JETL_L_JOB_GROUP_PROFILE");
	}

	//ETL
	public int insertETL(String strETLName, int intSourceConnectionId, int intDestinyConnectionId, String strDSQuery, String strDestinyTable, int intExclusionTypeId, String strDSQueryExclusion, int intThreadAmount, int intCommitSize, String strDestinyColumns, int intEncryptTypeId, String strEncryptColumns) throws Exception {
		// Values in COLUMNS_ETL order; id 0 inserts and returns the generated ETL_ID.
		return saveObject("JETL_T_ETL", "ETL_ID", 0, COLUMNS_ETL, strETLName, intSourceConnectionId, intDestinyConnectionId, strDSQuery, strDestinyTable, intExclusionTypeId, strDSQueryExclusion, intThreadAmount, intCommitSize, strDestinyColumns, intEncryptTypeId, strEncryptColumns);
	}

	public boolean updateETL(int intETLId, String strETLName, int intSourceConnectionId, int intDestinyConnectionId, String strDSQuery, String strDestinyTable, int intExclusionTypeId, String strDSQueryExclusion, int intThreadAmount, int intCommitSize, String strDestinyColumns, int intEncryptTypeId, String strEncryptColumns) throws Exception {
		// True when the row existed and was updated along with its new history version.
		return saveObject("JETL_T_ETL", "ETL_ID", intETLId, COLUMNS_ETL, strETLName, intSourceConnectionId, intDestinyConnectionId, strDSQuery, strDestinyTable, intExclusionTypeId, strDSQueryExclusion, intThreadAmount, intCommitSize, strDestinyColumns, intEncryptTypeId, strEncryptColumns) > 0;
	}

	public boolean deleteETL(int intETLId, boolean blnHistory) throws Exception {
		// With blnHistory the row, stamped with this user, stays in JETL_H_ETL as its last version
		// before the delete.
		return deleteObject("JETL_T_ETL", "ETL_ID", COLUMNS_ETL, intETLId, blnHistory);
	}

	//Loader: intSkipRows is 1 when the file has a header.
	public int insertLoader(String strLoaderName, int intConnectionId, String strFilename, String strFilenameConfig, String strFgCreateTable, int intCommitSize, int intSkipRows, int intExclusionTypeId, String strDSQueryExclusion, String strDestinyTable, String strBackupDirectory, String strFgPurge, String strDirectPath, String strUncompressBeforeLoader, String strCompressBeforeMove, String strErrorDirectory, Integer intMinAmountFile, int intLoaderTypeId, int intListFileConnectionId, int intEncodingId) throws Exception {
		// intMinAmountFile is the only boxed argument, so it is the one loader value a caller can
		// pass as null.
		return saveObject("JETL_T_LOADER", "LOADER_ID", 0, COLUMNS_LOADER, strLoaderName, intConnectionId, strFilename, strFilenameConfig, strFgCreateTable, intCommitSize, intSkipRows, intExclusionTypeId, strDSQueryExclusion, strDestinyTable, strBackupDirectory, strFgPurge, strDirectPath, strUncompressBeforeLoader, strCompressBeforeMove, strErrorDirectory, intMinAmountFile, intLoaderTypeId, intListFileConnectionId, intEncodingId);
	}

	public boolean updateLoader(int intLoaderId, String strLoaderName, int intConnectionId, String strFilename, String strFilenameConfig, String strFgCreateTable, int intCommitSize, int intSkipRows, int intExclusionTypeId, String strDSQueryExclusion, String strDestinyTable, String strBackupDirectory, String strFgPurge, String strDirectPath, String strUncompressBeforeLoader, String strCompressBeforeMove, String strErrorDirectory, Integer intMinAmountFile, int intLoaderTypeId, int intListFileConnectionId, int intEncodingId) throws Exception {
		// Same column order as the insert; the update rewrites every column, so the caller must
		// pass the unchanged values too.
		return saveObject("JETL_T_LOADER", "LOADER_ID", intLoaderId, COLUMNS_LOADER, strLoaderName, intConnectionId, strFilename, strFilenameConfig, strFgCreateTable, intCommitSize, intSkipRows, intExclusionTypeId, strDSQueryExclusion, strDestinyTable, strBackupDirectory, strFgPurge, strDirectPath, strUncompressBeforeLoader, strCompressBeforeMove, strErrorDirectory, intMinAmountFile, intLoaderTypeId, intListFileConnectionId, intEncodingId) > 0;
	}

	public boolean deleteLoader(int intLoaderId, boolean blnHistory) throws Exception {
		// Loaders have no child tables, so only the row itself is deleted.
		return deleteObject("JETL_T_LOADER", "LOADER_ID", COLUMNS_LOADER, intLoaderId, blnHistory);
	}

	//Export: the compression password comes in plain text and is stored encrypted.
	public int insertExport(String strExportName, String strDSQuery, String strFieldDelimiter, String strFgAtv, String strDirectory, String strFilename, String strCompression, String strParameter, int intExportTypeId, String strSQLDirectory, String strBackupSQLDirectory, String strErrorSQLDirectory, String strFilenameCompression, String strFieldQualifier, String strTextQualifier, String strFgHeader, int intEncodingId, String strRowDelimiter, int intSplitFileSizeMB, int intEncryptTypeId, String strEncryptColumns, String strSkipHeaderFieldQualifier, String strSheetName, int intEncryptKeyFileId, String strCompressionPassword) throws Exception {
		// Only the compression password goes through encrypt: null stays null, any other text is
		// stored encrypted.
		return saveObject("JETL_T_EXPORT", "EXPORT_ID", 0, COLUMNS_EXPORT, strExportName, strDSQuery, strFieldDelimiter, strFgAtv, strDirectory, strFilename, strCompression, strParameter, intExportTypeId, strSQLDirectory, strBackupSQLDirectory, strErrorSQLDirectory, strFilenameCompression, strFieldQualifier, strTextQualifier, strFgHeader, intEncodingId, strRowDelimiter, intSplitFileSizeMB, intEncryptTypeId, strEncryptColumns, strSkipHeaderFieldQualifier, strSheetName, intEncryptKeyFileId, encrypt(strCompressionPassword));
	}

	public boolean updateExport(int intExportId, String strExportName, String strDSQuery, String strFieldDelimiter, String strFgAtv, String strDirectory, String strFilename, String strCompression, String strParameter, int intExportTypeId, String strSQLDirectory, String strBackupSQLDirectory, String strErrorSQLDirectory, String strFilenameCompression, String strFieldQualifier, String strTextQualifier, String strFgHeader, int intEncodingId, String strRowDelimiter, int intSplitFileSizeMB, int intEncryptTypeId, String strEncryptColumns, String strSkipHeaderFieldQualifier, String strSheetName, int intEncryptKeyFileId, String strCompressionPassword) throws Exception {
		// The password is encrypted again on every update, so callers pass the plain text each
		// time.
		return saveObject("JETL_T_EXPORT", "EXPORT_ID", intExportId, COLUMNS_EXPORT, strExportName, strDSQuery, strFieldDelimiter, strFgAtv, strDirectory, strFilename, strCompression, strParameter, intExportTypeId, strSQLDirectory, strBackupSQLDirectory, strErrorSQLDirectory, strFilenameCompression, strFieldQualifier, strTextQualifier, strFgHeader, intEncodingId, strRowDelimiter, intSplitFileSizeMB, intEncryptTypeId, strEncryptColumns, strSkipHeaderFieldQualifier, strSheetName, intEncryptKeyFileId, encrypt(strCompressionPassword)) > 0;
	}

	public boolean deleteExport(int intExportId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_EXPORT", "EXPORT_ID", COLUMNS_EXPORT, intExportId, blnHistory);
	}

	//Export type: a row of JETL_R_EXPORT_TYPE, offered by the export editor.
	public int insertExportType(String strExportTypeName, String strDSQuery, int intConnectionId) throws Exception {
		// copyToHistory's rename makes JETL_H_EXPORT_TYPE the history table of JETL_R_EXPORT_TYPE.
		return saveObject("JETL_R_EXPORT_TYPE", "EXPORT_TYPE_ID", 0, COLUMNS_EXPORT_TYPE, strExportTypeName, strDSQuery, intConnectionId);
	}

	public boolean updateExportType(int intExportTypeId, String strExportTypeName, String strDSQuery, int intConnectionId) throws Exception {
		return saveObject("JETL_R_EXPORT_TYPE", "EXPORT_TYPE_ID", intExportTypeId, COLUMNS_EXPORT_TYPE, strExportTypeName, strDSQuery, intConnectionId) > 0;
	}

	public boolean deleteExportType(int intExportTypeId) throws Exception {
		// Deleted without a history version.
		return deleteObject("JETL_R_EXPORT_TYPE", "EXPORT_TYPE_ID", COLUMNS_EXPORT_TYPE, intExportTypeId, false);
	}

	//Transmission: both zip passwords come in plain text and are stored encrypted.
	public int insertTransmission(String strTransmissionName, String strDescription, String strFilename, String strInputOutput, int intConnectionTypeId, String strSourceDirectory, String strDestinyDirectory, String strParameter, int intMinAmountFile, String strBackupDirectory, String strTransmissionMethod, String strFgAtv, int intExportTypeId, String strFgPurge, int intSourceConnectionId, int intDestinyConnectionId, String strUncompressAfterTransmission, String strCompressBeforeTransmission, String strFgUseTempFile, String strFgCreateFolder, String strFgKeepSourceModifiedDate, int intEncryptTypeId, int intPrivateKeyEncryptFileId, int intPublicKeyEncryptFileId, String strUncompressPasswordAfterTransmission, String strCompressPasswordBeforeTransmission) throws Exception {
		// The two zip passwords are encrypted separately; all other values are stored as given.
		return saveObject("JETL_T_TRANSMISSION", "TRANSMISSION_ID", 0, COLUMNS_TRANSMISSION, strTransmissionName, strDescription, strFilename, strInputOutput, intConnectionTypeId, strSourceDirectory, strDestinyDirectory, strParameter, intMinAmountFile, strBackupDirectory, strTransmissionMethod, strFgAtv, intExportTypeId, strFgPurge, intSourceConnectionId, intDestinyConnectionId, strUncompressAfterTransmission, strCompressBeforeTransmission, strFgUseTempFile, strFgCreateFolder, strFgKeepSourceModifiedDate, intEncryptTypeId, intPrivateKeyEncryptFileId, intPublicKeyEncryptFileId, encrypt(strUncompressPasswordAfterTransmission), encrypt(strCompressPasswordBeforeTransmission));
	}

	public boolean updateTransmission(int intTransmissionId, String strTransmissionName, String strDescription, String strFilename, String strInputOutput, int intConnectionTypeId, String strSourceDirectory, String strDestinyDirectory, String strParameter, int intMinAmountFile, String strBackupDirectory, String strTransmissionMethod, String strFgAtv, int intExportTypeId, String strFgPurge, int intSourceConnectionId, int intDestinyConnectionId, String strUncompressAfterTransmission, String strCompressBeforeTransmission, String strFgUseTempFile, String strFgCreateFolder, String strFgKeepSourceModifiedDate, int intEncryptTypeId, int intPrivateKeyEncryptFileId, int intPublicKeyEncryptFileId, String strUncompressPasswordAfterTransmission, String strCompressPasswordBeforeTransmission) throws Exception {
		return saveObject("JETL_T_TRANSMISSION", "TRANSMISSION_ID", intTransmissionId, COLUMNS_TRANSMISSION, strTransmissionName, strDescription, strFilename, strInputOutput, intConnectionTypeId, strSourceDirectory, strDestinyDirectory, strParameter, intMinAmountFile, strBackupDirectory, strTransmissionMethod, strFgAtv, intExportTypeId, strFgPurge, intSourceConnectionId, intDestinyConnectionId, strUncompressAfterTransmission, strCompressBeforeTransmission, strFgUseTempFile, strFgCreateFolder, strFgKeepSourceModifiedDate, intEncryptTypeId, intPrivateKeyEncryptFileId, intPublicKeyEncryptFileId, encrypt(strUncompressPasswordAfterTransmission), encrypt(strCompressPasswordBeforeTransmission)) > 0;
	}

	public boolean deleteTransmission(int intTransmissionId, boolean blnHistory) throws Exception {
		// With blnHistory the stamped row is kept in JETL_H_TRANSMISSION first.
		return deleteObject("JETL_T_TRANSMISSION", "TRANSMISSION_ID", COLUMNS_TRANSMISSION, intTransmissionId, blnHistory);
	}

	//OS command
	public int insertOSCommand(String strOSCommandName, int intOSCommandTypeId, int intSourceConnectionId, String strSourceObject, int intDestinyConnectionId, String strDestinyObject) throws Exception {
		// Connections are stored as ids in SOURCE_CONNECTION_ID and DESTINY_CONNECTION_ID, in
		// COLUMNS_OS_COMMAND order.
		return saveObject("JETL_T_OS_COMMAND", "OS_COMMAND_ID", 0, COLUMNS_OS_COMMAND, strOSCommandName, intOSCommandTypeId, intSourceConnectionId, strSourceObject, intDestinyConnectionId, strDestinyObject);
	}

	public boolean updateOSCommand(int intOSCommandId, String strOSCommandName, int intOSCommandTypeId, int intSourceConnectionId, String strSourceObject, int intDestinyConnectionId, String strDestinyObject) throws Exception {
		return saveObject("JETL_T_OS_COMMAND", "OS_COMMAND_ID", intOSCommandId, COLUMNS_OS_COMMAND, strOSCommandName, intOSCommandTypeId, intSourceConnectionId, strSourceObject, intDestinyConnectionId, strDestinyObject) > 0;
	}

	public boolean deleteOSCommand(int intOSCommandId, boolean blnHistory) throws Exception {
		// The history choice is the caller's, as for the other job objects.
		return deleteObject("JETL_T_OS_COMMAND", "OS_COMMAND_ID", COLUMNS_OS_COMMAND, intOSCommandId, blnHistory);
	}

	//Cleanup: its rules are the rows of the editor's table (combo items, texts and day counts in the
	//order of COLUMNS_CLEANUP_RULE after RULE_ORDER), kept in JETL_T_CLEANUP_RULE in that order.
	public int insertCleanup(String strCleanupName, Vector<Object> vctRules) throws Exception {
		// Id 0 makes saveCleanup insert the cleanup and its rules.
		return saveCleanup(0, strCleanupName, vctRules);
	}

	public boolean updateCleanup(int intCleanupId, String strCleanupName, Vector<Object> vctRules) throws Exception {
		return saveCleanup(intCleanupId, strCleanupName, vctRules) > 0;
	}

	/**
	 * Converts the editor rows, then saves the cleanup row with its rules and their history in one
	 * transaction.
	 */
	private int saveCleanup(int intCleanupId, String strCleanupName, Vector<Object> vctRules) throws Exception {
		ArrayList<Object[]> lstRows = new ArrayList<Object[]>();
		for (Object objRule : vctRules) {
			ArrayList<Object> lstRule = new ArrayList<Object>();
			// RULE_ORDER is the 1-based position in the editor table: the first rule gets 1, the
			// second 2, which getCleanupRules' ORDER BY follows.
			lstRule.add(lstRows.size() + 1);
			for (Object objValue : (Vector<?>) objRule) {
				// Combo items become their value (a code or a connection id as text); other cells
				// pass through. Each editor row must hold exactly eleven cells so the row fits
				// COLUMNS_CLEANUP_RULE.
				lstRule.add(objValue instanceof JiangComboItem ? ((JiangComboItem) objValue).getValue() : objValue);
			}
			lstRows.add(lstRule.toArray());
		}
		return saveObject("JETL_T_CLEANUP", "CLEANUP_ID", intCleanupId, COLUMNS_CLEANUP, (conn, intSavedId) -> {
			// Rules are replaced first and copied to history afterwards, so the history gets the
			// rules just saved under the cleanup's new MODIFIED_DATE.
			replaceChildRows(conn, "JETL_T_CLEANUP_RULE", "CLEANUP_ID", intSavedId, COLUMNS_CLEANUP_RULE, lstRows);
			copyCleanupRulesToHistory(conn, intSavedId);
		}, strCleanupName);
	}

	public boolean deleteCleanup(int intCleanupId, boolean blnHistory) throws Exception {
		// With blnHistory the rules are copied to JETL_H_CLEANUP_RULE after the stamp and before
		// JETL_T_CLEANUP_RULE is emptied.
		return deleteObject("JETL_T_CLEANUP", "CLEANUP_ID", COLUMNS_CLEANUP, intCleanupId, blnHistory, JiangUtils::copyCleanupRulesToHistory, "JETL_T_CLEANUP_RULE");
	}

	/**
	 * The rules of a cleanup (its version of tstModifiedDate when blnHistory), each as the editor's
	 * table row: combo items equal to the editor's combo items, texts and day counts.
	 */
	public Vector<java.util.LinkedHashMap<String, Object>> getCleanupRules(int intCleanupId, HashMap<String, String> _mapConnection, String _strHomeDir, boolean blnHistory, java.sql.Timestamp tstModifiedDate) throws Exception {
		Vector<java.util.LinkedHashMap<String, Object>> vctRules = new Vector<java.util.LinkedHashMap<String, Object>>();
		// blnHistory picks JETL_H_CLEANUP_RULE and adds an exact MODIFIED_DATE match; the left
		// joins keep rules whose connection no longer exists, with a null name.
		String strSQL = "SELECT A.*, S.CONNECTION_NAME SOURCE_CONNECTION_NAME, D.CONNECTION_NAME DESTINY_CONNECTION_NAME FROM " + (blnHistory ? "JETL_H_CLEANUP_RULE" : "JETL_T_CLEANUP_RULE")
				+ " A LEFT OUTER JOIN JETL_T_CONNECTION S ON A.SOURCE_CONNECTION_ID = S.CONNECTION_ID LEFT OUTER JOIN JETL_T_CONNECTION D ON A.DESTINY_CONNECTION_ID = D.CONNECTION_ID WHERE A.CLEANUP_ID = ?"
				+ (blnHistory ? " AND A.MODIFIED_DATE = ?" : "") + " ORDER BY A.RULE_ORDER";
		// Uses the map and home folder passed in, not this instance's, so another repository's
		// rules can be read.
		try (Connection conn = getConnection(0, _mapConnection, _strHomeDir, Integer.MIN_VALUE); PreparedStatement pstmt = conn.prepareStatement(strSQL)) {
			pstmt.setInt(1, intCleanupId);
			if (blnHistory) {
				// The timestamp must equal the stored MODIFIED_DATE exactly, such as the
				// whole-second value rebuilt from getModificationHistory's millis.
				pstmt.setTimestamp(2, tstModifiedDate);
			}
			try (ResultSet rsRule = pstmt.executeQuery()) {
				while (rsRule.next()) {
					java.util.LinkedHashMap<String, Object> mapRule = new java.util.LinkedHashMap<String, Object>();
					// Codes become the editor's combo items so selection by key finds them:
					// ARQUIVO and TABELA take their message texts, any other code shows as itself.
					mapRule.put("CLEANUP_TYPE", comboItem(rsRule.getString("CLEANUP_TYPE"), "ARQUIVO", "29.20", "TABELA", "29.21"));
					mapRule.put("FILENAME", text(rsRule.getString("FILENAME")));
					// getInt returns 0 for a SQL NULL, so a rule without a source connection
					// yields the item ("", "0").
					mapRule.put("SOURCE_CONNECTION_ID", new JiangComboItem(text(rsRule.getString("SOURCE_CONNECTION_NAME")), String.valueOf(rsRule.getInt("SOURCE_CONNECTION_ID"))));
					mapRule.put("SOURCE_DIRECTORY", text(rsRule.getString("SOURCE_DIRECTORY")));
					mapRule.put("DESTINY_CONNECTION_ID", new JiangComboItem(text(rsRule.getString("DESTINY_CONNECTION_NAME")), String.valueOf(rsRule.getInt("DESTINY_CONNECTION_ID"))));
					mapRule.put("DESTINY_DIRECTORY", text(rsRule.getString("DESTINY_DIRECTORY")));
					// No code list here: the compression code shows as itself.
					mapRule.put("COMPRESSION", comboItem(rsRule.getString("COMPRESSION")));
					// Day counts are Integers; NULL reads as 0.
					mapRule.put("BACKUP_DAYS", rsRule.getInt("BACKUP_DAYS"));
					mapRule.put("PURGE_DAYS", rsRule.getInt("PURGE_DAYS"));
					mapRule.put("FG_MODIFIED_DATE", comboItem(rsRule.getString("FG_MODIFIED_DATE"), "N", "20.33", "S", "20.32"));
					// Only N has a message here; S and any other code show as their own text.
					mapRule.put("MONTHLY_FOLDER", comboItem(rsRule.getString("MONTHLY_FOLDER"), "N", "20.33"));
					vctRules.add(mapRule);
				}
			}
		}
		return vctRules;
	}

	//Deploy
	public int insertDeploy(String strDeployName, int intDeployTypeId, int intConnectionId, String strArtifacts, String strDeployLabel, String strSkipError) throws Exception {
		// Deploy values in COLUMNS_DEPLOY order; id 0 inserts and returns the new DEPLOY_ID.
		return saveObject("JETL_T_DEPLOY", "DEPLOY_ID", 0, COLUMNS_DEPLOY, strDeployName, intDeployTypeId, intConnectionId, strArtifacts, strDeployLabel, strSkipError);
	}

	public boolean updateDeploy(int intDeployId, String strDeployName, int intDeployTypeId, int intConnectionId, String strArtifacts, String strDeployLabel, String strSkipError) throws Exception {
		return saveObject("JETL_T_DEPLOY", "DEPLOY_ID", intDeployId, COLUMNS_DEPLOY, strDeployName, intDeployTypeId, intConnectionId, strArtifacts, strDeployLabel, strSkipError) > 0;
	}

	public boolean deleteDeploy(int intDeployId, boolean blnHistory) throws Exception {
		// With blnHistory the stamped row stays in JETL_H_DEPLOY.
		return deleteObject("JETL_T_DEPLOY", "DEPLOY_ID", COLUMNS_DEPLOY, intDeployId, blnHistory);
	}

	//Spark
	public int insertSpark(String strSparkName, int intConnectionId, String strSparkMaster, String strSparkDeployMode, String strSparkQueueName, String strSparkExecutorMemory, String strSparkExecutorCores, String strSparkTotalExecutorCores, String strSparkPrincipal, String strSparkKeytab, String strSparkClass, String strSparkConf, String strSparkJars, String strSparkPyFiles, String strSparkApplicationJarPython, String strSparkApplicationArguments, String strDSScript, String strSparkVersion) throws Exception {
		// Every Spark setting is stored as text, including cores and memory; only the connection
		// id is an integer.
		return saveObject("JETL_T_SPARK", "SPARK_ID", 0, COLUMNS_SPARK, strSparkName, intConnectionId, strSparkMaster, strSparkDeployMode, strSparkQueueName, strSparkExecutorMemory, strSparkExecutorCores, strSparkTotalExecutorCores, strSparkPrincipal, strSparkKeytab, strSparkClass, strSparkConf, strSparkJars, strSparkPyFiles, strSparkApplicationJarPython, strSparkApplicationArguments, strDSScript, strSparkVersion);
	}

	public boolean updateSpark(int intSparkId, String strSparkName, int intConnectionId, String strSparkMaster, String strSparkDeployMode, String strSparkQueueName, String strSparkExecutorMemory, String strSparkExecutorCores, String strSparkTotalExecutorCores, String strSparkPrincipal, String strSparkKeytab, String strSparkClass, String strSparkConf, String strSparkJars, String strSparkPyFiles, String strSparkApplicationJarPython, String strSparkApplicationArguments, String strDSScript, String strSparkVersion) throws Exception {
		return saveObject("JETL_T_SPARK", "SPARK_ID", intSparkId, COLUMNS_SPARK, strSparkName, intConnectionId, strSparkMaster, strSparkDeployMode, strSparkQueueName, strSparkExecutorMemory, strSparkExecutorCores, strSparkTotalExecutorCores, strSparkPrincipal, strSparkKeytab, strSparkClass, strSparkConf, strSparkJars, strSparkPyFiles, strSparkApplicationJarPython, strSparkApplicationArguments, strDSScript, strSparkVersion) > 0;
	}

	public boolean deleteSpark(int intSparkId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_SPARK", "SPARK_ID", COLUMNS_SPARK, intSparkId, blnHistory);
	}

	//Sqoop
	public int insertSqoop(String strSqoopName, int intDestinyConnectionId, int intSourceConnectionId, String strSecurityCredentialPath, String strPasswordAlias, String strDSQuery, int intSqoopCompressionCodecId, int intSqoopTypeFileId, String strDestinyDatabase, String strDestinyTable, String strSplitColumn, String strFlgDeleteTargetDir, String strTargetDir, String strReplaceNullString, String strReplaceNullNonString, String strFlgSqoopAppend, String strDSBoundaryQuery, String strSqoopOtherParameters, String strSqoopColumns, String strFlgPartitionedTable, String strDestinyColumnPartition, String strStageColumnPartition, String strHiveCustomSQL, String strFlgInvalidateMetadata, String strFlgImpalaUseKerberos, String strImpalaServer, String strImpalaCustomSQL, int intThreadAmount, String strFlgVerbose, String strMapReduceQueueName, String strSqoopJVMOtherParameters) throws Exception {
		// Thirty-one values in COLUMNS_SQOOP order; the destination connection comes before the
		// source here, unlike the ETL editor.
		return saveObject("JETL_T_SQOOP", "SQOOP_ID", 0, COLUMNS_SQOOP, strSqoopName, intDestinyConnectionId, intSourceConnectionId, strSecurityCredentialPath, strPasswordAlias, strDSQuery, intSqoopCompressionCodecId, intSqoopTypeFileId, strDestinyDatabase, strDestinyTable, strSplitColumn, strFlgDeleteTargetDir, strTargetDir, strReplaceNullString, strReplaceNullNonString, strFlgSqoopAppend, strDSBoundaryQuery, strSqoopOtherParameters, strSqoopColumns, strFlgPartitionedTable, strDestinyColumnPartition, strStageColumnPartition, strHiveCustomSQL, strFlgInvalidateMetadata, strFlgImpalaUseKerberos, strImpalaServer, strImpalaCustomSQL, intThreadAmount, strFlgVerbose, strMapReduceQueueName, strSqoopJVMOtherParameters);
	}

	public boolean updateSqoop(int intSqoopId, String strSqoopName, int intDestinyConnectionId, int intSourceConnectionId, String strSecurityCredentialPath, String strPasswordAlias, String strDSQuery, int intSqoopCompressionCodecId, int intSqoopTypeFileId, String strDestinyDatabase, String strDestinyTable, String strSplitColumn, String strFlgDeleteTargetDir, String strTargetDir, String strReplaceNullString, String strReplaceNullNonString, String strFlgSqoopAppend, String strDSBoundaryQuery, String strSqoopOtherParameters, String strSqoopColumns, String strFlgPartitionedTable, String strDestinyColumnPartition, String strStageColumnPartition, String strHiveCustomSQL, String strFlgInvalidateMetadata, String strFlgImpalaUseKerberos, String strImpalaServer, String strImpalaCustomSQL, int intThreadAmount, String strFlgVerbose, String strMapReduceQueueName, String strSqoopJVMOtherParameters) throws Exception {
		return saveObject("JETL_T_SQOOP", "SQOOP_ID", intSqoopId, COLUMNS_SQOOP, strSqoopName, intDestinyConnectionId, intSourceConnectionId, strSecurityCredentialPath, strPasswordAlias, strDSQuery, intSqoopCompressionCodecId, intSqoopTypeFileId, strDestinyDatabase, strDestinyTable, strSplitColumn, strFlgDeleteTargetDir, strTargetDir, strReplaceNullString, strReplaceNullNonString, strFlgSqoopAppend, strDSBoundaryQuery, strSqoopOtherParameters, strSqoopColumns, strFlgPartitionedTable, strDestinyColumnPartition, strStageColumnPartition, strHiveCustomSQL, strFlgInvalidateMetadata, strFlgImpalaUseKerberos, strImpalaServer, strImpalaCustomSQL, intThreadAmount, strFlgVerbose, strMapReduceQueueName, strSqoopJVMOtherParameters) > 0;
	}

	public boolean deleteSqoop(int intSqoopId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_SQOOP", "SQOOP_ID", COLUMNS_SQOOP, intSqoopId, blnHistory);
	}

	//Tableau
	public int insertTableau(String strTableauName, int intTableauTypeId, String strProjectName, String strObjectName, int intConnectionId, String strDirectory, String strFilename, String strObjectFilter, String strParentProjectName, String strPageLayout, String strPageSize) throws Exception {
		// Tableau values in COLUMNS_TABLEAU order; id 0 inserts and returns the new id.
		return saveObject("JETL_T_TABLEAU", "TABLEAU_ID", 0, COLUMNS_TABLEAU, strTableauName, intTableauTypeId, strProjectName, strObjectName, intConnectionId, strDirectory, strFilename, strObjectFilter, strParentProjectName, strPageLayout, strPageSize);
	}

	public boolean updateTableau(int intTableauId, String strTableauName, int intTableauTypeId, String strProjectName, String strObjectName, int intConnectionId, String strDirectory, String strFilename, String strObjectFilter, String strParentProjectName, String strPageLayout, String strPageSize) throws Exception {
		return saveObject("JETL_T_TABLEAU", "TABLEAU_ID", intTableauId, COLUMNS_TABLEAU, strTableauName, intTableauTypeId, strProjectName, strObjectName, intConnectionId, strDirectory, strFilename, strObjectFilter, strParentProjectName, strPageLayout, strPageSize) > 0;
	}

	public boolean deleteTableau(int intTableauId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_TABLEAU", "TABLEAU_ID", COLUMNS_TABLEAU, intTableauId, blnHistory);
	}

	//Google Analytics
	public int insertGoogleAnalytics(String strGoogleAnalyticsName, int intConnectionId, String strIds, String strStartDate, String strEndDate, String strMetrics, String strDimensions, String strSort, String strFilters, String strSegments, String strSamplingLevel, String strIncludeEmptyRows, int intStartIndex, int intMaxResults, String strResultsType, String strResultsDestiny, int intDestinyConnectionId, int intExclusionTypeId, String strDSQueryExclusion) throws Exception {
		// Dates are stored as the editor's text, not as SQL dates.
		return saveObject("JETL_T_GOOGLE_ANALYTICS", "GOOGLE_ANALYTICS_ID", 0, COLUMNS_GOOGLE_ANALYTICS, strGoogleAnalyticsName, intConnectionId, strIds, strStartDate, strEndDate, strMetrics, strDimensions, strSort, strFilters, strSegments, strSamplingLevel, strIncludeEmptyRows, intStartIndex, intMaxResults, strResultsType, strResultsDestiny, intDestinyConnectionId, intExclusionTypeId, strDSQueryExclusion);
	}

	public boolean updateGoogleAnalytics(int intGoogleAnalyticsId, String strGoogleAnalyticsName, int intConnectionId, String strIds, String strStartDate, String strEndDate, String strMetrics, String strDimensions, String strSort, String strFilters, String strSegments, String strSamplingLevel, String strIncludeEmptyRows, int intStartIndex, int intMaxResults, String strResultsType, String strResultsDestiny, int intDestinyConnectionId, int intExclusionTypeId, String strDSQueryExclusion) throws Exception {
		return saveObject("JETL_T_GOOGLE_ANALYTICS", "GOOGLE_ANALYTICS_ID", intGoogleAnalyticsId, COLUMNS_GOOGLE_ANALYTICS, strGoogleAnalyticsName, intConnectionId, strIds, strStartDate, strEndDate, strMetrics, strDimensions, strSort, strFilters, strSegments, strSamplingLevel, strIncludeEmptyRows, intStartIndex, intMaxResults, strResultsType, strResultsDestiny, intDestinyConnectionId, intExclusionTypeId, strDSQueryExclusion) > 0;
	}

	public boolean deleteGoogleAnalytics(int intGoogleAnalyticsId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_GOOGLE_ANALYTICS", "GOOGLE_ANALYTICS_ID", COLUMNS_GOOGLE_ANALYTICS, intGoogleAnalyticsId, blnHistory);
	}

	//SharePoint
	public int insertSharePoint(String strSharePointName, int intSharePointTypeId, int intConnectionId, String strListName, String strColumns, String strResultsType, String strResultsDestiny, int intDestinyConnectionId, int intExclusionTypeId, String strDSQueryExclusion, String strViewName, int intEncodingId, String strFilter, String strFlgIncludeAttachmentsLinks) throws Exception {
		// Results type and destiny are text; the destiny connection is an id.
		return saveObject("JETL_T_SHAREPOINT", "SHAREPOINT_ID", 0, COLUMNS_SHAREPOINT, strSharePointName, intSharePointTypeId, intConnectionId, strListName, strColumns, strResultsType, strResultsDestiny, intDestinyConnectionId, intExclusionTypeId, strDSQueryExclusion, strViewName, intEncodingId, strFilter, strFlgIncludeAttachmentsLinks);
	}

	public boolean updateSharePoint(int intSharePointId, String strSharePointName, int intSharePointTypeId, int intConnectionId, String strListName, String strColumns, String strResultsType, String strResultsDestiny, int intDestinyConnectionId, int intExclusionTypeId, String strDSQueryExclusion, String strViewName, int intEncodingId, String strFilter, String strFlgIncludeAttachmentsLinks) throws Exception {
		return saveObject("JETL_T_SHAREPOINT", "SHAREPOINT_ID", intSharePointId, COLUMNS_SHAREPOINT, strSharePointName, intSharePointTypeId, intConnectionId, strListName, strColumns, strResultsType, strResultsDestiny, intDestinyConnectionId, intExclusionTypeId, strDSQueryExclusion, strViewName, intEncodingId, strFilter, strFlgIncludeAttachmentsLinks) > 0;
	}

	public boolean deleteSharePoint(int intSharePointId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_SHAREPOINT", "SHAREPOINT_ID", COLUMNS_SHAREPOINT, intSharePointId, blnHistory);
	}

	//Twitter: strResultType is the search's (mixed/popular/recent), strResultsType where the results go.
	public int insertTwitter(String strTwitterName, int intConnectionId, String strSearchText, String strStartDate, String strEndDate, String strResultType, String strLanguage, String strGeoLocation, String strResultsType, String strResultsDestiny, int intDestinyConnectionId, int intExclusionTypeId, String strDSQueryExclusion) throws Exception {
		// Values in COLUMNS_TWITTER order, where RESULT_TYPE and RESULTS_TYPE are two different
		// columns.
		return saveObject("JETL_T_TWITTER", "TWITTER_ID", 0, COLUMNS_TWITTER, strTwitterName, intConnectionId, strSearchText, strStartDate, strEndDate, strResultType, strLanguage, strGeoLocation, strResultsType, strResultsDestiny, intDestinyConnectionId, intExclusionTypeId, strDSQueryExclusion);
	}

	public boolean updateTwitter(int intTwitterId, String strTwitterName, int intConnectionId, String strSearchText, String strStartDate, String strEndDate, String strResultType, String strLanguage, String strGeoLocation, String strResultsType, String strResultsDestiny, int intDestinyConnectionId, int intExclusionTypeId, String strDSQueryExclusion) throws Exception {
		return saveObject("JETL_T_TWITTER", "TWITTER_ID", intTwitterId, COLUMNS_TWITTER, strTwitterName, intConnectionId, strSearchText, strStartDate, strEndDate, strResultType, strLanguage, strGeoLocation, strResultsType, strResultsDestiny, intDestinyConnectionId, intExclusionTypeId, strDSQueryExclusion) > 0;
	}

	public boolean deleteTwitter(int intTwitterId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_TWITTER", "TWITTER_ID", COLUMNS_TWITTER, intTwitterId, blnHistory);
	}

	//Mail
	public int insertMail(String strMailName, String strMessage, int intMailTypeId, String strFgAtv, String strSubject, String strSender, String strRecipient, String strSendEmptyMail, String strAttachment, int intMailTemplateId, String strMailCC, String strMailBCC, String strEmbeddedImage, String strSendReceive, String strMailFolder, String strSentDate, int intConnectionId) throws Exception {
		// Seventeen values in COLUMNS_MAIL order; the template is referenced by id.
		return saveObject("JETL_T_MAIL", "MAIL_ID", 0, COLUMNS_MAIL, strMailName, strMessage, intMailTypeId, strFgAtv, strSubject, strSender, strRecipient, strSendEmptyMail, strAttachment, intMailTemplateId, strMailCC, strMailBCC, strEmbeddedImage, strSendReceive, strMailFolder, strSentDate, intConnectionId);
	}

	public boolean updateMail(int intMailId, String strMailName, String strMessage, int intMailTypeId, String strFgAtv, String strSubject, String strSender, String strRecipient, String strSendEmptyMail, String strAttachment, int intMailTemplateId, String strMailCC, String strMailBCC, String strEmbeddedImage, String strSendReceive, String strMailFolder, String strSentDate, int intConnectionId) throws Exception {
		return saveObject("JETL_T_MAIL", "MAIL_ID", intMailId, COLUMNS_MAIL, strMailName, strMessage, intMailTypeId, strFgAtv, strSubject, strSender, strRecipient, strSendEmptyMail, strAttachment, intMailTemplateId, strMailCC, strMailBCC, strEmbeddedImage, strSendReceive, strMailFolder, strSentDate, intConnectionId) > 0;
	}

	public boolean deleteMail(int intMailId, boolean blnHistory) throws Exception {
		// With blnHistory the stamped mail row stays in JETL_H_MAIL.
		return deleteObject("JETL_T_MAIL", "MAIL_ID", COLUMNS_MAIL, intMailId, blnHistory);
	}

	//Mail template
	public int insertMailTemplate(String strMailTemplateName, String strHTMLContent, String strDescription) throws Exception {
		// Templates keep their name in SHDESC, which is also the name column MONITOR_OBJECT_TYPES
		// reads.
		return saveObject("JETL_T_MAIL_TEMPLATE", "MAIL_TEMPLATE_ID", 0, COLUMNS_MAIL_TEMPLATE, strMailTemplateName, strHTMLContent, strDescription);
	}

	public boolean updateMailTemplate(int intMailTemplateId, String strMailTemplateName, String strHTMLContent, String strDescription) throws Exception {
		return saveObject("JETL_T_MAIL_TEMPLATE", "MAIL_TEMPLATE_ID", intMailTemplateId, COLUMNS_MAIL_TEMPLATE, strMailTemplateName, strHTMLContent, strDescription) > 0;
	}

	public boolean deleteMailTemplate(int intMailTemplateId) throws Exception {
		// Deleted without a history version.
		return deleteObject("JETL_T_MAIL_TEMPLATE", "MAIL_TEMPLATE_ID", COLUMNS_MAIL_TEMPLATE, intMailTemplateId, false);
	}

	//SMS
	public int insertSMS(String strSMSName, String strMessage, int intSMSTypeId, String strFgAtv, String strRecipient) throws Exception {
		// SMS values in COLUMNS_SMS order.
		return saveObject("JETL_T_SMS", "SMS_ID", 0, COLUMNS_SMS, strSMSName, strMessage, intSMSTypeId, strFgAtv, strRecipient);
	}

	public boolean updateSMS(int intSMSId, String strSMSName, String strMessage, int intSMSTypeId, String strFgAtv, String strRecipient) throws Exception {
		return saveObject("JETL_T_SMS", "SMS_ID", intSMSId, COLUMNS_SMS, strSMSName, strMessage, intSMSTypeId, strFgAtv, strRecipient) > 0;
	}

	public boolean deleteSMS(int intSMSId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_SMS", "SMS_ID", COLUMNS_SMS, intSMSId, blnHistory);
	}

	// ---- WhatsApp, MS Teams, REST API, web service, browser, tag and alert editors ----

	/*
	 * The columns each editor writes, in the order of its insertX/updateX arguments.
	 */
	private static final String[] COLUMNS_WHATSAPP = {"WHATSAPP_NAME", "MESSAGE", "FG_ATV", "ATTACHMENT", "RECIPIENT", "CONNECTION_ID", "WHATSAPP_TYPE_ID", "WHATSAPP_NUMBER_GROUP_CREATOR"};
	private static final String[] COLUMNS_MSTEAMS = {"MSTEAMS_NAME", "MESSAGE", "FG_ATV", "ATTACHMENT", "RECIPIENT", "CONNECTION_ID", "MSTEAMS_TYPE_ID", "MSTEAMS_IMPORTANCE"};
	private static final String[] COLUMNS_REST_API = {"REST_API_NAME", "CONNECTION_ID", "REQUEST_TYPE", "REQUEST_ENDPOINT", "REQUEST_HEADER", "PATH_PARAMS", "QUERY_PARAMS", "BODY_PARAMS", "DESTINY_DIRECTORY", "FILENAME"};
	private static final String[] COLUMNS_WEBSERVICE = {"WEBSERVICE_NAME", "INITIAL_WSDL", "OPERATION_NAME", "OPERATION_CONTENT", "DESTINY_DIRECTORY", "FILENAME", "CONNECTION_ID"};
	private static final String[] COLUMNS_BROWSER = {"BROWSER_NAME", "CONNECTION_ID", "BROWSER_PREFERENCES", "BROWSER_PATH", "BROWSER_ARGUMENTS", "BROWSER_URL_BASE", "BROWSER_COMMANDS", "UNCOMPRESS_AFTER_TRANSMISSION"};
	private static final String[] COLUMNS_TAG = {"TAG_NAME", "TAG_TYPE_ID", "VALUE", "FG_ATV", "CONNECTION_ID"};
	private static final String[] COLUMNS_ALERT = {"ALERT_NAME", "COMMAND_SUCCESS", "COMMAND_FAIL", "ALERT_TYPE_ID", "CONNECTION_ID", "FG_ATV", "RESEND_FAIL_AMOUNT", "LAST_MINUTES"};
	private static final String[] COLUMNS_ALERT_GROUP = {"SHDESC"};

	//WhatsApp: RECIPIENT is the number (USER) or the group name (GROUP).
	public int insertWhatsApp(String strWhatsAppName, String strMessage, String strFgAtv, String strAttachment, String strRecipient, int intConnectionId, int intWhatsAppTypeId, String strWhatsAppNumberGroupCreator) throws Exception {
		// Values in COLUMNS_WHATSAPP order; the group creator number is stored as text.
		return saveObject("JETL_T_WHATSAPP", "WHATSAPP_ID", 0, COLUMNS_WHATSAPP, strWhatsAppName, strMessage, strFgAtv, strAttachment, strRecipient, intConnectionId, intWhatsAppTypeId, strWhatsAppNumberGroupCreator);
	}

	public boolean updateWhatsApp(int intWhatsAppId, String strWhatsAppName, String strMessage, String strFgAtv, String strAttachment, String strRecipient, int intConnectionId, int intWhatsAppTypeId, String strWhatsAppNumberGroupCreator) throws Exception {
		return saveObject("JETL_T_WHATSAPP", "WHATSAPP_ID", intWhatsAppId, COLUMNS_WHATSAPP, strWhatsAppName, strMessage, strFgAtv, strAttachment, strRecipient, intConnectionId, intWhatsAppTypeId, strWhatsAppNumberGroupCreator) > 0;
	}

	public boolean deleteWhatsApp(int intWhatsAppId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_WHATSAPP", "WHATSAPP_ID", COLUMNS_WHATSAPP, intWhatsAppId, blnHistory);
	}

	//MS Teams: RECIPIENT is the user, or "<group name>||JETL||<chat id>" for a group.
	public int insertMSTeams(String strMSTeamsName, String strMessage, String strFgAtv, String strAttachment, String strRecipient, int intConnectionId, int intMSTeamsTypeId, String strMSTeamsImportance) throws Exception {
		// Values in COLUMNS_MSTEAMS order; importance is stored as text.
		return saveObject("JETL_T_MSTEAMS", "MSTEAMS_ID", 0, COLUMNS_MSTEAMS, strMSTeamsName, strMessage, strFgAtv, strAttachment, strRecipient, intConnectionId, intMSTeamsTypeId, strMSTeamsImportance);
	}

	public boolean updateMSTeams(int intMSTeamsId, String strMSTeamsName, String strMessage, String strFgAtv, String strAttachment, String strRecipient, int intConnectionId, int intMSTeamsTypeId, String strMSTeamsImportance) throws Exception {
		return saveObject("JETL_T_MSTEAMS", "MSTEAMS_ID", intMSTeamsId, COLUMNS_MSTEAMS, strMSTeamsName, strMessage, strFgAtv, strAttachment, strRecipient, intConnectionId, intMSTeamsTypeId, strMSTeamsImportance) > 0;
	}

	public boolean deleteMSTeams(int intMSTeamsId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_MSTEAMS", "MSTEAMS_ID", COLUMNS_MSTEAMS, intMSTeamsId, blnHistory);
	}

	//REST API
	public int insertRestAPI(String strRestAPIName, int intConnectionId, String strRequestType, String strRequestEndPoint, String strRequestHeader, String strPathParams, String strQueryParams, String strBodyParams, String strDestinyDirectory, String strFilename) throws Exception {
		// Header and path, query and body parameters are stored as the editor's text.
		return saveObject("JETL_T_REST_API", "REST_API_ID", 0, COLUMNS_REST_API, strRestAPIName, intConnectionId, strRequestType, strRequestEndPoint, strRequestHeader, strPathParams, strQueryParams, strBodyParams, strDestinyDirectory, strFilename);
	}

	public boolean updateRestAPI(int intRestAPIId, String strRestAPIName, int intConnectionId, String strRequestType, String strRequestEndPoint, String strRequestHeader, String strPathParams, String strQueryParams, String strBodyParams, String strDestinyDirectory, String strFilename) throws Exception {
		return saveObject("JETL_T_REST_API", "REST_API_ID", intRestAPIId, COLUMNS_REST_API, strRestAPIName, intConnectionId, strRequestType, strRequestEndPoint, strRequestHeader, strPathParams, strQueryParams, strBodyParams, strDestinyDirectory, strFilename) > 0;
	}

	public boolean deleteRestAPI(int intRestAPIId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_REST_API", "REST_API_ID", COLUMNS_REST_API, intRestAPIId, blnHistory);
	}

	//Web service
	public int insertWebservice(String strWebserviceName, String strInitialWSDL, String strOperationName, String strOperationContent, String strDestinyDirectory, String strFilename, int intConnectionId) throws Exception {
		// Values in COLUMNS_WEBSERVICE order, with the connection id last.
		return saveObject("JETL_T_WEBSERVICE", "WEBSERVICE_ID", 0, COLUMNS_WEBSERVICE, strWebserviceName, strInitialWSDL, strOperationName, strOperationContent, strDestinyDirectory, strFilename, intConnectionId);
	}

	public boolean updateWebservice(int intWebserviceId, String strWebserviceName, String strInitialWSDL, String strOperationName, String strOperationContent, String strDestinyDirectory, String strFilename, int intConnectionId) throws Exception {
		return saveObject("JETL_T_WEBSERVICE", "WEBSERVICE_ID", intWebserviceId, COLUMNS_WEBSERVICE, strWebserviceName, strInitialWSDL, strOperationName, strOperationContent, strDestinyDirectory, strFilename, intConnectionId) > 0;
	}

	public boolean deleteWebservice(int intWebserviceId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_WEBSERVICE", "WEBSERVICE_ID", COLUMNS_WEBSERVICE, intWebserviceId, blnHistory);
	}

	//Browser
	public int insertBrowser(String strBrowserName, int intConnectionId, String strBrowserPreferences, String strBrowserPath, String strBrowserArguments, String strBrowserURLBase, String strBrowserCommands, String strUncompressAfterTransmission) throws Exception {
		// Values in COLUMNS_BROWSER order; the browser commands are stored as one text.
		return saveObject("JETL_T_BROWSER", "BROWSER_ID", 0, COLUMNS_BROWSER, strBrowserName, intConnectionId, strBrowserPreferences, strBrowserPath, strBrowserArguments, strBrowserURLBase, strBrowserCommands, strUncompressAfterTransmission);
	}

	public boolean updateBrowser(int intBrowserId, String strBrowserName, int intConnectionId, String strBrowserPreferences, String strBrowserPath, String strBrowserArguments, String strBrowserURLBase, String strBrowserCommands, String strUncompressAfterTransmission) throws Exception {
		return saveObject("JETL_T_BROWSER", "BROWSER_ID", intBrowserId, COLUMNS_BROWSER, strBrowserName, intConnectionId, strBrowserPreferences, strBrowserPath, strBrowserArguments, strBrowserURLBase, strBrowserCommands, strUncompressAfterTransmission) > 0;
	}

	public boolean deleteBrowser(int intBrowserId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_BROWSER", "BROWSER_ID", COLUMNS_BROWSER, intBrowserId, blnHistory);
	}

	//Tag
	public int insertTag(String strTagName, int intTagTypeId, String strValue, String strFgAtv, int intConnectionId) throws Exception {
		// Tags are what checkMultipleTags reads back by TAG_NAME and type.
		return saveObject("JETL_T_TAG", "TAG_ID", 0, COLUMNS_TAG, strTagName, intTagTypeId, strValue, strFgAtv, intConnectionId);
	}

	public boolean updateTag(int intTagId, String strTagName, int intTagTypeId, String strValue, String strFgAtv, int intConnectionId) throws Exception {
		return saveObject("JETL_T_TAG", "TAG_ID", intTagId, COLUMNS_TAG, strTagName, intTagTypeId, strValue, strFgAtv, intConnectionId) > 0;
	}

	public boolean deleteTag(int intTagId) throws Exception {
		// Deleted without a history version.
		return deleteObject("JETL_T_TAG", "TAG_ID", COLUMNS_TAG, intTagId, false);
	}

	//Alert: the monitored jobs (name -> job id) are its JETL_L_ALERT_DEPENDENCY rows; the commands are kept as the id text the editor reads back.
	public int insertAlert(String strAlertName, int intCommandSuccessId, int intCommandFailId, HashMap<String, Integer> mapJobDependency, int intAlertTypeId, int intConnectionId, String strFgAtv, int intResendFailAmount, int intLastMinutes) throws Exception {
		// Id 0 makes saveAlert insert the alert and its monitored jobs.
		return saveAlert(0, strAlertName, intCommandSuccessId, intCommandFailId, mapJobDependency, intAlertTypeId, intConnectionId, strFgAtv, intResendFailAmount, intLastMinutes);
	}

	public boolean updateAlert(int intAlertId, String strAlertName, int intCommandSuccessId, int intCommandFailId, HashMap<String, Integer> mapJobDependency, int intAlertTypeId, int intConnectionId, String strFgAtv, int intResendFailAmount, int intLastMinutes) throws Exception {
		return saveAlert(intAlertId, strAlertName, intCommandSuccessId, intCommandFailId, mapJobDependency, intAlertTypeId, intConnectionId, strFgAtv, intResendFailAmount, intLastMinutes) > 0;
	}

	/**
	 * Builds the dependency rows, then saves alert, history and dependencies in one transaction.
	 */
	private int saveAlert(int intAlertId, String strAlertName, int intCommandSuccessId, int intCommandFailId, HashMap<String, Integer> mapJobDependency, int intAlertTypeId, int intConnectionId, String strFgAtv, int intResendFailAmount, int intLastMinutes) throws Exception {
		ArrayList<Object[]> lstRows = new ArrayList<Object[]>();
		// The TreeSet drops repeated job ids (two names for one job give one row) and sorts them,
		// so the rows are written in ascending id order.
		for (Integer intJobId : new java.util.TreeSet<Integer>(mapJobDependency.values())) {
			lstRows.add(new Object[] {intJobId});
		}
		// Dependencies are replaced and then copied under the alert's new MODIFIED_DATE; the
		// command ids are stored as text through String.valueOf, so 0 becomes "0".
		return saveObject("JETL_T_ALERT", "ALERT_ID", intAlertId, COLUMNS_ALERT, (conn, intSavedId) -> {
			replaceChildRows(conn, "JETL_L_ALERT_DEPENDENCY", "ALERT_ID", intSavedId, new String[] {"JOB_ID_DEPENDENCY"}, lstRows);
			copyAlertDependenciesToHistory(conn, intSavedId);
		}, strAlertName, String.valueOf(intCommandSuccessId), String.valueOf(intCommandFailId), intAlertTypeId, intConnectionId, strFgAtv, intResendFailAmount, intLastMinutes);
	}

	public boolean deleteAlert(int intAlertId) throws Exception {
		// No history version; the JETL_L_ALERT_DEPENDENCY rows go first, then the alert.
		return deleteObject("JETL_T_ALERT", "ALERT_ID", COLUMNS_ALERT, intAlertId, false, "JETL_L_ALERT_DEPENDENCY");
	}

	/**
	 * Copies the alert's monitored jobs into JETL_H_ALERT_DEPENDENCY under the alert row's
	 * MODIFIED_DATE, the version PanelAlert reads back with the JETL_H_ALERT row.
	 */
	private static void copyAlertDependenciesToHistory(Connection conn, int intAlertId) throws Exception {
		String strModifiedDate = "(SELECT MODIFIED_DATE FROM JETL_T_ALERT WHERE ALERT_ID = ?)";
		// The id is bound twice, for the subquery and then for the WHERE, as in
		// copyCleanupRulesToHistory.
		execute(conn, false, "INSERT INTO JETL_H_ALERT_DEPENDENCY (ALERT_ID, JOB_ID_DEPENDENCY, MODIFIED_DATE) SELECT ALERT_ID, JOB_ID_DEPENDENCY, " + strModifiedDate + " FROM JETL_L_ALERT_DEPENDENCY WHERE ALERT_ID = ?", intAlertId, intAlertId);
	}

	//Alert group: PanelAlertGroup saves and deletes its name (SHDESC).
	public int insertAlertGroup(String strAlertGroupName) throws Exception {
		// The group's name is its only column, SHDESC.
		return saveObject("JETL_R_ALERT_GROUP", "ALERT_GROUP_ID", 0, COLUMNS_ALERT_GROUP, strAlertGroupName);
	}

	public boolean updateAlertGroup(int intAlertGroupId, String strAlertGroupName) throws Exception {
		return saveObject("JETL_R_ALERT_GROUP", "ALERT_GROUP_ID", intAlertGroupId, COLUMNS_ALERT_GROUP, strAlertGroupName) > 0;
	}

	public boolean deleteAlertGroup(int intAlertGroupId) throws Exception {
		// Deleted without a history version.
		return deleteObject("JETL_R_ALERT_GROUP", "ALERT_GROUP_ID", COLUMNS_ALERT_GROUP, intAlertGroupId, false);
	}

	// ---- monitoring ----

	/**
	 * Object types of the monitors, the advanced search and the modification history: the type code
	 * (JETL_R_OBJECT_TYPE.SHDESC, the text the panels compare), its table, id and name columns, the
	 * code JHistoryModification names it by, and the message key of its folder in the object tree.
	 * In the order of getAdvancedSearchList's flags; GIT has no table.
	 */
	private static final String[][] MONITOR_OBJECT_TYPES = {
		{"JOB", "JETL_T_JOB", "JOB_ID", "JOB_NAME", "JOB", "4.3"},
		{"ETL", "JETL_T_ETL", "ETL_ID", "ETL_NAME", "ETL", "4.4"},
		{"EXPORT", "JETL_T_EXPORT", "EXPORT_ID", "EXPORT_NAME", "EXPORT", "4.5"},
		{"TAG", "JETL_T_TAG", "TAG_ID", "TAG_NAME", "TAG", "4.12"},
		{"TRANSMISSAO", "JETL_T_TRANSMISSION", "TRANSMISSION_ID", "TRANSMISSION_NAME", "TRANSMISSION", "4.6"},
		{"EMAIL", "JETL_T_MAIL", "MAIL_ID", "MAIL_NAME", "MAIL", "4.7"},
		{"LOADER", "JETL_T_LOADER", "LOADER_ID", "LOADER_NAME", "LOADER", "4.13"},
		{"JOB_GROUP", "JETL_R_JOB_GROUP", "JOB_GROUP_ID", "SHDESC", "JOB_GROUP", "4.15"},
		{"ALERT", "JETL_T_ALERT", "ALERT_ID", "ALERT_NAME", "ALERT", "4.17"},
		{"SMS", "JETL_T_SMS", "SMS_ID", "SMS_NAME", "SMS", "4.8"},
		{"REBUILD_INDEX", "JETL_T_REBUILD_INDEX", "REBUILD_INDEX_ID", "REBUILD_INDEX_NAME", "REBUILD_INDEX", "4.9"},
		{"TABLEAU", "JETL_T_TABLEAU", "TABLEAU_ID", "TABLEAU_NAME", "TABLEAU", "4.19"},
		{"GOOGLE ANALYTICS", "JETL_T_GOOGLE_ANALYTICS", "GOOGLE_ANALYTICS_ID", "GOOGLE_ANALYTICS_NAME", "GOOGLE_ANALYTICS", "4.20"},
		{"TWITTER", "JETL_T_TWITTER", "TWITTER_ID", "TWITTER_NAME", "TWITTER", "4.21"},
		{"SHAREPOINT", "JETL_T_SHAREPOINT", "SHAREPOINT_ID", "SHAREPOINT_NAME", "SHAREPOINT", "4.22"},
		{"CLEANUP", "JETL_T_CLEANUP", "CLEANUP_ID", "CLEANUP_NAME", "CLEANUP", "4.23"},
		{"MAIL_TEMPLATE", "JETL_T_MAIL_TEMPLATE", "MAIL_TEMPLATE_ID", "SHDESC", "MAIL TEMPLATE", "4.62"},
		{"SQOOP", "JETL_T_SQOOP", "SQOOP_ID", "SQOOP_NAME", "SQOOP", "4.63"},
		{"WEBSERVICE", "JETL_T_WEBSERVICE", "WEBSERVICE_ID", "WEBSERVICE_NAME", "WEBSERVICE", "4.64"},
		{"WHATSAPP", "JETL_T_WHATSAPP", "WHATSAPP_ID", "WHATSAPP_NAME", "WHATSAPP", "4.65"},
		{"SPARK", "JETL_T_SPARK", "SPARK_ID", "SPARK_NAME", "SPARK", "4.67"},
		{"BROWSER", "JETL_T_BROWSER", "BROWSER_ID", "BROWSER_NAME", "BROWSER", "4.68"},
		{"MSTEAMS", "JETL_T_MSTEAMS", "MSTEAMS_ID", "MSTEAMS_NAME", "MSTEAMS", "4.69"},
		{"DEPLOY", "JETL_T_DEPLOY", "DEPLOY_ID", "DEPLOY_NAME", "DEPLOY", "4.70"},
		{"OS_COMMAND", "JETL_T_OS_COMMAND", "OS_COMMAND_ID", "OS_COMMAND_NAME", "OS_COMMAND", "4.71"},
		{"CONNECTION", "JETL_T_CONNECTION", "CONNECTION_ID", "CONNECTION_NAME", "CONNECTION", "4.11"},
		{"REST_API", "JETL_T_REST_API", "REST_API_ID", "REST_API_NAME", "REST_API", "4.72"},
		{"EXPORT_TYPE", "JETL_R_EXPORT_TYPE", "EXPORT_TYPE_ID", "SHDESC", "EXPORT_TYPE", "4.14"},
		{"GIT", null, null, null, null, null},
		{"ALERT_GROUP", "JETL_R_ALERT_GROUP", "ALERT_GROUP_ID", "SHDESC", "ALERT_GROUP", null}
	};

	/**
	 * JETL_E_JOB_LOG.STATUS codes, as JiangUtilsV2 names them.
	 */
	private static final String[] MONITOR_STATUS = {"", "WAITING", "RUNNING", "OK", "ERROR", "ERROR_RETRY", "ERROR_EXPECTED"};

	/**
	 * Statements run by monitorTransaction on one connection; it returns nothing, so results leave
	 * through arrays the lambda captures.
	 */
	private interface MonitorWork {
		void run(Connection conn) throws Exception;
	}

	/**
	 * The repository connection opened by startConnectionDB, or a new one (closed by the caller).
	 */
	private Connection monitorConnection() throws Exception {
		// Callers close the returned connection only when it is not connSQL; monitorRows and
		// monitorTransaction compare by reference in their finally blocks.
		return connSQL != null ? connSQL : getConnection(0, mapConnection, strHomeDir, Integer.MIN_VALUE);
	}

	/**
	 * Rows of a query with its values as parameters, each row keyed by column label; dates come as
	 * Timestamps.
	 */
	private java.util.List<HashMap<String, Object>> monitorRows(String strSQL, Object... arrValues) throws Exception {
		java.util.List<HashMap<String, Object>> lstRows = new ArrayList<HashMap<String, Object>>();
		Connection conn = monitorConnection();
		try (PreparedStatement pstmt = conn.prepareStatement(strSQL)) {
			for (int intValue = 0; intValue < arrValues.length; intValue++) {
				pstmt.setObject(intValue + 1, arrValues[intValue]);
			}
			try (ResultSet rs = pstmt.executeQuery()) {
				java.sql.ResultSetMetaData rsmd = rs.getMetaData();
				while (rs.next()) {
					// LinkedHashMap keeps the select list's order; keys are upper-cased labels, so
					// an alias such as OBJECT_NAME is looked up in capitals.
					HashMap<String, Object> mapRow = new java.util.LinkedHashMap<String, Object>();
					for (int intColumn = 1; intColumn <= rsmd.getColumnCount(); intColumn++) {
						// DATE and TIMESTAMP columns are read as Timestamps so monitorDate and
						// monitorDuration can cast them to java.util.Date; other types keep the
						// driver's object.
						boolean blnDate = rsmd.getColumnType(intColumn) == java.sql.Types.TIMESTAMP || rsmd.getColumnType(intColumn) == java.sql.Types.DATE;
						mapRow.put(rsmd.getColumnLabel(intColumn).toUpperCase(), blnDate ? rs.getTimestamp(intColumn) : rs.getObject(intColumn));
					}
					lstRows.add(mapRow);
				}
			}
		}
		finally {
			// The shared connSQL stays open for the next call; a per-call connection is closed.
			if (conn != connSQL) {
				conn.close();
			}
		}
		return lstRows;
	}

	/**
	 * Runs the statements of work in one transaction on the repository.
	 */
	private void monitorTransaction(MonitorWork work) throws Exception {
		Connection conn = monitorConnection();
		// The starting autocommit is remembered so a per-call connection gets it back before
		// closing.
		boolean blnAutoCommit = conn.getAutoCommit();
		try {
			conn.setAutoCommit(false);
			work.run(conn);
			conn.commit();
		}
		catch (Exception ex) {
			// Rollback undoes every statement of the work; the exception is logged and rethrown so
			// the window can show it.
			conn.rollback();
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			throw ex;
		}
		finally {
			// connSQL stays open with autocommit off, as startConnectionDB left it.
			if (conn != connSQL) {
				conn.setAutoCommit(blnAutoCommit);
				conn.close();
			}
		}
	}

	/**
	 * The MONITOR_OBJECT_TYPES row whose column intColumn (0 type code, 4 history code) is strCode.
	 */
	private static String[] monitorObjectType(int intColumn, String strCode) throws Exception {
		// Column 0 holds type codes (TRANSMISSAO, GOOGLE ANALYTICS), column 4 history codes
		// (TRANSMISSION, GOOGLE_ANALYTICS): monitorObjectType(4, "TRANSMISSION") returns the
		// JETL_T_TRANSMISSION row.
		for (String[] arrType : MONITOR_OBJECT_TYPES) {
			// Rows without a table, such as GIT, never match, so asking for them throws like an
			// unknown code; a null code throws NullPointerException.
			if (strCode.equals(arrType[intColumn]) && arrType[1] != null) {
				return arrType;
			}
		}
		throw new Exception("Unknown object type " + strCode);
	}

	/**
	 * Date text in the pattern of message 7.8; "" for none.
	 */
	private static String monitorDate(Object objDate) {
		// A new SimpleDateFormat per call, its pattern read from message 7.8 each time.
		return objDate == null ? "" : new java.text.SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format((java.util.Date) objDate);
	}

	/**
	 * Time from one date to another (to now when the second is null) as HH:mm:ss; "" without a start.
	 */
	private static String monitorDuration(Object objStart, Object objEnd) {
		if (objStart == null) {
			return "";
		}
		// Negative spans clamp to 0; a null end measures up to now, so a running job's duration
		// keeps growing.
		long lngSeconds = Math.max(0, ((objEnd == null ? System.currentTimeMillis() : ((java.util.Date) objEnd).getTime()) - ((java.util.Date) objStart).getTime()) / 1000);
		// 3725 seconds prints "01:02:05"; hours are not capped, so 360000 seconds prints
		// "100:00:00".
		return String.format("%02d:%02d:%02d", lngSeconds / 3600, lngSeconds / 60 % 60, lngSeconds % 60);
	}

	private static String monitorText(Object objValue) {
		return objValue == null ? "" : objValue.toString();
	}

	/**
	 * The message of a run: the text of the last line of its log ("date||STATUS||text" lines).
	 */
	private static String monitorLastMessage(Object objLog) {
		// A null log gives ""; trailing newlines are trimmed first, so the last non-blank line is
		// used.
		String[] arrLines = monitorText(objLog).trim().split("\n");
		// Limit 3 keeps any "||" inside the text: "d||ERROR||a||b" gives "a||b". A line without
		// "||" is returned whole.
		String[] arrParts = arrLines[arrLines.length - 1].split("\\|\\|", 3);
		return arrParts[arrParts.length - 1];
	}

	/**
	 * Jobs of the job monitor with their last run, filtered by name and group (parts of them), last
	 * run status ("0" any, else the STATUS code), job type id and enabled flag ("" any). Columns:
	 * job (name, id), group, type, enabled flag, server, last start, last end, duration, status,
	 * next start, wait time, priority, conditions met/total, next run, node.
	 */
	public Object[][] getJobMonitorList(String strJobName, String strStatus, String strJobGroup, String strJobTypeId, String strEnabled) throws Exception {
		// The left join keeps per job only its active run (FG_ATV 'S') with the highest PSEQ,
		// through NOT EXISTS on a newer one; jobs never run still appear with null run columns.
		java.util.List<HashMap<String, Object>> lstRows = monitorRows("SELECT A.JOB_ID, A.JOB_NAME, B.SHDESC JOB_GROUP, C.SHDESC JOB_TYPE, COALESCE(A.FG_ATV, 'S') FG_ATV, A.PRIORITY, N.SHDESC NODE, "
				+ "E.PSEQ, E.STATUS, E.CREATED_DATE, E.START_DATE, E.END_DATE, "
				+ "(SELECT COUNT(0) FROM JETL_L_JOB_DEPENDENCY D WHERE D.JOB_ID = A.JOB_ID) CONDITIONS, "
				+ "(SELECT COUNT(0) FROM JETL_E_JOB_DEPENDENCY_PENDING P WHERE P.JOB_ID = A.JOB_ID) CONDITIONS_OK "
				+ "FROM JETL_T_JOB A LEFT OUTER JOIN JETL_R_JOB_GROUP B ON A.JOB_GROUP_ID = B.JOB_GROUP_ID LEFT OUTER JOIN JETL_R_JOB_TYPE C ON A.JOB_TYPE_ID = C.JOB_TYPE_ID "
				+ "LEFT OUTER JOIN JETL_R_NODE N ON A.NODE_ID = N.NODE_ID "
				+ "LEFT OUTER JOIN JETL_E_JOB_LOG E ON A.JOB_ID = E.JOB_ID AND E.FG_ATV = 'S' AND NOT EXISTS (SELECT 1 FROM JETL_E_JOB_LOG F WHERE E.JOB_ID = F.JOB_ID AND E.PSEQ < F.PSEQ AND F.FG_ATV = 'S') "
				+ "WHERE A.JOB_NAME LIKE ? AND COALESCE(B.SHDESC, '') LIKE ? AND (? = '' OR A.JOB_TYPE_ID = ?) AND (? = '' OR COALESCE(A.FG_ATV, 'S') = ?) AND (? IN ('', '0') OR E.STATUS = ?) "
				+ "ORDER BY A.JOB_NAME",
				"%" + strJobName + "%", "%" + strJobGroup + "%", strJobTypeId, strJobTypeId, strEnabled, strEnabled, strStatus, strStatus);
		// Each filter is bound twice, once for its "? = ''" test and once for the compare, so an
		// empty type or flag disables it; status "" or "0" means any. Name and group are wrapped
		// in % for a contains match.
		Object[][] arrJobs = new Object[lstRows.size()][];
		for (int intRow = 0; intRow < arrJobs.length; intRow++) {
			HashMap<String, Object> mapRow = lstRows.get(intRow);
			// A null PSEQ means no active run: server, duration, status and wait time are then
			// left empty.
			boolean blnRun = mapRow.get("PSEQ") != null;
			// Fifteen cells; next start and next run are always "" here. Conditions show met over
			// total, e.g. "2/3", and "" for a job with none. The wait is CREATED_DATE to
			// START_DATE, counting up to now before the start.
			arrJobs[intRow] = new Object[] {
					new JiangComboItem(monitorText(mapRow.get("JOB_NAME")), monitorText(mapRow.get("JOB_ID"))),
					monitorText(mapRow.get("JOB_GROUP")), monitorText(mapRow.get("JOB_TYPE")), monitorText(mapRow.get("FG_ATV")),
					blnRun ? monitorText(mapConnection.get("servidor-os")) : "",
					monitorDate(mapRow.get("START_DATE")), monitorDate(mapRow.get("END_DATE")),
					blnRun ? monitorDuration(mapRow.get("START_DATE"), mapRow.get("END_DATE")) : "",
					blnRun ? MONITOR_STATUS[((Number) mapRow.get("STATUS")).intValue()] : "",
					"",
					blnRun ? monitorDuration(mapRow.get("CREATED_DATE"), mapRow.get("START_DATE")) : "",
					monitorText(mapRow.get("PRIORITY")),
					((Number) mapRow.get("CONDITIONS")).intValue() == 0 ? "" : mapRow.get("CONDITIONS_OK") + "/" + mapRow.get("CONDITIONS"),
					"",
					monitorText(mapRow.get("NODE"))
			};
		}
		return arrJobs;
	}

	/**
	 * Last intMaxRows runs of a job (by name), newest first, as rows of 17 texts: run id (PSEQ),
	 * start, end, duration, status, user, manual, dependency, attempts, records, server, wait time,
	 * priority, condition, next run, node, message.
	 */
	public Vector<Object> getJobLogHistory(String strJobName, Integer intMaxRows) throws Exception {
		Vector<Object> vctRows = new Vector<Object>();
		// Newest first by PSEQ; LIMIT takes intMaxRows as a bound parameter.
		for (HashMap<String, Object> mapRow : monitorRows("SELECT E.PSEQ, E.CREATED_DATE, E.START_DATE, E.END_DATE, E.STATUS, E.CREATED_BY, E.FLG_MANUAL, E.FLG_DEPENDENCY, E.LOG_MESSAGE, A.PRIORITY, N.SHDESC NODE "
				+ "FROM JETL_E_JOB_LOG E INNER JOIN JETL_T_JOB A ON E.JOB_ID = A.JOB_ID LEFT OUTER JOIN JETL_R_NODE N ON A.NODE_ID = N.NODE_ID "
				+ "WHERE A.JOB_NAME = ? ORDER BY E.PSEQ DESC LIMIT ?", strJobName, intMaxRows)) {
			// Seventeen cells; attempts, records, condition and next run are always "" here, and
			// the server is this login's servidor-os on every row.
			vctRows.add(new Vector<Object>(java.util.Arrays.asList(
					monitorText(mapRow.get("PSEQ")), monitorDate(mapRow.get("START_DATE")), monitorDate(mapRow.get("END_DATE")),
					monitorDuration(mapRow.get("START_DATE"), mapRow.get("END_DATE")), MONITOR_STATUS[((Number) mapRow.get("STATUS")).intValue()],
					monitorText(mapRow.get("CREATED_BY")), monitorText(mapRow.get("FLG_MANUAL")), monitorText(mapRow.get("FLG_DEPENDENCY")),
					"", "", monitorText(mapConnection.get("servidor-os")), monitorDuration(mapRow.get("CREATED_DATE"), mapRow.get("START_DATE")),
					monitorText(mapRow.get("PRIORITY")), "", "", monitorText(mapRow.get("NODE")), monitorLastMessage(mapRow.get("LOG_MESSAGE")))));
		}
		return vctRows;
	}

	/**
	 * Conditions of a job (by name): the job it waits for, the condition type, whether it is met
	 * (a JETL_E_JOB_DEPENDENCY_PENDING row: messages 53.2 / 53.3) and when.
	 */
	public Vector<Object> getJobLogCondition(String strJobName) throws Exception {
		Vector<Object> vctRows = new Vector<Object>();
		// A condition is met when a JETL_E_JOB_DEPENDENCY_PENDING row exists for the pair; its
		// MODIFIED_DATE is the date shown, "" while unmet.
		for (HashMap<String, Object> mapRow : monitorRows("SELECT B.JOB_NAME, A.CONDITION_TYPE, D.MODIFIED_DATE FROM JETL_L_JOB_DEPENDENCY A "
				+ "INNER JOIN JETL_T_JOB J ON A.JOB_ID = J.JOB_ID INNER JOIN JETL_T_JOB B ON A.JOB_ID_DEPENDENCY = B.JOB_ID "
				+ "LEFT OUTER JOIN JETL_E_JOB_DEPENDENCY_PENDING D ON A.JOB_ID = D.JOB_ID AND A.JOB_ID_DEPENDENCY = D.JOB_ID_DEPENDENCY "
				+ "WHERE J.JOB_NAME = ? ORDER BY B.JOB_NAME", strJobName)) {
			vctRows.add(new Vector<Object>(java.util.Arrays.asList(monitorText(mapRow.get("JOB_NAME")), monitorText(mapRow.get("CONDITION_TYPE")),
					JiangUtilsV2.messageFormat(mapRow.get("MODIFIED_DATE") != null ? "53.2" : "53.3"), monitorDate(mapRow.get("MODIFIED_DATE")))));
		}
		return vctRows;
	}

	/**
	 * Uploads (promotions) of an object, newest first: reason, start, end, user, description.
	 */
	public Object[][] getJobLogHistoryUpload(String strObjectName) throws Exception {
		// Uploads are matched on the object's name, not its id; a missing reason row shows as "".
		java.util.List<HashMap<String, Object>> lstRows = monitorRows("SELECT R.SHDESC REASON_UPLOAD, A.START_DATE, A.END_DATE, A.CREATED_BY, A.DESCRIPTION_UPLOAD FROM JETL_E_UPLOAD_LOG A "
				+ "LEFT OUTER JOIN JETL_R_REASON_UPLOAD R ON A.REASON_UPLOAD_ID = R.REASON_UPLOAD_ID WHERE A.OBJECT_NAME = ? ORDER BY A.START_DATE DESC", strObjectName);
		Object[][] arrUploads = new Object[lstRows.size()][];
		for (int intRow = 0; intRow < arrUploads.length; intRow++) {
			HashMap<String, Object> mapRow = lstRows.get(intRow);
			arrUploads[intRow] = new Object[] {monitorText(mapRow.get("REASON_UPLOAD")), monitorDate(mapRow.get("START_DATE")), monitorDate(mapRow.get("END_DATE")),
					monitorText(mapRow.get("CREATED_BY")), monitorText(mapRow.get("DESCRIPTION_UPLOAD"))};
		}
		return arrUploads;
	}

	/**
	 * Saved versions (JETL_H_ rows) of one object, newest first: id, name, created by, created at,
	 * modified by, and the modification date as (text, epoch millis) to reopen that version.
	 */
	public Vector<Object> getModificationHistory(String strObjectId, Integer intMaxRows, String strObjectType) throws Exception {
		// The history code picks the table: "TRANSMISSION" leads to JETL_T_TRANSMISSION and so to
		// JETL_H_TRANSMISSION keyed by TRANSMISSION_ID. A non-numeric id throws
		// NumberFormatException.
		String[] arrType = monitorObjectType(4, strObjectType);
		Vector<Object> vctRows = new Vector<Object>();
		for (HashMap<String, Object> mapRow : monitorRows("SELECT " + arrType[2] + " OBJECT_ID, " + arrType[3] + " OBJECT_NAME, CREATED_BY, CREATED_DATE, MODIFIED_BY, MODIFIED_DATE FROM "
				+ arrType[1].replaceFirst("^JETL_[TR]_", "JETL_H_") + " WHERE " + arrType[2] + " = ? ORDER BY MODIFIED_DATE DESC LIMIT ?", Integer.parseInt(strObjectId), intMaxRows)) {
			// The last cell's key is the formatted date and its value the epoch millis as text, so
			// reopening can rebuild the exact Timestamp that keys the version.
			vctRows.add(new Vector<Object>(java.util.Arrays.asList(monitorText(mapRow.get("OBJECT_ID")), monitorText(mapRow.get("OBJECT_NAME")),
					monitorText(mapRow.get("CREATED_BY")), monitorDate(mapRow.get("CREATED_DATE")), monitorText(mapRow.get("MODIFIED_BY")),
					new JiangComboItem(monitorDate(mapRow.get("MODIFIED_DATE")), String.valueOf(((java.util.Date) mapRow.get("MODIFIED_DATE")).getTime())))));
		}
		return vctRows;
	}

	/**
	 * Locks an object with a reason (JETL_R_REASON_LOCK id) and a description; a job is also marked
	 * in JETL_T_JOB_LOCK. False when it is already locked.
	 */
	public boolean getObjectLock(int intObjectId, String strObjectName, int intReasonLockId, String strDescriptionLock, String strObjectType) throws Exception {
		// A one-element array lets the lambda hand back its result, since the locals it captures
		// must be effectively final.
		boolean[] arrLocked = {false};
		monitorTransaction(conn -> {
			// Check and insert are one INSERT ... SELECT with NOT EXISTS; 0 rows means already
			// locked or an unknown type code. Binding order: id, reason, description, user twice,
			// type code, id again.
			arrLocked[0] = execute(conn, false, "INSERT INTO JETL_T_OBJECT_LOCK (OBJECT_ID, OBJECT_TYPE_ID, REASON_LOCK_ID, DESCRIPTION_LOCK, CREATED_BY, CREATED_DATE, MODIFIED_BY, MODIFIED_DATE) "
					+ "SELECT ?, OBJECT_TYPE_ID, ?, ?, ?, NOW(), ?, NOW() FROM JETL_R_OBJECT_TYPE T WHERE SHDESC = ? "
					+ "AND NOT EXISTS (SELECT 1 FROM JETL_T_OBJECT_LOCK L WHERE L.OBJECT_ID = ? AND L.OBJECT_TYPE_ID = T.OBJECT_TYPE_ID)",
					intObjectId, intReasonLockId, strDescriptionLock, strUserName, strUserName, strObjectType, intObjectId) > 0;
			// JETL_T_JOB_LOCK gets a row only for a new job lock; INSERT IGNORE leaves an existing
			// row as it is.
			if (arrLocked[0] && strObjectType.equals("JOB")) {
				execute(conn, false, "INSERT IGNORE INTO JETL_T_JOB_LOCK (JOB_ID) VALUES (?)", intObjectId);
			}
		});
		logger.info("[JiangUtils] " + strObjectType + " " + strObjectName + (arrLocked[0] ? " locked by " : " already locked; not locked by ") + strUserName);
		return arrLocked[0];
	}

	/**
	 * Unlocks an object, keeping the lock in JETL_H_OBJECT_LOCK with who unlocked it and when. False
	 * when it was not locked.
	 */
	public boolean getObjectUnlock(int intObjectId, String strObjectName, String strObjectType) throws Exception {
		boolean[] arrUnlocked = {false};
		monitorTransaction(conn -> {
			// The same WHERE tail serves the history copy and the delete, so exactly the rows
			// copied are removed.
			String strLock = " FROM JETL_T_OBJECT_LOCK WHERE OBJECT_ID = ? AND OBJECT_TYPE_ID = (SELECT OBJECT_TYPE_ID FROM JETL_R_OBJECT_TYPE WHERE SHDESC = ?)";
			// History keeps the lock's CREATED_BY and CREATED_DATE (who locked and when) and
			// writes the unlocker and now into MODIFIED_BY and MODIFIED_DATE. Binding order: user
			// for the select list, then id and type.
			execute(conn, false, "INSERT INTO JETL_H_OBJECT_LOCK (OBJECT_ID, OBJECT_TYPE_ID, REASON_LOCK_ID, DESCRIPTION_LOCK, CREATED_BY, CREATED_DATE, MODIFIED_BY, MODIFIED_DATE) "
					+ "SELECT OBJECT_ID, OBJECT_TYPE_ID, REASON_LOCK_ID, DESCRIPTION_LOCK, CREATED_BY, CREATED_DATE, ?, NOW()" + strLock, strUserName, intObjectId, strObjectType);
			arrUnlocked[0] = execute(conn, false, "DELETE" + strLock, intObjectId, strObjectType) > 0;
			// For jobs the JETL_T_JOB_LOCK row is removed even when no object lock existed.
			if (strObjectType.equals("JOB")) {
				execute(conn, false, "DELETE FROM JETL_T_JOB_LOCK WHERE JOB_ID = ?", intObjectId);
			}
		});
		logger.info("[JiangUtils] " + strObjectType + " " + strObjectName + (arrUnlocked[0] ? " unlocked by " : " was not locked; unlock by ") + strUserName);
		return arrUnlocked[0];
	}

	/**
	 * Stamps a job's row with this user and time and keeps that version in JETL_H_JOB, its
	 * conditions in JETL_H_JOB_DEPENDENCY.
	 */
	private void monitorStampJob(Connection conn, int intJobId) throws Exception {
		// Same whole-second stamp as saveRow, so the history row and its dependencies share one
		// MODIFIED_DATE.
		execute(conn, false, "UPDATE JETL_T_JOB SET MODIFIED_BY = ?, MODIFIED_DATE = ? WHERE JOB_ID = ?", strUserName, new java.sql.Timestamp(System.currentTimeMillis() / 1000 * 1000), intJobId);
		StringBuilder sbColumns = new StringBuilder();
		// WHERE 1 = 0 returns no rows, only metadata: the column list comes from the table itself,
		// so JETL_H_JOB must have every JETL_T_JOB column by the same name.
		try (PreparedStatement pstmt = conn.prepareStatement("SELECT * FROM JETL_T_JOB WHERE 1 = 0"); ResultSet rs = pstmt.executeQuery()) {
			for (int intColumn = 1; intColumn <= rs.getMetaData().getColumnCount(); intColumn++) {
				sbColumns.append(intColumn > 1 ? ", " : "").append(rs.getMetaData().getColumnName(intColumn));
			}
		}
		execute(conn, false, "INSERT INTO JETL_H_JOB (" + sbColumns + ") SELECT " + sbColumns + " FROM JETL_T_JOB WHERE JOB_ID = ?", intJobId);
		// The join takes B.MODIFIED_DATE, the stamp just written, as each dependency's version
		// key.
		execute(conn, false, "INSERT INTO JETL_H_JOB_DEPENDENCY (JOB_ID, JOB_ID_DEPENDENCY, STATUS, CONDITION_TYPE, MODIFIED_DATE) "
				+ "SELECT A.JOB_ID, A.JOB_ID_DEPENDENCY, A.STATUS, A.CONDITION_TYPE, B.MODIFIED_DATE FROM JETL_L_JOB_DEPENDENCY A INNER JOIN JETL_T_JOB B ON A.JOB_ID = B.JOB_ID WHERE A.JOB_ID = ?", intJobId);
	}

	/**
	 * Enables ("S") or disables ("N") a job.
	 */
	public void disableJob(int intJobId, String strJobName, String strFgAtv) throws Exception {
		monitorTransaction(conn -> {
			// Flag first, then the stamp, so the JETL_H_JOB version holds the new flag. Any text
			// is written as given; the log line treats all but N as enabled.
			execute(conn, false, "UPDATE JETL_T_JOB SET FG_ATV = ? WHERE JOB_ID = ?", strFgAtv, intJobId);
			monitorStampJob(conn, intJobId);
		});
		logger.info("[JiangUtils] Job " + strJobName + (strFgAtv.equals("N") ? " disabled by " : " enabled by ") + strUserName);
	}

	/**
	 * Deletes a job with its conditions and locks; its last version stays in JETL_H_JOB (stamped
	 * with who deleted it) and its runs stay in JETL_E_JOB_LOG.
	 */
	public void deleteJob(int intJobId, String strJobName) throws Exception {
		monitorTransaction(conn -> {
			// Stamp and history first, while the job and its conditions still exist; after the
			// deletes below there would be nothing to copy.
			monitorStampJob(conn, intJobId);
			// Both directions: this job's own conditions and every condition of other jobs that
			// waits on it.
			execute(conn, false, "DELETE FROM JETL_L_JOB_DEPENDENCY WHERE JOB_ID = ? OR JOB_ID_DEPENDENCY = ?", intJobId, intJobId);
			execute(conn, false, "DELETE FROM JETL_E_JOB_DEPENDENCY_PENDING WHERE JOB_ID = ? OR JOB_ID_DEPENDENCY = ?", intJobId, intJobId);
			// Alerts that monitored this job lose it; the alerts themselves stay.
			execute(conn, false, "DELETE FROM JETL_L_ALERT_DEPENDENCY WHERE JOB_ID_DEPENDENCY = ?", intJobId);
			execute(conn, false, "DELETE FROM JETL_T_OBJECT_LOCK WHERE OBJECT_ID = ? AND OBJECT_TYPE_ID = (SELECT OBJECT_TYPE_ID FROM JETL_R_OBJECT_TYPE WHERE SHDESC = 'JOB')", intJobId);
			execute(conn, false, "DELETE FROM JETL_T_JOB_LOCK WHERE JOB_ID = ?", intJobId);
			// The job row goes last, after every row that names it; its runs in JETL_E_JOB_LOG are
			// not touched.
			execute(conn, false, "DELETE FROM JETL_T_JOB WHERE JOB_ID = ?", intJobId);
		});
		logger.info("[JiangUtils] Job " + strJobName + " deleted by " + strUserName);
	}

	/**
	 * Name of an object of a MONITOR_OBJECT_TYPES row, "" when it no longer exists.
	 */
	private String monitorObjectName(String[] arrType, Object objObjectId) throws Exception {
		// One query per call against the type's own table; a missing row yields "".
		java.util.List<HashMap<String, Object>> lstRows = monitorRows("SELECT " + arrType[3] + " OBJECT_NAME FROM " + arrType[1] + " WHERE " + arrType[2] + " = ?", objObjectId);
		return lstRows.isEmpty() ? "" : monitorText(lstRows.get(0).get("OBJECT_NAME"));
	}

	/**
	 * Locked objects filtered by a part of their name, type code and reason ("" any) and a part of
	 * the description: object (name, id), type, locked by, lock date, reason, description.
	 */
	public Object[][] getJobLockMonitorList(String strObjectName, String strObjectType, String strReasonLock, String strDescriptionLock) throws Exception {
		java.util.List<Object[]> lstLocks = new ArrayList<Object[]>();
		// Type and reason filters use the "? = ''" form and are each bound twice; the description
		// is a contains match, with null taken as "".
		for (HashMap<String, Object> mapRow : monitorRows("SELECT A.OBJECT_ID, B.SHDESC OBJECT_TYPE, A.MODIFIED_BY, A.CREATED_DATE, R.SHDESC REASON_LOCK, A.DESCRIPTION_LOCK FROM JETL_T_OBJECT_LOCK A "
				+ "INNER JOIN JETL_R_OBJECT_TYPE B ON A.OBJECT_TYPE_ID = B.OBJECT_TYPE_ID LEFT OUTER JOIN JETL_R_REASON_LOCK R ON A.REASON_LOCK_ID = R.REASON_LOCK_ID "
				+ "WHERE (? = '' OR B.SHDESC = ?) AND (? = '' OR R.SHDESC = ?) AND COALESCE(A.DESCRIPTION_LOCK, '') LIKE ? ORDER BY B.SHDESC, A.CREATED_DATE",
				strObjectType, strObjectType, strReasonLock, strReasonLock, "%" + strDescriptionLock + "%")) {
			// The name is looked up per lock and filtered here case-insensitively, because each
			// type keeps its names in its own table; an empty name filter keeps every lock.
			String strName = monitorObjectName(monitorObjectType(0, (String) mapRow.get("OBJECT_TYPE")), mapRow.get("OBJECT_ID"));
			if (containsIgnoreCase(strName, strObjectName)) {
				// The "locked by" cell is MODIFIED_BY and the date CREATED_DATE, both written at
				// lock time by getObjectLock.
				lstLocks.add(new Object[] {new JiangComboItem(strName, monitorText(mapRow.get("OBJECT_ID"))), mapRow.get("OBJECT_TYPE"), monitorText(mapRow.get("MODIFIED_BY")),
						monitorDate(mapRow.get("CREATED_DATE")), monitorText(mapRow.get("REASON_LOCK")), monitorText(mapRow.get("DESCRIPTION_LOCK"))});
			}
		}
		return lstLocks.toArray(new Object[0][]);
	}

	/**
	 * Locks of an object (by name and type code), the current one first, then the released ones
	 * newest first: locked by, lock date, reason, unlocked by, unlock date, description.
	 */
	public Object[][] getJobMonitorLockHistory(String strObjectName, String strObjectType) throws Exception {
		String[] arrType = monitorObjectType(0, strObjectType);
		// One SELECT template for current and released locks: the %s slots take the unlock columns
		// (NULL for the current table) and the table name. The object id is found from the name in
		// the type's own table.
		String strColumns = "SELECT A.CREATED_BY, A.CREATED_DATE, R.SHDESC REASON_LOCK, %s UNLOCKED_BY, %s UNLOCKED_DATE, A.DESCRIPTION_LOCK FROM %s A "
				+ "INNER JOIN JETL_R_OBJECT_TYPE B ON A.OBJECT_TYPE_ID = B.OBJECT_TYPE_ID LEFT OUTER JOIN JETL_R_REASON_LOCK R ON A.REASON_LOCK_ID = R.REASON_LOCK_ID "
				+ "WHERE B.SHDESC = ? AND A.OBJECT_ID IN (SELECT " + arrType[2] + " FROM " + arrType[1] + " WHERE " + arrType[3] + " = ?)";
		// ORDER BY UNLOCKED_DATE IS NOT NULL sorts false first, so the current lock (null date)
		// leads, then released locks newest first. Type and name are bound once per half, four
		// values in all.
		java.util.List<HashMap<String, Object>> lstRows = monitorRows("SELECT * FROM (" + String.format(strColumns, "NULL", "NULL", "JETL_T_OBJECT_LOCK") + " UNION ALL "
				+ String.format(strColumns, "A.MODIFIED_BY", "A.MODIFIED_DATE", "JETL_H_OBJECT_LOCK") + ") U ORDER BY U.UNLOCKED_DATE IS NOT NULL, U.UNLOCKED_DATE DESC",
				strObjectType, strObjectName, strObjectType, strObjectName);
		Object[][] arrLocks = new Object[lstRows.size()][];
		for (int intRow = 0; intRow < arrLocks.length; intRow++) {
			HashMap<String, Object> mapRow = lstRows.get(intRow);
			arrLocks[intRow] = new Object[] {monitorText(mapRow.get("CREATED_BY")), monitorDate(mapRow.get("CREATED_DATE")), monitorText(mapRow.get("REASON_LOCK")),
					monitorText(mapRow.get("UNLOCKED_BY")), monitorDate(mapRow.get("UNLOCKED_DATE")), monitorText(mapRow.get("DESCRIPTION_LOCK"))};
		}
		return arrLocks;
	}

	/**
	 * Board of a month (yyyyMM) of runs: one row per job whose name holds strJobName, then one
	 * column per day (up to today in the current month) with the status of that day's last run.
	 */
	public Object[][] getProcessBoardLogHistory(String strMonth, String strJobName) throws Exception {
		// A month text other than six digits in yyyyMM throws DateTimeParseException.
		java.time.YearMonth ymMonth = java.time.YearMonth.parse(strMonth, java.time.format.DateTimeFormatter.ofPattern("yyyyMM"));
		// The current month stops at today's day by the local clock; other months use their full
		// length.
		int intDays = ymMonth.equals(java.time.YearMonth.now()) ? java.time.LocalDate.now().getDayOfMonth() : ymMonth.lengthOfMonth();
		java.util.LinkedHashMap<String, Object[]> mapJobs = new java.util.LinkedHashMap<String, Object[]>();
		// Runs are grouped by the day of MODIFIED_DATE and ordered by time then PSEQ, so a later
		// run overwrites an earlier one on the same day and each cell keeps that day's last
		// status.
		for (HashMap<String, Object> mapRow : monitorRows("SELECT A.JOB_NAME, DAYOFMONTH(E.MODIFIED_DATE) LOG_DAY, E.STATUS FROM JETL_E_JOB_LOG E INNER JOIN JETL_T_JOB A ON E.JOB_ID = A.JOB_ID "
				+ "WHERE DATE_FORMAT(E.MODIFIED_DATE, '%Y%m') = ? AND A.JOB_NAME LIKE ? ORDER BY A.JOB_NAME, E.MODIFIED_DATE, E.PSEQ", strMonth, "%" + strJobName + "%")) {
			// A row is created at a job's first run of the month: index 0 holds the name, 1 to
			// intDays the days, all "" until filled, so a 30-day month gives 31 cells. Jobs
			// without a run that month are absent.
			Object[] arrJob = mapJobs.computeIfAbsent((String) mapRow.get("JOB_NAME"), strName -> {
				Object[] arrNew = new Object[intDays + 1];
				java.util.Arrays.fill(arrNew, "");
				arrNew[0] = strName;
				return arrNew;
			});
			int intDay = ((Number) mapRow.get("LOG_DAY")).intValue();
			// Runs dated after today in the current month are dropped instead of overflowing the
			// row.
			if (intDay <= intDays) {
				arrJob[intDay] = MONITOR_STATUS[((Number) mapRow.get("STATUS")).intValue()];
			}
		}
		// LinkedHashMap keeps the query's job-name order.
		return mapJobs.values().toArray(new Object[0][]);
	}

	/**
	 * Objects of the flagged types (all types when none is flagged) whose name (strFilterType
	 * "NAME") or any text of their row ("ALL") holds strObjectName: location in the tree, object
	 * (name, id), type code, locked (38.2 / 38.3), created by, created at, modified by, modified at.
	 * The flags follow MONITOR_OBJECT_TYPES.
	 */
	public Object[][] getAdvancedSearchList(String strFilterType, String strObjectName, boolean... arrFlags) throws Exception {
		boolean blnAny = false;
		// blnAny is true when at least one flag is set; then only flagged types are searched, else
		// every table type among the first arrFlags.length.
		for (boolean blnFlag : arrFlags) {
			blnAny |= blnFlag;
		}
		java.util.List<Object[]> lstObjects = new ArrayList<Object[]>();
		// Loops over the flags, not the table: flag i selects MONITOR_OBJECT_TYPES row i, so the
		// caller's flag order must match the rows.
		for (int intType = 0; intType < arrFlags.length; intType++) {
			String[] arrType = MONITOR_OBJECT_TYPES[intType];
			if (arrType[1] == null || blnAny && !arrFlags[intType]) {
				continue;
			}
			// A.* plus two extra columns: JETL_GROUP (the job group's name for jobs, null
			// otherwise) and JETL_LOCKED, the number of locks for this type code, the only bound
			// value.
			for (HashMap<String, Object> mapRow : monitorRows("SELECT A.*, " + (arrType[0].equals("JOB") ? "G.SHDESC" : "NULL") + " JETL_GROUP, "
					+ "(SELECT COUNT(0) FROM JETL_T_OBJECT_LOCK L INNER JOIN JETL_R_OBJECT_TYPE T ON L.OBJECT_TYPE_ID = T.OBJECT_TYPE_ID WHERE L.OBJECT_ID = A." + arrType[2] + " AND T.SHDESC = ?) JETL_LOCKED "
					+ "FROM " + arrType[1] + " A" + (arrType[0].equals("JOB") ? " LEFT OUTER JOIN JETL_R_JOB_GROUP G ON A.JOB_GROUP_ID = G.JOB_GROUP_ID" : "") + " ORDER BY A." + arrType[3], arrType[0])) {
				// The name column always counts; with ALL every String cell of the row counts too,
				// so numbers and dates never match. An empty search matches every row.
				boolean blnFound = containsIgnoreCase(monitorText(mapRow.get(arrType[3])), strObjectName);
				for (Object objValue : mapRow.values()) {
					blnFound |= strFilterType.equals("ALL") && objValue instanceof String && containsIgnoreCase((String) objValue, strObjectName);
				}
				if (blnFound) {
					// The location is the type's folder text, plus " / group" for jobs in a group;
					// a lock count above 0 shows message 38.2, else 38.3.
					lstObjects.add(new Object[] {JiangUtilsV2.messageFormat(arrType[5]) + (mapRow.get("JETL_GROUP") != null ? " / " + mapRow.get("JETL_GROUP") : ""),
							new JiangComboItem(monitorText(mapRow.get(arrType[3])), monitorText(mapRow.get(arrType[2]))), arrType[0],
							JiangUtilsV2.messageFormat(((Number) mapRow.get("JETL_LOCKED")).intValue() > 0 ? "38.2" : "38.3"),
							monitorText(mapRow.get("CREATED_BY")), monitorDate(mapRow.get("CREATED_DATE")), monitorText(mapRow.get("MODIFIED_BY")), monitorDate(mapRow.get("MODIFIED_DATE"))});
				}
			}
		}
		return lstObjects.toArray(new Object[0][]);
	}

	// ---- connection and job editors ----

	private static final String[] COLUMNS_CONNECTION = {"CONNECTION_NAME", "CONNECTION_TYPE_ID", "CONNECTION_URL", "CONNECTION_USER", "CONNECTION_PASSWORD", "INITIAL_SQL", "COMMENTS", "FG_ATV"};

	/**
	 * Saves a new connection (enabled) and returns its id; the password comes in plain text and is
	 * stored encrypted, as the readers of JETL_T_CONNECTION decrypt it.
	 */
	public int insertConnection(String strConnectionName, int intConnectionTypeId, String strConnectionURL, String strConnectionUser, String strConnectionPassword, String strInitialSQL, String strComments) throws Exception {
		// A direct INSERT without saveRow: no audit stamp and no history version; FG_ATV starts as
		// S.
		return inTransaction(conn -> execute(conn, true, "INSERT INTO JETL_T_CONNECTION (" + String.join(", ", COLUMNS_CONNECTION) + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
				strConnectionName, intConnectionTypeId, strConnectionURL, strConnectionUser, encrypt(strConnectionPassword), strInitialSQL, strComments, "S"));
	}

	public boolean updateConnection(int intConnectionId, String strConnectionName, int intConnectionTypeId, String strConnectionURL, String strConnectionUser, String strConnectionPassword, String strInitialSQL, String strComments) throws Exception {
		// FG_ATV and the audit columns are left as they are; the password is encrypted again from
		// the plain text given.
		return inTransaction(conn -> execute(conn, false, "UPDATE JETL_T_CONNECTION SET CONNECTION_NAME = ?, CONNECTION_TYPE_ID = ?, CONNECTION_URL = ?, CONNECTION_USER = ?, CONNECTION_PASSWORD = ?, INITIAL_SQL = ?, COMMENTS = ? WHERE CONNECTION_ID = ?",
				strConnectionName, intConnectionTypeId, strConnectionURL, strConnectionUser, encrypt(strConnectionPassword), strInitialSQL, strComments, intConnectionId)) > 0;
	}

	public boolean deleteConnection(int intConnectionId) throws Exception {
		// Only the connection row goes; rows in other tables that reference it are not touched
		// here.
		return inTransaction(conn -> execute(conn, false, "DELETE FROM JETL_T_CONNECTION WHERE CONNECTION_ID = ?", intConnectionId)) > 0;
	}

	/**
	 * Twenty-seven columns; arrJob must hold one value per column in this order.
	 */
	private static final String[] COLUMNS_JOB = {"JOB_NAME", "JOB_GROUP_ID", "JOB_TYPE_ID", "SCHEDULE", "RETRY_ATTEMPTS", "RETRY_INTERVAL_MINUTES", "CONNECTION_ID", "COMMAND", "JOB_TIMEOUT_MINUTES", "JOB_TIMEOUT_IDLE_MINUTES", "FG_ATV",
			"PARM1", "PARM2", "PARM3", "PARM4", "PARM5", "PARM6", "PARM7", "PARM8", "JVM_SETTINGS", "DATA_LAKE_ZONE_TYPE_ID", "PRIORITY", "NODE_ID", "IMPORTANCE_ID", "COMMENTS", "FLG_KEEP_RUNNING_REFRESH", "FLG_ERROR_EXPECTED"};

	/**
	 * Saves a new job (arrJob: the values of COLUMNS_JOB in order) with its conditions
	 * ("<jobId>||<status>||<E|OU>") and returns its id.
	 */
	public int insertJob(Object[] arrJob, List<String> lstConditions) throws Exception {
		// Id 0 makes saveJob insert the job and its conditions.
		return saveJob(0, arrJob, lstConditions);
	}

	public boolean updateJob(int intJobId, Object[] arrJob, List<String> lstConditions) throws Exception {
		return saveJob(intJobId, arrJob, lstConditions) > 0;
	}

	/**
	 * The job's row and its version in JETL_H_JOB, its conditions in JETL_L_JOB_DEPENDENCY and
	 * their version in JETL_H_JOB_DEPENDENCY under the same MODIFIED_DATE.
	 */
	private int saveJob(int intJobId, Object[] arrJob, List<String> lstConditions) throws Exception {
		List<Object[]> lstRows = new ArrayList<Object[]>();
		for (String strCondition : lstConditions) {
			// "42||1||E" gives {42, 1, "E"}: job id and status as integers, condition type as
			// text. A malformed condition throws before the transaction opens.
			String[] arrCondition = strCondition.split("\\|\\|");
			lstRows.add(new Object[] {Integer.parseInt(arrCondition[0]), Integer.parseInt(arrCondition[1]), arrCondition[2]});
		}
		return saveObject("JETL_T_JOB", "JOB_ID", intJobId, COLUMNS_JOB, (conn, intSavedId) -> {
			replaceChildRows(conn, "JETL_L_JOB_DEPENDENCY", "JOB_ID", intSavedId, new String[] {"JOB_ID_DEPENDENCY", "STATUS", "CONDITION_TYPE"}, lstRows);
			// Two saves in the same second give the same MODIFIED_DATE; removing the dependency
			// rows already kept under it stops that version from holding them twice.
			execute(conn, false, "DELETE FROM JETL_H_JOB_DEPENDENCY WHERE JOB_ID = ? AND MODIFIED_DATE = (SELECT MODIFIED_DATE FROM JETL_T_JOB WHERE JOB_ID = ?)", intSavedId, intSavedId);
			// The join copies B.MODIFIED_DATE, the stamp saveRow just wrote, so these rows line up
			// with the JETL_H_JOB row copyToHistory made.
			execute(conn, false, "INSERT INTO JETL_H_JOB_DEPENDENCY (JOB_ID, JOB_ID_DEPENDENCY, STATUS, CONDITION_TYPE, MODIFIED_DATE) SELECT A.JOB_ID, A.JOB_ID_DEPENDENCY, A.STATUS, A.CONDITION_TYPE, B.MODIFIED_DATE"
					+ " FROM JETL_L_JOB_DEPENDENCY A INNER JOIN JETL_T_JOB B ON A.JOB_ID = B.JOB_ID WHERE A.JOB_ID = ?", intSavedId);
		}, arrJob);
	}

	/*
	 * Widgets of the connection and job forms (WebLaF, small font). A form row is {label, field,
	 * the types that show it}; formLayout puts the labels in one column and the fields in another.
	 */
	static com.alee.laf.label.WebLabel formLabel(String strLabelKey) {
		// An empty key gives an empty label without a message lookup.
		com.alee.laf.label.WebLabel lblLabel = new com.alee.laf.label.WebLabel(strLabelKey.equals("") ? "" : JiangUtilsV2.messageFormat(strLabelKey));
		lblLabel.setFont(JMainWindow.smallFont);
		return lblLabel;
	}

	static com.alee.laf.text.WebTextField formTextField() {
		com.alee.laf.text.WebTextField txtField = new com.alee.laf.text.WebTextField();
		txtField.setFont(JMainWindow.smallFont);
		// Twenty-five columns set the preferred width, which formLayout keeps fixed.
		txtField.setColumns(25);
		return txtField;
	}

	static com.alee.laf.text.WebPasswordField formPasswordField() {
		com.alee.laf.text.WebPasswordField txtField = new com.alee.laf.text.WebPasswordField();
		txtField.setFont(JMainWindow.smallFont);
		txtField.setColumns(25);
		return txtField;
	}

	static com.alee.laf.radiobutton.WebRadioButton formRadioButton(String strLabelKey) {
		com.alee.laf.radiobutton.WebRadioButton radButton = new com.alee.laf.radiobutton.WebRadioButton(JiangUtilsV2.messageFormat(strLabelKey));
		radButton.setFont(JMainWindow.smallFont);
		return radButton;
	}

	static void formButtonGroup(javax.swing.AbstractButton... arrButtons) {
		// The group makes the buttons mutually exclusive; the buttons' models keep the reference,
		// so nothing else needs to hold it.
		javax.swing.ButtonGroup buttonGroup = new javax.swing.ButtonGroup();
		for (javax.swing.AbstractButton button : arrButtons) {
			buttonGroup.add(button);
		}
	}

	static com.alee.laf.checkbox.WebCheckBox formCheckBox(String strLabelKey) {
		com.alee.laf.checkbox.WebCheckBox chkBox = new com.alee.laf.checkbox.WebCheckBox(JiangUtilsV2.messageFormat(strLabelKey));
		chkBox.setFont(JMainWindow.smallFont);
		return chkBox;
	}

	/**
	 * A combo whose items are the given codes, each shown as itself.
	 */
	static com.alee.laf.combobox.WebComboBox formComboBox(String... arrItems) {
		com.alee.laf.combobox.WebComboBox cmbBox = new com.alee.laf.combobox.WebComboBox();
		cmbBox.setFont(JMainWindow.smallFont);
		for (String strItem : arrItems) {
			cmbBox.addItem(new JiangComboItem(strItem, strItem));
		}
		// A list read later (from the repository) gets room for its names while it is empty.
		if (arrItems.length == 0) {
			// Thirty wide letters reserve width for names filled in later; formYesNoComboBox
			// clears it again.
			cmbBox.setPrototypeDisplayValue(new JiangComboItem("MMMMMMMMMMMMMMMMMMMMMMMMMMMMMM", ""));
		}
		return cmbBox;
	}

	/**
	 * Yes (code strYes) first, then No (strNo), No selected.
	 */
	static com.alee.laf.combobox.WebComboBox formYesNoComboBox(String strYes, String strNo) {
		com.alee.laf.combobox.WebComboBox cmbBox = formComboBox();
		// The prototype set by formComboBox() is dropped so the combo sizes to its two items.
		cmbBox.setPrototypeDisplayValue(null);
		cmbBox.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), strYes));
		cmbBox.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), strNo));
		// Index 1 is the No item, so a new form starts at No.
		cmbBox.setSelectedIndex(1);
		return cmbBox;
	}

	static com.alee.laf.button.WebButton formButton(String strLabelKey, String strIcon) {
		// The icon is loaded from the class path by resource name; the text is looked up unless
		// the key is empty.
		com.alee.laf.button.WebButton btnButton = new com.alee.laf.button.WebButton(strLabelKey.equals("") ? "" : JiangUtilsV2.messageFormat(strLabelKey), new ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(JiangUtils.class.getClassLoader().getResource(strIcon))));
		btnButton.setFont(JMainWindow.smallFont);
		return btnButton;
	}

	/**
	 * Several fields on one row of a form.
	 */
	static com.alee.laf.panel.WebPanel formRow(javax.swing.JComponent... arrComponents) {
		// Left-aligned with a 5-pixel horizontal gap and no vertical gap, so a combined row is as
		// tall as a single field.
		com.alee.laf.panel.WebPanel panelRow = new com.alee.laf.panel.WebPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 0));
		for (javax.swing.JComponent component : arrComponents) {
			panelRow.add(component);
		}
		return panelRow;
	}

	/**
	 * Lays the rows out: labels on the left, fields on the right, one line a row; hidden rows
	 * take no room.
	 */
	static void formLayout(com.alee.laf.panel.WebPanel panelForm, List<Object[]> lstRows) {
		javax.swing.GroupLayout gl_panelForm = new javax.swing.GroupLayout(panelForm);
		// Automatic gaps between components and around the container edge.
		gl_panelForm.setAutoCreateGaps(true);
		gl_panelForm.setAutoCreateContainerGaps(true);
		javax.swing.GroupLayout.ParallelGroup groupLabels = gl_panelForm.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING);
		javax.swing.GroupLayout.ParallelGroup groupFields = gl_panelForm.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING);
		javax.swing.GroupLayout.SequentialGroup groupRows = gl_panelForm.createSequentialGroup();
		for (Object[] arrRow : lstRows) {
			groupLabels.addComponent((Component) arrRow[0]);
			// Minimum and maximum equal to the preferred size keep each field from stretching with
			// the window.
			groupFields.addComponent((Component) arrRow[1], javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE);
			groupRows.addGroup(gl_panelForm.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
					.addComponent((Component) arrRow[0])
					.addComponent((Component) arrRow[1], javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE));
		}
		// Labels column, a fixed 47-pixel gap, then the fields column.
		gl_panelForm.setHorizontalGroup(gl_panelForm.createSequentialGroup().addGroup(groupLabels).addGap(47).addGroup(groupFields));
		// GroupLayout honours visibility by default, so a hidden row's components take no vertical
		// room.
		gl_panelForm.setVerticalGroup(groupRows);
		panelForm.setLayout(gl_panelForm);
	}

	/**
	 * Shows the rows of a form that are for every type or for strType, hides the others.
	 */
	static void formShowRows(com.alee.laf.panel.WebPanel panelForm, List<Object[]> lstRows, String strType) {
		for (Object[] arrRow : lstRows) {
			// Type lists are pipe-delimited, e.g. "|FTP|SFTP/SSH|": type FTP matches "|FTP|" but
			// not "|SFTP|", so partial names never show a row. An empty list shows the row for
			// every type.
			boolean blnVisible = arrRow[2].equals("") || arrRow[2].toString().contains("|" + strType + "|");
			((Component) arrRow[0]).setVisible(blnVisible);
			((Component) arrRow[1]).setVisible(blnVisible);
		}
		// revalidate runs the layout again after the visibility changes; repaint clears the space
		// hidden rows leave.
		panelForm.revalidate();
		panelForm.repaint();
	}

	/**
	 * Selects the open tab strContentId; false when there is none.
	 */
	static boolean formSelectOpenTab(org.noos.xing.mydoggy.ContentManager contentManager, String strContentId) {
		// Ids compare exactly; the first open tab with this id is selected.
		for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
			if (contentManager.getContent(contadorContents).getId().equals(strContentId)) {
				contentManager.getContent(contadorContents).setSelected(true);
				return true;
			}
		}
		return false;
	}

	/**
	 * Opens a form in a new tab (beside the first one open) and selects it.
	 */
	static Content formAddTab(ToolWindowManager toolWindowManager, String strContentId, String strTitle, String strIcon, Component componentForm) {
		org.noos.xing.mydoggy.ContentManager contentManager = toolWindowManager.getContentManager();
		ImageIcon iconTab = new ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(JiangUtils.class.getClassLoader().getResource(strIcon)));
		// With tabs open the new one is placed through a MultiSplitConstraint on content 0; with
		// none it is added plainly.
		Content content = contentManager.getContents().length > 0
				? contentManager.addContent(strContentId, strTitle, iconTab, componentForm, null, new org.noos.xing.mydoggy.MultiSplitConstraint(contentManager.getContent(0), 0))
				: contentManager.addContent(strContentId, strTitle, iconTab, componentForm);
		// Closeable and detachable behaviour is set before the tab is selected.
		setupContentManagerUI(toolWindowManager, content);
		content.setSelected(true);
		return content;
	}

	// ---- administration ----

	/*
	 * JETL_U_CONFIG keys in the order of updateServerSettings' arguments, the 17th (blnServer)
	 * left out.
	 */
	private static final String[] KEYS_SERVER_SETTINGS = {"SMTP_SERVER", "SMTP_SERVER_PORT", "SMTP_SERVER_USER", "SMTP_SERVER_PASSWORD", "REFRESH_AUTOMATICO", "ORACLE_SQL_LOADER", "AUTO_SCHEDULE_AFTER_REFRESH", "REFRESH_WARNING_MAIL", "REFRESH_MAIL", "RESTART_JOB_AFTER_REFRESH", "INTERVAL_HOUR_GARBAGE_COLLECTION", "KEEP_LOG_DAYS", "KEEP_LOG_DETAIL_DAYS", "REFRESH_WARNING_SMS", "REFRESH_SMS", "URL_SMS",
		"JETL_SERVER_NAME", "JETL_SERVER_METADATA_URL_CONNECION", "JETL_SERVER_METADATA_DRIVER_CLASS", "JETL_SERVER_METADATA_USER", "JETL_SERVER_METADATA_PASSWORD", "JETL_SERVER_PORT", "JETL_CACHE_SERVER_PORT", "JETL_SERVER_ENABLE_WEB_SERVER", "JETL_SERVER_WEB_SERVER_PORT", "JETL_SERVER_WEB_SERVER_PROTOCOL", "JETL_SERVER_WEB_SERVER_KEY_ALIAS", "JETL_SERVER_WEB_SERVER_KEY_PASSWORD", "JETL_SERVER_WEB_SERVER_KEY_FILE", "TABCMD", "SPARK-SUBMIT", "SPARK2-SUBMIT", "SPARK3-SUBMIT", "KEEP_BACKUP_DAYS", "DEFAULT_MAIL_SENDER",
		"WEBSERVER_VM_ARGS", "CACHESERVER_VM_ARGS", "JOB_ETL_VM_ARGS", "JOB_SQL_VM_ARGS", "JOB_EXPORT_VM_ARGS", "JOB_TRANSMISSION_VM_ARGS", "JOB_EMAIL_VM_ARGS", "JOB_SMS_VM_ARGS", "JOB_REBUILD_INDEX_VM_ARGS", "JOB_TABLEAU_VM_ARGS", "JOB_GOOGLE_ANALYTICS_VM_ARGS", "JOB_TWITTER_VM_ARGS", "JOB_SHAREPOINT_VM_ARGS", "JOB_CLEANUP_VM_ARGS", "JOB_LOADER_VM_ARGS", "JOB_SHELL_VM_ARGS", "JOB_SQOOP_VM_ARGS", "JOB_SPARK_VM_ARGS", "JOB_WEBSERVICE_VM_ARGS", "JOB_WHATSAPP_VM_ARGS", "JOB_MSTEAMS_VM_ARGS", "JOB_ALERT_VM_ARGS", "JOB_DEPLOY_VM_ARGS", "JOB_BROWSER_VM_ARGS", "JOB_OS_COMMAND_VM_ARGS", "JOB_REST_API_VM_ARGS", "JOB_NODE_VM_ARGS", "SHOW_YARN_LOGS_VM_ARGS", "KILL_YARN_APP_VM_ARGS", "JOB_DEFAULT_VM_ARGS",
		"REFRESH_WHATSAPP", "WHATSAPP_DEFAULT_CONNECTION", "WHATSAPP_DEFAULT_MESSAGE_TYPE", "WHATSAPP_DEFAULT_NUMBER_GROUP_CREATOR", "BYPASS_JOB_DISABLED_CONNECTION", "MAX_PARALLEL_JOBS", "INTERVAL_SECONDS_SYSTEM_MONITOR_COLLECTION", "KEEP_SYSTEM_MONITOR_HISTORY_DAYS", "KEEP_MODIFICATIONS_HISTORY_DAYS", "JETL_SERVER_WEB_AUTH_TYPE", "JETL_SERVER_WEB_WA_EXTERNAL_URL", "THREAD_SOCKET_CLIENT_AMOUNT", "WARNING_DAYS_BEFORE_LOGIN_EXPIRE", "KEEP_LOG_AT_LEAST_EXECUTIONS", "REFRESH_MSTEAMS", "MSTEAMS_DEFAULT_CONNECTION", "MSTEAMS_DEFAULT_MESSAGE_TYPE", "KEEP_AT_LEAST_MODIFICATIONS_IN_HISTORY",
		"JETL_SERVER_WEB_LOGIN_URL", "JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_LOGIN_EXTERNAL_URL", "JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_CLIENT_ID", "JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_CLIENT_SECRET", "JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_LOGOUT_EXTERNAL_URL"};

	/**
	 * Writes every server setting to JETL_U_CONFIG (one row per key, added when missing). The
	 * screens pass the metadata and web key passwords encrypted and the SMTP password and OAuth
	 * client secret as typed; those two are encrypted here, as the screens decrypt them on load.
	 * blnServer is true in the server's own preferences window; from the client (false) the running
	 * server is then told to reload its settings (UPDATE_SERVER_SETTINGS).
	 */
	public boolean updateServerSettings(String strSMTPServer, String strSMTPServerPort, String strSMTPServerUser, String strSMTPServerPassword, String strRefreshMinuteHour, String strOracleSQLLoader, String strAutoScheduleAfterRefresh, String strRefreshWarningMail, String strRefreshMail, String strRestartJobAfterRefresh, String strIntervalHourGarbageCollection, int intKeepLogDays, int intKeepLogDetailDays, String strRefreshWarningSMS, String strRefreshSMS, String strURLSMS,
			boolean blnServer,
			String strServerName, String strServerMetadataStringConnection, String strServerMetadataDriverClass, String strServerMetadataUser, String strServerMetadataPassword, int intServerJETLPort, int intCacheServerJETLPort, String strServerJETLEnableWebPort, int intServerJETLWebPort, String strServerJETLWebProtocol, String strServerJETLWebKeyAlias, String strServerJETLWebKeyPassword, String strServerJETLWebKeyFile, String strTabCmd, String strSparkSubmitDefault, String strSparkSubmit2, String strSparkSubmit3, int intKeepBackupDays, String strDefaultMailSender,
			String strWebServerVMArgs, String strCacheServerVMArgs, String strJobETLVMArgs, String strJobSQLVMArgs, String strJobExportVMArgs, String strJobTransmissionVMArgs, String strJobEmailVMArgs, String strJobSMSVMArgs, String strJobRebuildIndexVMArgs, String strJobTableauVMArgs, String strJobGoogleAnalyticsVMArgs, String strJobTwitterVMArgs, String strJobSharePointVMArgs, String strJobCleanupVMArgs, String strJobLoaderVMArgs, String strJobShellVMArgs, String strJobSqoopVMArgs, String strJobSparkVMArgs, String strJobWebServiceVMArgs, String strJobWhatsAppVMArgs, String strJobMSTeamsVMArgs, String strJobAlertVMArgs, String strJobDeployVMArgs, String strJobBrowserVMArgs, String strJobOSCommandVMArgs, String strJobRestAPIVMArgs, String strJobNodeVMArgs, String strShowYarnLogsVMArgs, String strKillYarnAppVMArgs, String strJobDefaultVMArgs,
			String strRefreshWhatsApp, String strDefaultWhatsAppConnection, String strDefaultWhatsAppMessageType, String strDefaultWhatsAppNumberGroupCreator, String strBypassJobDisabledConnection, int intMaxParallelJobs, int intIntervalSecondsSystemMonitorCollection, int intKeepSystemMonitorHistoryDays, int intKeepModificationsHistoryDays, String strServerJETLWebAuthType, String strServerJETLWebWAExternalURL, int intThreadSocketClientAmount, int intWarningDaysBeforeLoginExpire, int intKeepLogAtLeastExecutions, String strRefreshMSTeams, String strDefaultMSTeamsConnection, String strDefaultMSTeamsMessageType, int intKeepAtLeastModificationInHistory,
			String strServerJETLWebLoginURL, String strServerJETLWebAccessManagerOauthLoginExternalURL, String strServerJETLWebAccessManagerOauthClientID, String strServerJETLWebAccessManagerOauthClientSecret, String strServerJETLWebAccessManagerOauthLogoutExternalURL) throws Exception {
		// Values follow KEYS_SERVER_SETTINGS position for position, blnServer left out; the SMTP
		// password and the OAuth secret are encrypted here, the secret only when non-empty.
		Object[] arrValues = {strSMTPServer, strSMTPServerPort, strSMTPServerUser, encrypt(strSMTPServerPassword), strRefreshMinuteHour, strOracleSQLLoader, strAutoScheduleAfterRefresh, strRefreshWarningMail, strRefreshMail, strRestartJobAfterRefresh, strIntervalHourGarbageCollection, intKeepLogDays, intKeepLogDetailDays, strRefreshWarningSMS, strRefreshSMS, strURLSMS,
			strServerName, strServerMetadataStringConnection, strServerMetadataDriverClass, strServerMetadataUser, strServerMetadataPassword, intServerJETLPort, intCacheServerJETLPort, strServerJETLEnableWebPort, intServerJETLWebPort, strServerJETLWebProtocol, strServerJETLWebKeyAlias, strServerJETLWebKeyPassword, strServerJETLWebKeyFile, strTabCmd, strSparkSubmitDefault, strSparkSubmit2, strSparkSubmit3, intKeepBackupDays, strDefaultMailSender,
			strWebServerVMArgs, strCacheServerVMArgs, strJobETLVMArgs, strJobSQLVMArgs, strJobExportVMArgs, strJobTransmissionVMArgs, strJobEmailVMArgs, strJobSMSVMArgs, strJobRebuildIndexVMArgs, strJobTableauVMArgs, strJobGoogleAnalyticsVMArgs, strJobTwitterVMArgs, strJobSharePointVMArgs, strJobCleanupVMArgs, strJobLoaderVMArgs, strJobShellVMArgs, strJobSqoopVMArgs, strJobSparkVMArgs, strJobWebServiceVMArgs, strJobWhatsAppVMArgs, strJobMSTeamsVMArgs, strJobAlertVMArgs, strJobDeployVMArgs, strJobBrowserVMArgs, strJobOSCommandVMArgs, strJobRestAPIVMArgs, strJobNodeVMArgs, strShowYarnLogsVMArgs, strKillYarnAppVMArgs, strJobDefaultVMArgs,
			strRefreshWhatsApp, strDefaultWhatsAppConnection, strDefaultWhatsAppMessageType, strDefaultWhatsAppNumberGroupCreator, strBypassJobDisabledConnection, intMaxParallelJobs, intIntervalSecondsSystemMonitorCollection, intKeepSystemMonitorHistoryDays, intKeepModificationsHistoryDays, strServerJETLWebAuthType, strServerJETLWebWAExternalURL, intThreadSocketClientAmount, intWarningDaysBeforeLoginExpire, intKeepLogAtLeastExecutions, strRefreshMSTeams, strDefaultMSTeamsConnection, strDefaultMSTeamsMessageType, intKeepAtLeastModificationInHistory,
			strServerJETLWebLoginURL, strServerJETLWebAccessManagerOauthLoginExternalURL, strServerJETLWebAccessManagerOauthClientID, strServerJETLWebAccessManagerOauthClientSecret == null || strServerJETLWebAccessManagerOauthClientSecret.equals("") ? "" : encrypt(strServerJETLWebAccessManagerOauthClientSecret), strServerJETLWebAccessManagerOauthLogoutExternalURL};

		inTransaction(conn -> {
			for (int intKey = 0; intKey < KEYS_SERVER_SETTINGS.length; intKey++) {
				// Values are stored as text: numbers through toString, null as "".
				String strValue = arrValues[intKey] == null ? "" : arrValues[intKey].toString();
				// Upsert per key: UPDATE first and INSERT when no row matched, so a key missing
				// from JETL_U_CONFIG is created; all keys commit together.
				if (execute(conn, false, "UPDATE JETL_U_CONFIG SET VALUE = ? WHERE SHDESC = ?", strValue, KEYS_SERVER_SETTINGS[intKey]) == 0) {
					execute(conn, false, "INSERT INTO JETL_U_CONFIG (SHDESC, VALUE) VALUES (?, ?)", KEYS_SERVER_SETTINGS[intKey], strValue);
				}
			}
			return KEYS_SERVER_SETTINGS.length;
		});

		// Only the client path asks the running server to reload, and only when
		// JMainWindow.multiClient is set.
		if (!blnServer && JMainWindow.multiClient != null) {
			JMainWindow.multiClient.updateServerSettings(strUserName);
		}

		// Always true; failures arrive as exceptions from the transaction.
		return true;
	}

	/**
	 * Rows of a list window: every column as text ("" for null), as its cells are shown.
	 */
	private Vector<Object> listRows(String strSQL, Object... arrValues) throws Exception {
		// Read on a fresh connection closed at the end; every value comes through getString, so
		// numbers and dates arrive as the driver's text.
		Vector<Object> vctRows = new Vector<Object>();

		try (Connection connSQLTmp = getConnection(0, mapConnection, strHomeDir, Integer.MIN_VALUE);
				PreparedStatement pstmt = connSQLTmp.prepareStatement(strSQL)) {
			for (int intValue = 0; intValue < arrValues.length; intValue++) {
				pstmt.setObject(intValue + 1, arrValues[intValue]);
			}
			try (ResultSet rs = pstmt.executeQuery()) {
				while (rs.next()) {
					Vector<Object> vctRow = new Vector<Object>();
					for (int intColumn = 1; intColumn <= rs.getMetaData().getColumnCount(); intColumn++) {
						vctRow.add(text(rs.getString(intColumn)));
					}
					vctRows.add(vctRow);
				}
			}
		}

		return vctRows;
	}

	/**
	 * Active licence keys (JETL_T_LICENSE): id, key as registered, expiry date, customer, audit.
	 */
	public Vector<Object> getLicenseHistory() throws Exception {
		// Only active keys (FG_ATV S); disabled ones stay in the table but leave the list.
		return listRows("SELECT LICENSE_ID, LICENSE_KEY, EXPIRE_DATE, CUSTOMER, CREATED_BY, CREATED_DATE, MODIFIED_BY, MODIFIED_DATE FROM JETL_T_LICENSE WHERE FG_ATV = ? ORDER BY LICENSE_ID", "S");
	}

	/**
	 * Deactivates a licence key (kept, stamped with this user).
	 */
	public boolean disableLicenseKey(int intLicenseId) throws Exception {
		return inTransaction(conn -> {
			// Flag N first, then saveRow with no values only stamps MODIFIED_BY and MODIFIED_DATE;
			// its result, the id or 0 for a missing row, becomes the boolean.
			execute(conn, false, "UPDATE JETL_T_LICENSE SET FG_ATV = ? WHERE LICENSE_ID = ?", "N", intLicenseId);
			return saveRow(conn, "JETL_T_LICENSE", "LICENSE_ID", intLicenseId, new String[0], null);
		}) > 0;
	}

	/**
	 * Registers a licence key as typed (encrypted). Its decrypted fields are
	 * customer||yyyy-MM-dd||..., read for the list's customer and expiry date columns. Returns the id.
	 */
	public int addLicenseKey(String strLicenseKey) throws Exception {
		// Decrypts and splits on "||": field 0 is the customer, field 1 the yyyy-MM-dd expiry. A
		// key with fewer than two fields or a bad date throws before any database work.
		String[] arrLicenseKey = launcherJETL.getEncryptDecrypt().decrypt(strLicenseKey).split("\\|\\|");
		java.sql.Date dtExpire = new java.sql.Date(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(arrLicenseKey[1]).getTime());

		// The key is stored as typed, with the decoded customer and expiry beside it; saveRow
		// stamps all four audit columns and returns the generated id.
		return inTransaction(conn -> saveRow(conn, "JETL_T_LICENSE", "LICENSE_ID", 0, new String[] {"LICENSE_KEY", "EXPIRE_DATE", "CUSTOMER", "FG_ATV"},
				new Object[] {strLicenseKey, dtExpire, arrLicenseKey[0], "S"}));
	}

	/**
	 * Execution nodes (JETL_R_NODE): id, name, SFTP/SSH connection name, home folder, audit.
	 */
	public Vector<Object> getJetlNodeHistory() throws Exception {
		// Left join: a node without a connection is still listed, with an empty connection name.
		return listRows("SELECT A.NODE_ID, A.SHDESC, B.CONNECTION_NAME, A.HOME_DIR, A.CREATED_BY, A.CREATED_DATE, A.MODIFIED_BY, A.MODIFIED_DATE FROM JETL_R_NODE A LEFT JOIN JETL_T_CONNECTION B ON A.CONNECTION_ID = B.CONNECTION_ID ORDER BY A.SHDESC");
	}

	public int addJetlNode(String strShdesc, String strFlgLocal, int intConnectionId, String strHomeDirNode) throws Exception {
		// saveRow alone, so the node gets audit columns but no history copy.
		return inTransaction(conn -> saveRow(conn, "JETL_R_NODE", "NODE_ID", 0, new String[] {"SHDESC", "FLG_LOCAL", "CONNECTION_ID", "HOME_DIR"},
				new Object[] {strShdesc, strFlgLocal, intConnectionId, strHomeDirNode}));
	}

	public boolean updateJetlNode(int intNodeId, String strShdesc, String strFlgLocal, int intConnectionId, String strHomeDirNode) throws Exception {
		// True when a node row with that id was updated.
		return inTransaction(conn -> saveRow(conn, "JETL_R_NODE", "NODE_ID", intNodeId, new String[] {"SHDESC", "FLG_LOCAL", "CONNECTION_ID", "HOME_DIR"},
				new Object[] {strShdesc, strFlgLocal, intConnectionId, strHomeDirNode})) > 0;
	}

	public boolean deleteJetlNode(int intNodeId) throws Exception {
		return inTransaction(conn -> execute(conn, false, "DELETE FROM JETL_R_NODE WHERE NODE_ID = ?", intNodeId)) > 0;
	}

	/**
	 * Key files for file encryption (JETL_R_ENCRYPT_KEY_FILE): id, name, PUBLIC/PRIVATE, file, audit.
	 */
	public Vector<Object> getPublicPrivateKeyHistory() throws Exception {
		return listRows("SELECT ENCRYPT_KEY_FILE_ID, SHDESC, PUBLIC_PRIVATE, KEY_FILE, CREATED_BY, CREATED_DATE, MODIFIED_BY, MODIFIED_DATE FROM JETL_R_ENCRYPT_KEY_FILE ORDER BY SHDESC");
	}

	public boolean disablePublicPrivateKey(int intEncryptKeyFileId) throws Exception {
		// Removes the row outright; exports or transmissions referring to this key file are not
		// checked here.
		return inTransaction(conn -> execute(conn, false, "DELETE FROM JETL_R_ENCRYPT_KEY_FILE WHERE ENCRYPT_KEY_FILE_ID = ?", intEncryptKeyFileId)) > 0;
	}

	/**
	 * strKeyPassword comes encrypted (the dialog encrypts it), as the exports and transmissions
	 * read it.
	 */
	public int addPublicPrivateKey(String strShdesc, String strPublicPrivate, String strKeyFile, String strKeyPassword) throws Exception {
		// Stored as given, already encrypted; saveRow stamps the audit columns and returns the new
		// id.
		return inTransaction(conn -> saveRow(conn, "JETL_R_ENCRYPT_KEY_FILE", "ENCRYPT_KEY_FILE_ID", 0, new String[] {"SHDESC", "PUBLIC_PRIVATE", "KEY_FILE", "KEY_PASSWORD"},
				new Object[] {strShdesc, strPublicPrivate, strKeyFile, strKeyPassword}));
	}

	public boolean updatePublicPrivateKey(int intEncryptKeyFileId, String strShdesc, String strPublicPrivate, String strKeyFile, String strKeyPassword) throws Exception {
		return inTransaction(conn -> saveRow(conn, "JETL_R_ENCRYPT_KEY_FILE", "ENCRYPT_KEY_FILE_ID", intEncryptKeyFileId, new String[] {"SHDESC", "PUBLIC_PRIVATE", "KEY_FILE", "KEY_PASSWORD"},
				new Object[] {strShdesc, strPublicPrivate, strKeyFile, strKeyPassword})) > 0;
	}

	// ---- job chain, file browser, wizards ----

	/**
	 * The chain of strJobId (its dependencies and dependents) as the server's workflow keeps it:
	 * asked with BUSCAR_CADEIA_JOBS when the client is connected, read from the repository
	 * otherwise (the server itself, batch runs).
	 */
	public LinkedHashMap<String, HashMap<String, Object>> getJobMapWithDepedencyCache(String strJobId, LinkedHashMap<String, HashMap<String, Object>> mapJobParameter, long lastUpdate, boolean blnSingleJob) {
		// With JMainWindow.multiClient set, the server's chain is merged into mapJobParameter,
		// replacing entries with the same key; lastUpdate and blnSingleJob only reach the
		// repository path below.
		if (JMainWindow.multiClient != null) {
			mapJobParameter.putAll(JMainWindow.multiClient.buscarCadeiaJobs(strJobId, strUserName, false));
			return mapJobParameter;
		}
		// Otherwise a JiangUtilsV2 with its own repository connection, stopped in finally even
		// when the read throws.
		JiangUtilsV2 jUtilsV2 = new JiangUtilsV2(mapConnection, strUserName, true, strHomeDir, logger);
		jUtilsV2.startConnectionDB();
		try {
			return jUtilsV2.getJobMapWithDepedency(strJobId, mapJobParameter, lastUpdate, blnSingleJob);
		} finally {
			jUtilsV2.stopConnectionDB();
		}
	}

	/**
	 * The chains of every job of the job group strJobGroupId, as getJobMapWithDepedencyCache.
	 */
	public LinkedHashMap<String, HashMap<String, Object>> getJobMapWithDepedencyByGroupCache(String strJobGroupId, LinkedHashMap<String, HashMap<String, Object>> mapJobParameter, long lastUpdate) {
		if (JMainWindow.multiClient != null) {
			// The group flag true makes the server return every chain in the group.
			mapJobParameter.putAll(JMainWindow.multiClient.buscarCadeiaJobs(strJobGroupId, strUserName, true));
			return mapJobParameter;
		}
		JiangUtilsV2 jUtilsV2 = new JiangUtilsV2(mapConnection, strUserName, true, strHomeDir, logger);
		jUtilsV2.startConnectionDB();
		try {
			return jUtilsV2.getJobMapWithDepedencyByGroup(strJobGroupId, mapJobParameter, lastUpdate);
		} finally {
			jUtilsV2.stopConnectionDB();
		}
	}

	/**
	 * Moves the jobs (ids) into the job group, each with its JETL_H_JOB version; returns how many
	 * moved.
	 */
	public int updateJobGroupFlow(List<String> lstJobId, int intJobGroupId) throws Exception {
		return inTransaction(conn -> {
			int intCount = 0;
			for (String strJobId : lstJobId) {
				// Only JOB_GROUP_ID changes, with the audit stamp; an id that no row has is
				// skipped and not counted. A non-numeric id throws and rolls back every move.
				if (saveRow(conn, "JETL_T_JOB", "JOB_ID", Integer.parseInt(strJobId), new String[] {"JOB_GROUP_ID"}, new Object[] {intJobGroupId}) > 0) {
					// The history version copies COLUMNS_JOB plus key and audit columns, now
					// holding the new group.
					copyToHistory(conn, "JETL_T_JOB", "JOB_ID", COLUMNS_JOB, Integer.parseInt(strJobId));
					intCount++;
				}
			}
			return intCount;
		});
	}

	/**
	 * One folder of a connection (id 0: the folders of this machine) as JCustomFileChoose shows
	 * it: FILES (by name: DIRECTORY, FILENAME, SIZE, MODIFIED_DATE in ms) and CURRENT_FOLDER.
	 */
	public Object getFilesFromConnection(String strPath, int intConnectionId, HashMap<String, String> mapConnection) throws Exception {
		return getFilesFromConnection(strPath, intConnectionId, mapConnection, "");
	}

	/**
	 * As above, keeping only the files matching strFileName ("" all, one "*" as wildcard).
	 */
	public Object getFilesFromConnection(String strPath, int intConnectionId, HashMap<String, String> mapConnection, String strFileName) throws Exception {
		// Null filter and path are turned into "" so the switch and the backends see non-null
		// text.
		String strFilter = strFileName == null ? "" : strFileName;
		HashMap<String, HashMap<String, Object>> mapFiles;
		String strCurrentFolder = strPath == null ? "" : strPath;
		String strType = "";
		HashMap<String, String> mapConnectionTmp = null;
		// Id 0 leaves the type "", the case for this machine's own file system.
		if (intConnectionId != 0) {
			mapConnectionTmp = getConnectionMap(intConnectionId, mapConnection, strHomeDir);
			strType = mapConnectionTmp.get("tipo-conexao");
		}
		switch (strType) {
		case "":
			// An empty path starts at the home folder given at construction, or user.home when
			// that is empty; getCanonicalFile resolves ".." and links so CURRENT_FOLDER is an
			// absolute path.
			File folder = new File(strCurrentFolder.equals("") ? (strHomeDir == null || strHomeDir.equals("") ? System.getProperty("user.home") : strHomeDir) : strCurrentFolder).getCanonicalFile();
			File[] arrFiles = folder.listFiles();
			// listFiles gives null for a path that is not a readable folder, which becomes an
			// exception naming the folder.
			if (arrFiles == null) throw new Exception(JiangUtilsV2.messageFormat("1.32", folder.getPath()));
			mapFiles = new HashMap<String, HashMap<String, Object>>();
			for (File file : arrFiles) {
				// Folders always list; files only when they match the filter. Folder sizes are 0.
				if (file.isDirectory() || matchesFileName(file.getName(), strFilter)) {
					mapFiles.put(file.getName(), fileEntry(file.isDirectory(), file.getName(), file.isDirectory() ? 0 : file.length(), file.lastModified()));
				}
			}
			strCurrentFolder = folder.getPath();
			break;
		case "AWS-S3":
			// The connection's user, password and URL go to the S3 helper in that order, with this
			// login's map for its own repository work.
			mapFiles = new com.alnora.etl.common.AWSS3Utils(mapConnectionTmp.get("usuario"), mapConnectionTmp.get("senha"), mapConnectionTmp.get("string-conexao"), strHomeDir, mapConnection, strUserName, logger).list(strCurrentFolder, strFilter, false);
			break;
		case "AZURE_STORAGE_BLOB": {
			// AuthenticationType||JETL||Container||JETL||endpoints or SAS token||JETL||proxy flag
			String[] arrUrl = mapConnectionTmp.get("string-conexao").split("\\|\\|JETL\\|\\|", -1);
			boolean blnAccountKey = arrUrl[0].equals("AccountKey");
			// Built as AccountName=<user>;AccountKey=<password>, plus ";" and field 2 when that
			// field is non-empty.
			String strConnectionString = "AccountName=" + mapConnectionTmp.get("usuario") + ";AccountKey=" + mapConnectionTmp.get("senha") + (arrUrl.length > 2 && !arrUrl[2].equals("") ? ";" + arrUrl[2] : "");
			// Field 2 goes first unless the authentication is AccountKey, which passes ""; field 1
			// is the container, and the proxy flag is field 3 or "N" when absent.
			mapFiles = new com.alnora.etl.common.AzureStorageUtils(blnAccountKey ? "" : arrUrl[2], mapConnectionTmp.get("usuario"), arrUrl[1], strConnectionString, strHomeDir, mapConnection, strUserName, logger, arrUrl.length > 3 ? arrUrl[3] : "N").list(strCurrentFolder, strFilter, false);
			break;
		}
		case "BIG QUERY":
		case "GOOGLE STORAGE": {
			String strKeyPath = "";
			for (String strParameter : mapConnectionTmp.get("string-conexao").split("#")) {
				// Parameters split on "#"; the path after KEY_PATH= has each doubled backslash
				// reduced to one, and the last KEY_PATH wins.
				if (strParameter.startsWith("KEY_PATH=")) strKeyPath = strParameter.substring("KEY_PATH=".length()).replace("\\\\", "\\");
			}
			// A non-empty folder gets a trailing "/", e.g. "data" becomes "data/".
			mapFiles = new com.alnora.etl.common.BigQueryUtils(mapConnection, strUserName, strHomeDir, logger, strKeyPath).list(strCurrentFolder.endsWith("/") || strCurrentFolder.equals("") ? strCurrentFolder : strCurrentFolder + "/", strFilter, false);
			break;
		}
		case "HDFS":
			// An empty path lists "/" and an empty filter becomes "*"; authentication is BASIC
			// with the connection user.
			mapFiles = new com.alnora.etl.common.HDFSUtils(mapConnectionTmp.get("string-conexao"), "BASIC", mapConnectionTmp.get("usuario"), "", "", logger).list(strCurrentFolder.equals("") ? "/" : strCurrentFolder, strFilter.equals("") ? "*" : strFilter, false);
			break;
		case "SFTP/SSH": {
			// host[:port]#PRIVATE_KEY=key file#TUNNEL_SSH_...#SEND_KEEP_ALIVE, as PanelConnection saves it; "" is the user's home folder
			String[] arrUrl = mapConnectionTmp.get("string-conexao").split("#");
			com.jcraft.jsch.JSch jsch = new com.jcraft.jsch.JSch();
			for (String strParameter : arrUrl) {
				// Each PRIVATE_KEY= parameter adds a key file identity, tried along with the
				// password.
				if (strParameter.startsWith("PRIVATE_KEY=")) jsch.addIdentity(strParameter.substring("PRIVATE_KEY=".length()));
			}
			// Host before ":" and port after it, 22 by default.
			com.jcraft.jsch.Session session = jsch.getSession(mapConnectionTmp.get("usuario"), arrUrl[0].split(":")[0], port(arrUrl[0], 22));
			session.setPassword(mapConnectionTmp.get("senha"));
			session.setConfig("StrictHostKeyChecking", "no");
			try {
				// Session connect and channel open both time out after 30000 ms.
				session.connect(30000);
				com.jcraft.jsch.ChannelSftp channel = (com.jcraft.jsch.ChannelSftp) session.openChannel("sftp");
				channel.connect(30000);
				if (!strCurrentFolder.equals("")) channel.cd(strCurrentFolder);
				// pwd after cd gives the absolute folder, also when the path was "" and the login
				// folder is used.
				strCurrentFolder = channel.pwd();
				mapFiles = new HashMap<String, HashMap<String, Object>>();
				for (com.jcraft.jsch.ChannelSftp.LsEntry entry : channel.ls(".")) {
					// MTime is in seconds, so it is multiplied by 1000L to give the milliseconds
					// the other backends give; the long literal avoids int overflow.
					putFileEntry(mapFiles, strFilter, entry.getAttrs().isDir(), entry.getFilename(), entry.getAttrs().getSize(), entry.getAttrs().getMTime() * 1000L);
				}
			}
			finally {
				// Disconnecting the session also closes its channel, on success or failure.
				session.disconnect();
			}
			break;
		}
		case "FTP": {
			// host[:port]#ACTIVE_MODE or PASSIVE_MODE#..., as PanelConnection saves it; "" is the folder the login starts in
			String[] arrUrl = mapConnectionTmp.get("string-conexao").split("#");
			org.apache.commons.net.ftp.FTPClient ftp = new org.apache.commons.net.ftp.FTPClient();
			try {
				// Port after ":", 21 by default.
				ftp.connect(arrUrl[0].split(":")[0], port(arrUrl[0], 21));
				// A refused login or a folder that cannot be entered throws with the server's
				// reply text; with "" the login folder is kept.
				if (!ftp.login(mapConnectionTmp.get("usuario"), mapConnectionTmp.get("senha"))
						|| (!strCurrentFolder.equals("") && !ftp.changeWorkingDirectory(strCurrentFolder))) {
					throw new Exception(JiangUtilsV2.messageFormat("1.32", ftp.getReplyString().trim()));
				}
				// Passive mode unless the URL holds ACTIVE_MODE; it is set before listFiles opens
				// its data connection.
				if (!Arrays.asList(arrUrl).contains("ACTIVE_MODE")) ftp.enterLocalPassiveMode();
				strCurrentFolder = ftp.printWorkingDirectory();
				mapFiles = new HashMap<String, HashMap<String, Object>>();
				for (org.apache.commons.net.ftp.FTPFile file : ftp.listFiles()) {
					// A listing entry without a parseable time gets 0.
					putFileEntry(mapFiles, strFilter, file.isDirectory(), file.getName(), file.getSize(), file.getTimestamp() == null ? 0 : file.getTimestamp().getTimeInMillis());
				}
			}
			finally {
				// Disconnect only when connected; a failed connect leaves nothing to close.
				if (ftp.isConnected()) ftp.disconnect();
			}
			break;
		}
		case "NETWORK_SHARE": {
			// WebDAV shares (http://host/folder/) and SMB shares (smb://host[:port]/share/folder/)
			String strUrl = mapConnectionTmp.get("string-conexao");
			String strBase = strUrl.substring(0, strUrl.indexOf("/", strUrl.indexOf("//") + 2) < 0 ? strUrl.length() : strUrl.indexOf("/", strUrl.indexOf("//") + 2));
			// An empty path starts from the URL's own path; backslashes in a given path become
			// slashes.
			String strFolder = strCurrentFolder.equals("") ? strUrl.substring(strBase.length()) : strCurrentFolder.replace("\\", "/");
			if (!strFolder.startsWith("/")) strFolder = "/" + strFolder;
			// The folder always starts and ends with "/", e.g. "share\dir" becomes "/share/dir/".
			if (!strFolder.endsWith("/")) strFolder += "/";
			if (!strUrl.startsWith("http")) {
				// the folder's first name is the share, the rest a path in it; above the share (..) is the share the connection names
				if (strFolder.equals("/")) strFolder = "/" + (strUrl.substring(strBase.length()) + "/").split("/")[1] + "/";
				String strHost = strBase.substring(strBase.indexOf("//") + 2);
				// Split on the first "/" only: "/share/dir/sub/" gives ["share", "dir/sub"]; the
				// rest becomes a backslash path for the SMB list, "" listing the share's root.
				String[] arrShare = strFolder.substring(1, strFolder.length() - 1).split("/", 2);
				mapFiles = new HashMap<String, HashMap<String, Object>>();
				// Client, connection and share close in reverse order at the block's end; port 445
				// unless the host gives one, with an empty domain for authentication.
				try (com.hierynomus.smbj.SMBClient client = new com.hierynomus.smbj.SMBClient();
						com.hierynomus.smbj.connection.Connection connection = client.connect(strHost.split(":")[0], port(strHost, 445));
						com.hierynomus.smbj.share.DiskShare share = (com.hierynomus.smbj.share.DiskShare) connection.authenticate(new com.hierynomus.smbj.auth.AuthenticationContext(mapConnectionTmp.get("usuario"), mapConnectionTmp.get("senha").toCharArray(), "")).connectShare(arrShare[0])) {
					for (com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation file : share.list(arrShare.length > 1 ? arrShare[1].replace("/", "\\") : "")) {
						// Folders are recognised by the directory attribute bit; "." and ".." from
						// the listing are dropped by putFileEntry.
						boolean blnDirectory = (file.getFileAttributes() & com.hierynomus.msfscc.FileAttributes.FILE_ATTRIBUTE_DIRECTORY.getValue()) != 0;
						putFileEntry(mapFiles, strFilter, blnDirectory, file.getFileName(), file.getEndOfFile(), file.getLastWriteTime().toEpochMillis());
					}
				}
				strCurrentFolder = strFolder;
				break;
			}
			com.github.sardine.Sardine sardine = com.github.sardine.SardineFactory.begin(mapConnectionTmp.get("usuario"), mapConnectionTmp.get("senha"));
			mapFiles = new HashMap<String, HashMap<String, Object>>();
			for (com.github.sardine.DavResource resource : sardine.list(strBase + strFolder)) {
				// The listing includes the folder itself; it is skipped by comparing its path with
				// the folder.
				if (resource.getPath().equals(strFolder)) continue;
				if (resource.isDirectory() || matchesFileName(resource.getName(), strFilter)) {
					// A missing length or date becomes 0.
					mapFiles.put(resource.getName(), fileEntry(resource.isDirectory(), resource.getName(), resource.getContentLength() == null ? 0 : resource.getContentLength(), resource.getModified() == null ? 0 : resource.getModified().getTime()));
				}
			}
			strCurrentFolder = strFolder;
			break;
		}
		default:
			// Any other connection type throws with the type name.
			throw new Exception(JiangUtilsV2.messageFormat("1.32", strType));
		}
		HashMap<String, Object> mapReturn = new HashMap<String, Object>();
		mapReturn.put("FILES", mapFiles);
		mapReturn.put("CURRENT_FOLDER", strCurrentFolder);
		return mapReturn;
	}

	/**
	 * The port of "host[:port]", or intDefault when none is given.
	 */
	private static int port(String strHostPort, int intDefault) {
		// The text after ":" is parsed as the port: "host:2222" gives 2222, "host" gives
		// intDefault.
		return strHostPort.indexOf(":") > -1 ? Integer.parseInt(strHostPort.split(":")[1]) : intDefault;
	}

	/**
	 * Puts a folder, or a file matching strFilter, in the list; "." and ".." stay out.
	 */
	private static void putFileEntry(HashMap<String, HashMap<String, Object>> mapFiles, String strFilter, boolean blnDirectory, String strName, long lngSize, long lngModified) {
		// Dot entries from SFTP and SMB listings are skipped before the filter.
		if (strName.equals(".") || strName.equals("..")) return;
		if (blnDirectory || matchesFileName(strName, strFilter)) {
			mapFiles.put(strName, fileEntry(blnDirectory, strName, blnDirectory ? 0 : lngSize, lngModified));
		}
	}

	/**
	 * DIRECTORY (Boolean), FILENAME, SIZE and MODIFIED_DATE (Long, milliseconds) are the keys each
	 * listed entry carries.
	 */
	private static HashMap<String, Object> fileEntry(boolean blnDirectory, String strName, long lngSize, long lngModified) {
		HashMap<String, Object> mapEntry = new HashMap<String, Object>();
		mapEntry.put("DIRECTORY", blnDirectory);
		mapEntry.put("FILENAME", strName);
		mapEntry.put("SIZE", lngSize);
		mapEntry.put("MODIFIED_DATE", lngModified);
		return mapEntry;
	}

	/**
	 * "" matches every name; a "*" splits the pattern into a prefix and a suffix.
	 */
	private static boolean matchesFileName(String strName, String strPattern) {
		// A lone "*" also matches everything.
		if (strPattern.equals("") || strPattern.equals("*")) return true;
		int intStar = strPattern.indexOf("*");
		// Without a star the whole name must be equal, case-sensitive.
		if (intStar < 0) return strName.equals(strPattern);
		// Only the first "*" splits: "data*.csv" needs prefix "data" and suffix ".csv", so
		// "data_1.csv" matches; in "a*b*c" the suffix "b*c" is taken literally.
		return strName.startsWith(strPattern.substring(0, intStar)) && strName.endsWith(strPattern.substring(intStar + 1));
	}
}
