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
		this.mapConnection = _mapConnection;
		this.strUserName = _strUserName;
		this.strHomeDir = _strHomeDir;
	}
	
	/**
	 * Construtor
	 */
	public JiangUtils(HashMap<String, String> _mapConnection, String _strUserName, boolean _blnBatch, String _strHomeDir, Logger _logger) {
		this(_mapConnection, _strUserName, _blnBatch, _strHomeDir);
		
		this.logger = _logger;
	}
	
	/**
	 * Returns a connection: id 0 (or a connection pointing at the repository itself) is the
	 * repository, taken from the connection pool; any other id is read from JETL_T_CONNECTION and
	 * opened with its own driver.
	 */
	public Connection getConnection(int intConnectionId, HashMap<String, String> mapConnection, String strHomeDir, int intCommitSize) throws Exception {
		HashMap<String, String> mapConnectionTmp = mapConnection;
		
		if (intConnectionId != 0) {
			mapConnectionTmp = getConnectionMap(intConnectionId, mapConnection, strHomeDir);
		}
		
		// O repositório vem do Connection Pool; the repository of another login (given as id 0
		// with that login's map) is opened directly
		if (intConnectionId == 0 || mapConnectionTmp.get("string-conexao").equals(mapConnection.get("string-conexao"))) {
			Connection connectionTmp = null;
			try {
				if (this.mapConnection == null || java.util.Objects.equals(this.mapConnection.get("string-conexao"), mapConnection.get("string-conexao"))) {
					connectionTmp = launcherJETL.getDataSource().getConnection();
				}
			}
			catch (Exception ex) {
				logger.debug("Can't get connection from Connection Pool - " + ex.toString());
			}
			
			// After a logout the pool is destroyed and gives nothing: the repository is opened
			// directly.
			if (connectionTmp == null || connectionTmp.isClosed()) {
				Class.forName(mapConnection.get("driver-class"));
				connectionTmp = DriverManager.getConnection(mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"));
			}
			
			return connectionTmp;
		}
		
		Class.forName(mapConnectionTmp.get("driver-class"));
		return DriverManager.getConnection(mapConnectionTmp.get("string-conexao"), mapConnectionTmp.get("usuario"), mapConnectionTmp.get("senha"));
	}
	
	/**
	 * Reads a registered connection (JETL_T_CONNECTION) into the same keys as the repository map:
	 * nome, string-conexao, driver-class, tipo-conexao, usuario, senha (decrypted) and fg-atv.
	 */
	public HashMap<String, String> getConnectionMap(int intConnectionId, HashMap<String, String> mapConnection, String strHomeDir) throws Exception {
		HashMap<String, String> mapConnectionTmp = new HashMap<String, String>();
		
		String strSQL = "SELECT A.CONNECTION_NAME, A.CONNECTION_URL, A.CONNECTION_USER, A.CONNECTION_PASSWORD, A.FG_ATV, B.DRIVER_CLASS, B.SHDESC FROM JETL_T_CONNECTION A JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE A.CONNECTION_ID = ?";
		
		try (Connection connSQLTmp = getConnection(0, mapConnection, strHomeDir, Integer.MIN_VALUE);
				PreparedStatement pstmt = connSQLTmp.prepareStatement(strSQL)) {
			pstmt.setInt(1, intConnectionId);
			
			try (ResultSet rs = pstmt.executeQuery()) {
				if (!rs.next()) {
					throw new Exception(JiangUtilsV2.messageFormat("1.32", "Connection " + intConnectionId + " not found"));
				}
				
				mapConnectionTmp.put("nome", rs.getString("CONNECTION_NAME"));
				mapConnectionTmp.put("string-conexao", rs.getString("CONNECTION_URL") == null ? "" : rs.getString("CONNECTION_URL"));
				mapConnectionTmp.put("driver-class", rs.getString("DRIVER_CLASS") == null ? "" : rs.getString("DRIVER_CLASS"));
				mapConnectionTmp.put("tipo-conexao", rs.getString("SHDESC") == null ? "" : rs.getString("SHDESC"));
				mapConnectionTmp.put("usuario", rs.getString("CONNECTION_USER") == null ? "" : rs.getString("CONNECTION_USER"));
				mapConnectionTmp.put("senha", rs.getString("CONNECTION_PASSWORD") == null || rs.getString("CONNECTION_PASSWORD").equals("") ? "" : launcherJETL.getEncryptDecrypt().decrypt(rs.getString("CONNECTION_PASSWORD")));
				mapConnectionTmp.put("fg-atv", rs.getString("FG_ATV") == null ? "S" : rs.getString("FG_ATV"));
			}
		}
		
		return mapConnectionTmp;
	}

	/**
	 * Same as getConnectionMap(int, ...), for callers holding an Integer.
	 */
	public HashMap<String, String> getConnectionMap(Integer intConnectionId, HashMap<String, String> mapConnection, String strHomeDir) throws Exception {
		return getConnectionMap(intConnectionId.intValue(), mapConnection, strHomeDir);
	}
	
	/**
	 * Inicia conexão com Banco Jiang
	 */
	public void startConnectionDB() {
		try {
			connSQL = this.getConnection(0, this.mapConnection, this.strHomeDir, Integer.MIN_VALUE);
			
			connSQL.setAutoCommit(false);
		}
		catch (Exception|OutOfMemoryError|NoClassDefFoundError ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
						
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
		HashMap<String, String> mapPermission = new HashMap<String, String>();
		
		String strSQL = "SELECT C.SHDESC, A.PROFILE_NAME FROM JETL_T_PROFILE A JOIN JETL_L_PROFILE_PERMISSION B ON A.PROFILE_ID = B.PROFILE_ID JOIN JETL_R_PERMISSION C ON B.PERMISSION_ID = C.PERMISSION_ID WHERE A.PROFILE_NAME = ?";
		
		// The repository of the given login (the upload checks another server's), not the pool
		Class.forName(mapConnection.get("driver-class"));
		try (Connection connSQLTmp = DriverManager.getConnection(mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"));
				PreparedStatement pstmt = connSQLTmp.prepareStatement(strSQL)) {
			for (String strProfileName : splitProfile(strProfile)) {
				pstmt.setString(1, strProfileName);
				
				try (ResultSet rs = pstmt.executeQuery()) {
					while (rs.next()) {
						mapPermission.put(rs.getString("SHDESC"), rs.getString("PROFILE_NAME"));
					}
				}
			}
		}
		
		return mapPermission;
	}
	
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
		return WebOptionPane.showConfirmDialog(parentComponent, strMessage, strTitle, intOptionType, intMessageType);
	}
	
	/**
	 * Tab behaviour shared by every panel: closeable, detachable, no transparency when detached.
	 */
	public static void setupContentManagerUI(ToolWindowManager toolWindowManager, Content content) {
		ContentUI contentUI = toolWindowManager.getContentManager().getContentManagerUI().getContentUI(content);
		
		if (contentUI != null) {
			contentUI.setCloseable(true);
			contentUI.setDetachable(true);
			contentUI.setMinimizable(true);
			contentUI.setMaximizable(true);
			contentUI.setTransparentMode(false);
		}
	}
	
	/**
	 * Inclui uma conexão no arquivo de conexões
	 */
	public static void insereConexaoXml(String strXmlConfig, HashMap<String, String> mapConnectionSave) throws Exception {
		Document doc = readXmlDocument(strXmlConfig);
		
		Element elmConexao = doc.createElement("conexao");
		doc.getDocumentElement().appendChild(elmConexao);
		
		setConexaoXml(doc, elmConexao, mapConnectionSave);
		
		writeXmlDocument(doc, strXmlConfig);
	}
	
	/**
	 * Atualiza a conexão de mesmo nome no arquivo de conexões (incluindo-a se não existir)
	 */
	public static void atualizaConexaoXml(String strXmlConfig, HashMap<String, String> mapConnectionSave) throws Exception {
		Document doc = readXmlDocument(strXmlConfig);
		
		Element elmConexao = findConexaoXml(doc, mapConnectionSave.get("nome"));
		if (elmConexao == null) {
			elmConexao = doc.createElement("conexao");
			doc.getDocumentElement().appendChild(elmConexao);
		}
		
		setConexaoXml(doc, elmConexao, mapConnectionSave);
		
		writeXmlDocument(doc, strXmlConfig);
	}
	
	/**
	 * Exclui a conexão do arquivo de conexões
	 */
	public static void excluirConexaoXml(String strXmlConfig, String strConnectionName) throws Exception {
		Document doc = readXmlDocument(strXmlConfig);
		
		Element elmConexao = findConexaoXml(doc, strConnectionName);
		if (elmConexao != null) {
			elmConexao.getParentNode().removeChild(elmConexao);
			
			writeXmlDocument(doc, strXmlConfig);
		}
	}
	
	private static Element findConexaoXml(Document doc, String strConnectionName) {
		NodeList nodeLst = doc.getElementsByTagName("conexao");
		
		for (int s = 0; s < nodeLst.getLength(); s++) {
			Element elmConexao = (Element) nodeLst.item(s);
			NodeList nodeNome = elmConexao.getElementsByTagName("nome");
			
			if (nodeNome.getLength() > 0 && nodeNome.item(0).getTextContent().equals(strConnectionName)) {
				return elmConexao;
			}
		}
		
		return null;
	}
	
	private static void setConexaoXml(Document doc, Element elmConexao, HashMap<String, String> mapConnectionSave) {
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
		NodeList nodeLst = elmParent.getElementsByTagName(strName);
		Element elmChild;
		
		if (nodeLst.getLength() > 0) {
			elmChild = (Element) nodeLst.item(0);
		} else {
			elmChild = doc.createElement(strName);
			elmParent.appendChild(elmChild);
		}
		
		elmChild.setTextContent(strValue == null ? "" : strValue);
	}
	
	private static Document readXmlDocument(String strXmlConfig) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		//Não resolve entidades externas do XML
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		
		Document doc = db.parse(new File(strXmlConfig));
		
		// Whitespace-only text between elements is dropped so the rewritten file is indented
		// afresh.
		removeBlankText(doc.getDocumentElement());
		
		return doc;
	}
	
	private static void removeBlankText(Node node) {
		NodeList nodeLst = node.getChildNodes();
		
		for (int i = nodeLst.getLength() - 1; i >= 0; i--) {
			Node child = nodeLst.item(i);
			
			if (child.getNodeType() == Node.TEXT_NODE && child.getTextContent().trim().isEmpty()) {
				node.removeChild(child);
			} else if (child.getNodeType() == Node.ELEMENT_NODE) {
				removeBlankText(child);
			}
		}
	}
	
	private static void writeXmlDocument(Document doc, String strXmlConfig) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
		
		transformer.transform(new DOMSource(doc), new StreamResult(new File(strXmlConfig)));
	}
	
	/**
	 * Languages of the message bundles found in <home>/i18n/ (file name ending in _ll_CC.properties).
	 */
	public static ArrayList<String> getLanguageAvailable() {
		ArrayList<String> arrLanguage = new ArrayList<String>();
		
		File[] arrFiles = new File(launcherJETL.getHomeDir() + JiangConstants.strConfLanguageDir).listFiles();
		
		if (arrFiles != null) {
			for (File fileLanguage : arrFiles) {
				String strFileName = fileLanguage.getName();
				
				if (strFileName.matches(".*_[a-z]{2}_[A-Z]{2}\\.properties")) {
					String strLanguage = strFileName.substring(strFileName.length() - "ll_CC.properties".length(), strFileName.length() - ".properties".length());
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
		String strXmlConfig = strHomeDir + JiangConstants.strClientConfFile;
		
		Document doc = readXmlDocument(strXmlConfig);
		setChildXml(doc, getPreferenciasXml(doc), "language", strLanguage);
		writeXmlDocument(doc, strXmlConfig);
		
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
		
		Element elmPreferencias = doc.createElement("preferencias");
		doc.getDocumentElement().appendChild(elmPreferencias);
		
		return elmPreferencias;
	}
	
	/**
	 * Rows (from intRow on) that are expanded, separated by ",".
	 */
	public static String getExpansionState(WebAsyncTree<JiangNode> tree, int intRow) {
		StringBuilder sbExpansionState = new StringBuilder();
		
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
		if (strExpansionState == null || strExpansionState.equals("")) return;
		
		for (String strRow : strExpansionState.split(",")) {
			int intRowTmp = intRow + Integer.parseInt(strRow);
			
			if (intRowTmp < tree.getRowCount()) tree.expandRow(intRowTmp);
		}
	}
	
	/**
	 * Ex: containsIgnoreCase("Job Carga", "carga") = true; an empty search matches everything.
	 */
	public static boolean containsIgnoreCase(String strText, String strSearch) {
		if (strSearch == null || strSearch.equals("")) return true;
		if (strText == null) return false;
		
		return strText.toLowerCase().contains(strSearch.toLowerCase());
	}
	
	/**
	 * The icon drawn with the given opacity (0 = invisible, 1 = opaque).
	 */
	public static Icon makeImageTransparency(ImageIcon imageIcon, double dblTransparency) {
		BufferedImage image = new BufferedImage(Math.max(1, imageIcon.getIconWidth()), Math.max(1, imageIcon.getIconHeight()), BufferedImage.TYPE_INT_ARGB);
		
		Graphics2D g2 = image.createGraphics();
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) dblTransparency));
		g2.drawImage(imageIcon.getImage(), 0, 0, null);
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
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(strURL));
			} else {
				logger.info("Open in a browser: " + strURL);
			}
		}
		catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
	}
	
	/**
	 * Proxy of the client preferences (proxy-server / proxy-port); NO_PROXY when none is set.
	 */
	public Proxy getProxy(String strHomeDir) {
		try {
			HashMap<String, String> mapPreferencias = getPreferencias(strHomeDir);
			
			if (mapPreferencias.get("proxy-server") == null || mapPreferencias.get("proxy-server").equals("")) {
				return Proxy.NO_PROXY;
			}
			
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
			mapPreferencias = getPreferencias(strHomeDir);
		}
		catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			return Authenticator.NONE;
		}
		
		if (mapPreferencias.get("proxy-user") == null || mapPreferencias.get("proxy-user").equals("")) {
			return Authenticator.NONE;
		}
		
		final String strCredential = Credentials.basic(mapPreferencias.get("proxy-user"), mapPreferencias.get("proxy-password"));
		
		return (route, response) -> response.request().newBuilder().header("Proxy-Authorization", strCredential).build();
	}
	
	private HashMap<String, String> getPreferencias(String strHomeDir) throws Exception {
		JiangUtilsV2 jUtilsV2 = new JiangUtilsV2(mapConnection, strUserName, true, strHomeDir, logger);
		HashMap<String, String> mapPreferencias = jUtilsV2.readXmlConfig(strHomeDir + JiangConstants.strClientConfFile, strHomeDir).get("preferencias");
		
		return mapPreferencias == null ? new HashMap<String, String>() : mapPreferencias;
	}
	
	/**
	 * Ex: 1536 -> "1.5 KiB" (binary) or "1.5 kB" (si).
	 */
	public static String humanReadableByteCount(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		if (bytes < unit) return bytes + " B";
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}
	
	/**
	 * Bytes as hexadecimal text (null stays null).
	 */
	public static String bytesToString(byte[] arrBytes) {
		if (arrBytes == null) return null;
		
		StringBuilder sb = new StringBuilder("0x");
		for (byte b : arrBytes) {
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
		String strColumnNameTmp = strColumnName.trim().toUpperCase().replaceAll("[^A-Z0-9_]", "_");
		if (strColumnNameTmp.equals("")) strColumnNameTmp = "COLUMN";
		
		String strColumnNameReturn = strColumnNameTmp;
		int intSequence = 2;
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
			return JiangUtilsV2.messageFormat("1.32", ex.toString());
		}
		
		for (String strParameter : lstParametersTag) {
			if (strParameter == null) continue;
			
			ArrayList<String> lstTagFound = new ArrayList<String>();
			for (String strTag : lstTableTag) {
				if (strTag != null && !strTag.equals("") && strParameter.contains(strTag)) lstTagFound.add(strTag);
			}
			
			if (lstTagFound.size() > 1) {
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
				return rs.next() && "S".equals(rs.getString("VALUE"));
			}
		}
		catch (Exception ex) {
			// Unreadable setting: no bypass.
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			return false;
		}
	}

	// ==== members added by the editor, monitoring and administration work follow ====
}
