/*
 * Loads the ETL server's settings from an XML file, a C3P0 XML file or a properties file into
 * string maps, and opens the repository connection that the job-map methods query. The job-map
 * methods work in pairs: a public entry method prepares statements into instance fields, calls a
 * recursive builder that fills a LinkedHashMap keyed by JOB_ID with each job's columns,
 * dependencies, dependents and latest status, and then closes those statements. startConnectionDB
 * must run before any job-map call, because every job-map statement is prepared on the connection
 * it stores, and the synchronized methods keep one instance's shared statement fields from being
 * used by two threads at once. The remaining helpers format durations, compare versions, match
 * enum names, pick a local IPv4 address, preview date parameters, read object locks and write
 * Kerberos keytab files through external processes.
 */
package com.alnora.etl.common;

import com.alnora.etl.server.cache.JiangETLServerJobWorkflow;
import com.alnora.etl.server.cache.ThreadJobWorkflowCacheFull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import nu.studer.java.util.OrderedProperties;

/**
 * Métodos utilitários usados pelos componentes do servidor do JIANG ETL:
 * leitura de configurações, conexão com o repositório e montagem do mapa de JOBs com suas dependências.
 */
public class JiangUtilsV2 {
	/**
	 * The constructor replaces this instance with its logger argument, so every instance method
	 * here logs through the caller's Logger rather than this default one.
	 */
	Logger logger = new Logger();
	
	/**
	 * Path da pasta principal do JIANG ETL ex: "C:\\JIANG_ETL\\server\\"
	 */
	private String strHomeDir;
	
	/**
	 * Informações de conexão com o banco de dados de acesso ao repositório do JIANG ETL
	 */
	private HashMap<String, String> mapConnection;
	
	/**
	 * Conexão principal com Banco de Dados JIANG ETL
	 */
	private Connection connSQL;
	
	/**
	 * Prepared Statement que traz o os JOBs sem levar em consideração as dependências
	 */
	private PreparedStatement pstmtJobMap;
	
	/**
	 * Prepared Statement que traz o os JOBs pelo grupo sem levar em consideração as dependências
	 */
	private PreparedStatement pstmtJobMapByGroup;
	
	/**
	 * Prepared Statement que traz os JOBs que são dependências de outro JOB
	 */
	private PreparedStatement pstmtDependency;
	
	/**
	 * Prepared Statement que traz os JOBs dependentes de outro JOB
	 */
	private PreparedStatement pstmtDependent;
	
	/**
	 * Prepared Statement que traz o status do JOB
	 */
	private PreparedStatement pstmtStatusLog;
	
	/**
	 * Construtor
	 */
	public JiangUtilsV2(HashMap<String, String> _mapConnection, String strUserName, boolean blnBatch, String strHomeDir, Logger _logger) {
		// Kept for startConnectionDB, which hands it to getConnection together with mapConnection.
		this.strHomeDir = strHomeDir;
		
		// The reference is stored, not a copy; startConnectionDB passes this map to getConnection,
		// and checkObjectLockByObjectId also reads its "homeDir" key.
		this.mapConnection = _mapConnection;
		
		this.logger = _logger;
	}
	
	/**
	 * Le os dados do arquivo XML de configuração.
	 */
    public HashMap<String, HashMap<String, String>> readXmlConfig(String strXmlConfig, String strHomeDir) throws Exception {
    	// The result maps each <conexao> block, keyed by its name, to its settings and adds one
    	// "preferencias" entry; every key listed below is always present in its inner map, holding
    	// either the element's text or a fallback, so callers can read any of them without a null
    	// check.
    	HashMap<String, HashMap<String, String>> mapXmlConf = new HashMap<String, HashMap<String, String>>();

		//Exemplo C:\JIANG_ETL\JETL_STUDIO\server\conf\JIANGETL.xml    	
    	File file = new File(strXmlConfig);
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        //Não resolve entidades externas do XML
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // With external DTD loading off, a DOCTYPE that points at an outside DTD is not fetched
        // while the file is parsed.
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document doc = db.parse(file);
        // Merging adjacent text nodes lets each lookup below take the whole element text from
        // item(0) of the element's child list.
        doc.getDocumentElement().normalize();
        
        // Conexão
    	NodeList nodeLst = doc.getElementsByTagName("conexao");
		
    	// getElementsByTagName walks all descendants, so every <conexao> in the file is read, in
    	// document order, wherever it is nested.
    	for (int s = 0; s < nodeLst.getLength(); s++) {
    		Node fstNode = nodeLst.item(s);
    		
    		if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
    			HashMap<String, String> mapTmp = new HashMap<String, String>();
    			
    			// Becomes the key of this block in the result map; one of the two branches below
    			// always sets it.
    			String strConnectionName = "";
    			
    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		// Every lookup in this block follows one pattern: a missing tag gives a null
		    		// item(0) and getChildNodes throws NullPointerException, an empty tag gives no
		    		// child so getNodeValue throws, and in both cases the catch stores the
		    		// fallback. Only the first matching descendant of this block is read.
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("nome");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("nome", fstNm.item(0).getNodeValue());
			    	strConnectionName = fstNm.item(0).getNodeValue();
    			}
    			catch (NullPointerException ex) {
    				// A block without a name is stored as JETL_SERVER, so two unnamed blocks land
    				// on the same key and the later one replaces the earlier.
    				mapTmp.put("nome", "JETL_SERVER");
    				strConnectionName = "JETL_SERVER";
    			}
    				
    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("string-conexao");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("string-conexao", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("string-conexao", "");
    			}
    			
    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("driver-class");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("driver-class", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("driver-class", "");
    			}

    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("usuario");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("usuario", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("usuario", "");
    			}
    			
    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("senha");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	// The stored text goes through the launcher's decrypt before it is kept; only
			    	// NullPointerException is caught here, so any other exception from decrypt
			    	// leaves readXmlConfig through its throws clause.
			    	mapTmp.put("senha", launcherJETL.getEncryptDecrypt().decrypt(fstNm.item(0).getNodeValue()));
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("senha", "");
    			}

    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("tipo-autenticacao");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("tipo-autenticacao", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("tipo-autenticacao", "");
    			}

    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("servidor");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("servidor", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("servidor", "");
    			}

    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("porta");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("porta", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("porta", "");
    			}
    			

    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("tipo-banco");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("tipo-banco", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("tipo-banco", "");
    			}

    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("server");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("server", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("server", "");
    			}

    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("usuario-os");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("usuario-os", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("usuario-os", "");
    			}
    			
    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("senha-os");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	// Same decrypt step as the database password; an absent or empty senha-os
			    	// stores an empty string without calling decrypt.
			    	mapTmp.put("senha-os", launcherJETL.getEncryptDecrypt().decrypt(fstNm.item(0).getNodeValue()));
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("senha-os", "");
    			}

    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("tipo-conexao-os");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("tipo-conexao-os", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("tipo-conexao-os", "");
    			}
    			
    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("homedir-os");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("homedir-os", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("homedir-os", "");
    			}

    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("servidor-os");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("servidor-os", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("servidor-os", "");
    			}

    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("server-db-local");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("server-db-local", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("server-db-local", "");
    			}

    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("server-web-local");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("server-web-local", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("server-web-local", "");
    			}
    			
    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("server-web-port-local");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("server-web-port-local", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("server-web-port-local", "");
    			}
    			
    			try {
		    		Element fstElmnt = (Element) fstNode;
		    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("url-ntlm-login");
		    		Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	NodeList fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("url-ntlm-login", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("url-ntlm-login", "");
    			}
    			
    			// Keyed by the block's name, so blocks sharing a name replace each other and the
    			// last one in the file wins.
    			mapXmlConf.put(strConnectionName, mapTmp);
    		}
    	}
        
    	// Preferências
    	nodeLst = doc.getElementsByTagName("preferencias");
		
    	// Preferences use the same lookup-with-fallback pattern, but several keys fall back to
    	// non-empty defaults instead of an empty string.
    	for (int s = 0; s < nodeLst.getLength(); s++) {
    		Node fstNode = nodeLst.item(s);
    		
    		if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
    			HashMap<String, String> mapTmp = new HashMap<String, String>();
    			
    			Element fstElmnt;
    			NodeList fstNmElmntLst;
    			Element fstNmElmnt;
    			NodeList fstNm;
    			
    			try {
		    		fstElmnt = (Element) fstNode;
		    		fstNmElmntLst = fstElmnt.getElementsByTagName("diretorio-update");
		    		fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("diretorio-update", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("diretorio-update", "");
    			}
    			    			
    			try {
		    		fstElmnt = (Element) fstNode;
		    		fstNmElmntLst = fstElmnt.getElementsByTagName("proxy-server");
		    		fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("proxy-server", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("proxy-server", "");
    			}
    			    			
    			try {
		    		fstElmnt = (Element) fstNode;
		    		fstNmElmntLst = fstElmnt.getElementsByTagName("proxy-port");
		    		fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("proxy-port", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("proxy-port", "");
    			}

    			try {
		    		fstElmnt = (Element) fstNode;
		    		fstNmElmntLst = fstElmnt.getElementsByTagName("proxy-user");
		    		fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("proxy-user", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("proxy-user", "");
    			}
    			    			
    			try {
		    		fstElmnt = (Element) fstNode;
		    		fstNmElmntLst = fstElmnt.getElementsByTagName("proxy-password");
		    		fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	fstNm = fstNmElmnt.getChildNodes();
			    	// The proxy password is decrypted like the connection passwords; an absent tag
			    	// skips decrypt and stores an empty string.
			    	mapTmp.put("proxy-password", launcherJETL.getEncryptDecrypt().decrypt(fstNm.item(0).getNodeValue()));
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("proxy-password", "");
    			}
    			    			
    			try {
		    		fstElmnt = (Element) fstNode;
		    		fstNmElmntLst = fstElmnt.getElementsByTagName("proxy-domain");
		    		fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("proxy-domain", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("proxy-domain", "");
    			}

    			try {
		    		fstElmnt = (Element) fstNode;
		    		fstNmElmntLst = fstElmnt.getElementsByTagName("max-line-editor");
		    		fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("max-line-editor", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				// The fallback of 10000 is kept as text, like every other value here; whoever
    				// reads it must parse it.
    				mapTmp.put("max-line-editor", "10000");
    			}

    			try {
		    		fstElmnt = (Element) fstNode;
		    		fstNmElmntLst = fstElmnt.getElementsByTagName("update-jetl-lib-name");
		    		fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("update-jetl-lib-name", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("update-jetl-lib-name", "");
    			}

    			try {
		    		fstElmnt = (Element) fstNode;
		    		fstNmElmntLst = fstElmnt.getElementsByTagName("update-jetl-lib-size");
		    		fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("update-jetl-lib-size", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("update-jetl-lib-size", "");
    			}
    			
    			try {
		    		fstElmnt = (Element) fstNode;
		    		fstNmElmntLst = fstElmnt.getElementsByTagName("auto-update-menu");
		    		fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("auto-update-menu", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("auto-update-menu", "");
    			}

    			try {
		    		fstElmnt = (Element) fstNode;
		    		fstNmElmntLst = fstElmnt.getElementsByTagName("cache-jobworkflow");
		    		fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("cache-jobworkflow", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("cache-jobworkflow", "");
    			}

    			try {
		    		fstElmnt = (Element) fstNode;
		    		fstNmElmntLst = fstElmnt.getElementsByTagName("check-update-on-start");
		    		fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("check-update-on-start", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("check-update-on-start", "");
    			}
    			
    			try {
		    		fstElmnt = (Element) fstNode;
		    		fstNmElmntLst = fstElmnt.getElementsByTagName("look-and-feel");
		    		fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("look-and-feel", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				// The Default and pt_BR fallbacks give callers a usable look-and-feel name and
    				// locale string when the tag is absent.
    				mapTmp.put("look-and-feel", "Default");
    			}
    			
    			try {
		    		fstElmnt = (Element) fstNode;
		    		fstNmElmntLst = fstElmnt.getElementsByTagName("language");
		    		fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("language", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("language", "pt_BR");
    			}
    			
    			try {
		    		fstElmnt = (Element) fstNode;
		    		fstNmElmntLst = fstElmnt.getElementsByTagName("dbeaver-home");
		    		fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("dbeaver-home", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				// The {JETL_HOME} token is stored as written; nothing in this method replaces
    				// it with a real directory.
    				mapTmp.put("dbeaver-home", "{JETL_HOME}\\dbeaver\\win32_x64\\dbeaver");
    			}
    			
    			try {
		    		fstElmnt = (Element) fstNode;
		    		fstNmElmntLst = fstElmnt.getElementsByTagName("dbeaver-settings");
		    		fstNmElmnt = (Element) fstNmElmntLst.item(0);
			    	fstNm = fstNmElmnt.getChildNodes();
			    	mapTmp.put("dbeaver-settings", fstNm.item(0).getNodeValue());
    			}
    			catch (NullPointerException ex) {
    				mapTmp.put("dbeaver-settings", "{JETL_HOME}\\conf\\dbeaver-conf");
    			}
    			
    			// versao is never read from the file: it always carries JiangConstants.strVersion.
    			mapTmp.put("versao", JiangConstants.strVersion);
    			
    			// Stored under the fixed key "preferencias" after the connections; with several
    			// <preferencias> blocks only the last one survives.
    			mapXmlConf.put("preferencias", mapTmp);
    		}
    	}
    	
    	// A file without any <conexao> or <preferencias> element gives an empty map, not one
    	// filled with defaults.
    	return mapXmlConf;
    }

    /**
	 * This method gets all parameters of C3P0 config to database connection
	 * @return
	 * @throws Exception
	 */
    public static HashMap<String, String> readC3P0XmlConfig(String strXmlConfig, String strConfigName) throws Exception {
    	// Returns name-to-value pairs from the <property> elements inside each <named-config>
    	// whose name attribute equals strConfigName; no match gives an empty map. Being static, it
    	// needs neither an instance nor an open connection.
    	HashMap<String, String> mapXmlConf = new HashMap<String, String>();

    	File file = new File(strXmlConfig);
    	    	
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        //Não resolve entidades externas do XML
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // Same parser settings as readXmlConfig: external entities and external DTDs are not
        // loaded.
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document doc = db.parse(file);
        doc.getDocumentElement().normalize();
        
        // Conexão
    	NodeList nodeLst = doc.getElementsByTagName("named-config");
		
    	for (int s = 0; s < nodeLst.getLength(); s++) {
    		Node fstNode = nodeLst.item(s);
    		
    		// This name check sits outside the try, so a <named-config> without a name attribute
    		// makes getNamedItem return null and the method throws NullPointerException before any
    		// later block is read.
    		if (((Attr) fstNode.getAttributes().getNamedItem("name")).getValue().equals(strConfigName)) {
    			if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
    				try {
			    		Element fstElmnt = (Element) fstNode;
			    		NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("property");
			    		
			    		// Properties are read from every descendant <property>, so several
			    		// matching <named-config> blocks merge, and a later value replaces an
			    		// earlier one with the same name.
			    		for (int i = 0; i < fstNmElmntLst.getLength(); i++) {
			    			Node fstNode2 = fstNmElmntLst.item(i);
			    			
			    			if (fstNode2.getNodeType() == Node.ELEMENT_NODE) {
				    			Element fstElmnt2 = (Element) fstNode2;
				    			NodeList fstNm2 = fstElmnt2.getChildNodes();
				    			
				    			// A property without a name attribute or without text throws
				    			// NullPointerException; the catch then ends the loop for this
				    			// block and keeps what was read before it. Example: properties
				    			// a=1, b with no text, c=3 give {a=1}.
				    			mapXmlConf.put(((Attr) fstNode2.getAttributes().getNamedItem("name")).getValue(), fstNm2.item(0).getNodeValue());
			    			}
			    		}
    				}
    				catch (NullPointerException ex) {}
    			}
    		}
    	}
    	
    	// Values are returned as raw text; converting pool sizes or timeouts to numbers is left to
    	// the caller.
    	return mapXmlConf;
    }

    /**
     * This method format the language messages dinamically
     * @param strMessageCode Part of message format
     * @return The real message string
     */
    public static String messageFormat(String strMessageCode) {
    	// Passing one empty string makes a {0} placeholder in the pattern render as nothing
    	// instead of staying as the literal "{0}".
    	return messageFormat(strMessageCode, new String[]{""});
    }
    
    /**
     * This method format the language messages dinamically
     * @param strMessageCode Part of message format
     * @param strParameter Part of message format (variable)
     * @return The real message string
     */
    public static String messageFormat(String strMessageCode, String strParameter) {
    	// Wraps the single value so it fills {0}; any further placeholder in the pattern has no
    	// argument and is printed as written.
    	return messageFormat(strMessageCode, new String[]{strParameter});
    }
    
    /**
     * This method format the language messages dinamically
     * @param strMessageCode Part of message format
     * @param arrParameter Part of message format (variable)
     * @return The real message string
     */
    public static String messageFormat(String strMessageCode, String[] arrParameter) {
    	// The launcher's one MessageFormat is given a new pattern on every call, taken from the
    	// resource bundle by strMessageCode; a code missing from the bundle makes getString throw
    	// MissingResourceException, which is not caught here.
    	launcherJETL.getMessageFormat().applyPattern(launcherJETL.getResourceBundle().getString(strMessageCode));
        // Arguments fill placeholders by index: with a pattern such as "Erro {0} em {1}" and {"x",
        // "y"} the result is "Erro x em y".
        return launcherJETL.getMessageFormat().format(arrParameter);
    }

    /**
     * This method gets all parameters of the given properties configuration file
     * @return
     * @throws Exception
     */
    public static HashMap<String, String> readConfProperties(String strPropertiesConf) throws Exception {
    	// Builds a connection map from a properties file, sharing many key names with one
    	// <conexao> block from readXmlConfig; keys absent from the file get the built-in defaults
    	// below.
    	HashMap<String, String> mapConnectionLocalDatabase = new HashMap<String, String>();
    	// OrderedProperties keeps entries in file order; here the file is only loaded and read by
    	// key.
    	OrderedProperties.OrderedPropertiesBuilder builder = new OrderedProperties.OrderedPropertiesBuilder();
        builder.withSuppressDateInComment(true);
        OrderedProperties propsServer = builder.build();
        // A missing file makes FileInputStream throw FileNotFoundException, which leaves the
        // method through its throws clause.
        propsServer.load(new FileInputStream(new File(strPropertiesConf)));
        
        // These four entries do not depend on the file; driver-class always names the MariaDB JDBC
        // driver.
        mapConnectionLocalDatabase.put("driver-class", "org.mariadb.jdbc.Driver");
        mapConnectionLocalDatabase.put("server-db-local", "S");
        mapConnectionLocalDatabase.put("server", "S");
        mapConnectionLocalDatabase.put("porta", "4444");
        
        // Each remaining entry takes the file value when the key exists and a default otherwise; a
        // key present with an empty value keeps the empty text, since only null selects the
        // default.
        mapConnectionLocalDatabase.put("server-web-local", propsServer.getProperty("jetl.enablewebserver") == null ? "S" : propsServer.getProperty("jetl.enablewebserver"));        
        mapConnectionLocalDatabase.put("server-web-port-local", propsServer.getProperty("jetl.webport") == null ? "8443" : propsServer.getProperty("jetl.webport"));
        mapConnectionLocalDatabase.put("server-web-protocol", propsServer.getProperty("jetl.webprotocol") == null ? "HTTPS" : propsServer.getProperty("jetl.webprotocol"));
        mapConnectionLocalDatabase.put("nome", propsServer.getProperty("jetl.servername") == null ? "##LOCALHOST_JETL##" : propsServer.getProperty("jetl.servername"));
        // Without jetl.mdconnstring the repository is reached at a fixed local address and
        // database name.
        mapConnectionLocalDatabase.put("string-conexao", propsServer.getProperty("jetl.mdconnstring") == null ? "jdbc:mariadb://127.0.0.1:3307/bdjetl" : propsServer.getProperty("jetl.mdconnstring"));
        mapConnectionLocalDatabase.put("usuario", propsServer.getProperty("jetl.mdconnuser") == null ? "JIANGADM" : propsServer.getProperty("jetl.mdconnuser"));
        // The password is decrypted only when the key is present; the fallback literal is stored
        // as-is, without decrypt.
        mapConnectionLocalDatabase.put("senha", propsServer.getProperty("jetl.mdconnpass") == null ? "JIANGADM" : launcherJETL.getEncryptDecrypt().decrypt(propsServer.getProperty("jetl.mdconnpass")));
        mapConnectionLocalDatabase.put("jetl-homedir-core", propsServer.getProperty("jetl.homedir.core") == null ? "" : propsServer.getProperty("jetl.homedir.core"));
        mapConnectionLocalDatabase.put("jetl-web-login-url", propsServer.getProperty("jetl.web.login.url") == null ? "" : propsServer.getProperty("jetl.web.login.url").replace("\\", ""));
                              
    	return mapConnectionLocalDatabase;
    }
    
    /**
	 * Returns a Connection from the connection pool; falls back to a direct connection on localhost
	 * @return A Connection object
	 */
	public Connection getConnection(int intConnectionId, HashMap<String, String> mapConnection, String strHomeDir, int intCommitSize, boolean blnDebug, boolean blnConnectionPool) throws Exception {
		//Conta a quantidade de tentativas que está sendo realizada para obter a conexão. Limite em intMaxRetryConnection.
		int intRetryGetConnection = 0;
		// With a limit of 2 and a counter that starts at 0, the pool is tried at most three times:
		// failures raise the counter to 1, 2 and then 3, and 3 ends the loop.
		int intMaxRetryConnection = 2;
		// Stays null when every pool attempt fails, which is what sends control to the direct
		// DriverManager attempt below.
		Connection connectionTmp = null;
		// Holds the latest failure; it is cleared on success and thrown at the end if still set,
		// so a failed pool followed by a working direct connection returns normally.
		Exception exConnection = null;
			
		// blnDebug only controls this trace line.
		if (blnDebug) {
			logger.debug("Getting connection - " + intConnectionId);
		}
		
		// The lower bound always holds because the counter only grows; the loop ends by break on
		// success or once the counter passes intMaxRetryConnection.
		while (intRetryGetConnection >= 0 && intRetryGetConnection <= intMaxRetryConnection) {
			try {
				//Somente a conexão JETL (0) é obtida pelo Connection Pool
				if (intConnectionId != 0) {
					// A non-zero id is rejected on each attempt, but the exception is caught by
					// the generic handler below, so three rejections still lead on to the
					// localhost attempt rather than to an immediate failure.
					logger.error("This funcion is only to get connections from Connection Pool.");
					
					throw new Exception("This funcion is only to get connections from Connection Pool.");
				}
				
				// A NullPointerException from the pool lookup is handled apart from other errors
				// and waits one second before the next attempt.
				connectionTmp = launcherJETL.getDataSource().getConnection();
			}
			//Erro no Conection Pool
			catch (java.lang.NullPointerException ex) {
				intRetryGetConnection++;

				logger.debug("Can't get connection - Connection Id: " + intConnectionId + " - Retry - " + intRetryGetConnection + "/10" + " - Error - " + ex.toString());

				exConnection = ex;
				
				//Aguarda 1 segundo para tentar novamente o Get Connection
				SleepUtils sleepUtils = new SleepUtils();
				// Only this branch pauses; any other exception retries at once.
				sleepUtils.sleep (1000);
				
				continue;
			}
			catch (Exception ex) {
				intRetryGetConnection++;

				exConnection = ex;
				
				logger.debug("Can't get connection - Connection Id: " + intConnectionId + " - Retry - " + intRetryGetConnection + "/10" + " - Error - " + ex.toString());
				
				continue;
			}
			
			// Reached only when the pool returned without throwing; clearing the error and leaving
			// the loop lets the check below see a live connection and skip the direct attempt.
			exConnection = null;
			break;
		}
			
		try {
			// A pooled connection that came back closed is treated like no connection and also
			// triggers the direct attempt.
			if (connectionTmp == null || connectionTmp.isClosed()) {
				logger.info("Retrying get metadata connection without connection pool after 5 seconds");
				SleepUtils sleepUtils = new SleepUtils();
				sleepUtils.sleep (5000);

				//Atualiza a string de conexão usando localhost
				String strHostName = JiangETLServerJobWorkflow.mapConnection.get("string-conexao").substring(JiangETLServerJobWorkflow.mapConnection.get("string-conexao").indexOf("jdbc:mariadb://") + "jdbc:mariadb://".length(), JiangETLServerJobWorkflow.mapConnection.get("string-conexao").indexOf(":", "jdbc:mariadb://".length()));
				connectionTmp = DriverManager.getConnection(mapConnection.get("string-conexao").replace(strHostName, "localhost"), mapConnection.get("usuario"), mapConnection.get("senha"));
				
				// DriverManager throws rather than returning null, so this check mainly catches a
				// connection that is already closed; either case is recorded as the error to
				// throw.
				if (connectionTmp == null || connectionTmp.isClosed())
					throw new Exception("Connection closed without conection pool");
				else {
					logger.info("Restored without connection pool successfully !!!");
					// Success here wipes the pool error so the method returns this direct
					// connection.
					exConnection = null;
				}
				
			}
		}
		catch (Exception ex) {
			logger.error("Error - " + ex.toString());
			// A failure of the direct attempt replaces the pool error, so the caller sees the
			// latest cause.
			exConnection = ex;
		}

		//Lança o erro na função e paramos o fluxo
		if (exConnection != null) {
			// Any failure recorded above and not cleared by a later connection is thrown here
			// instead of returning a connection.
			throw(exConnection);
		}
				
		// The caller owns the returned connection and must close it; checkObjectLockByObjectId
		// does so with try-with-resources.
		return connectionTmp;
	}

	/**
	 * Inicia conexão com Banco Jiang
	 */
	public void startConnectionDB() {
		// Makes two attempts one second apart, and each attempt already includes getConnection's
		// own retries and localhost attempt. If both fail, the errors are only logged and the
		// job-map methods later fail inside their own try blocks and return empty maps.
		try {
			// Id 0 is the only id that getConnection takes from the pool.
			connSQL = this.getConnection(0, this.mapConnection, this.strHomeDir, Integer.MIN_VALUE, false, true);
			
			// With auto-commit off, any write through connSQL stays uncommitted until a commit
			// call; the job-map methods here only run SELECTs.
			connSQL.setAutoCommit(false);
		}
		catch (Exception|OutOfMemoryError|NoClassDefFoundError ex) {
			// OutOfMemoryError and NoClassDefFoundError are caught as well, so a missing driver
			// class or a memory failure is logged and retried like an ordinary exception instead
			// of escaping.
			logger.error(messageFormat("1.32", ex.toString()));
						
			SleepUtils sleepUtils = new SleepUtils();
			sleepUtils.sleep(1000);
			
			// Second and last attempt; a failure here is only logged.
			try {
				connSQL = this.getConnection(0, this.mapConnection, this.strHomeDir, Integer.MIN_VALUE, false, true);
				
				connSQL.setAutoCommit(false);
			}
			catch (Exception|OutOfMemoryError|NoClassDefFoundError ex2) {
				logger.error(messageFormat("1.32", ex2.toString()));
			}
		}
	}

	/**
	 * Fecha conexão com Banco Jiang
	 */
	public void stopConnectionDB() {
		// With connSQL already null, close throws NullPointerException, which is caught and logged
		// like a close failure; on success the field is set to null so a later startConnectionDB
		// opens a new connection.
		try {
			connSQL.close();
			connSQL = null;
		}
		catch (Exception ex) {
			logger.error(messageFormat("1.32", ex.toString()));
		}
	}

	/**
	 * Traz todos os JOBs com dependências sem filtro por JOB ID especificado
	 */
	public synchronized LinkedHashMap<String, HashMap<String, Object>> getJobMapWithDepedency(LinkedHashMap<String, HashMap<String, Object>> mapJobParameter, long lastUpdate) {
		// Builds the map for every job: strJobName "%%" with a null cache sends the recursive
		// builder into its branch that loads each job group through ThreadJobWorkflowCacheFull
		// threads. On an exception the empty map created here is returned, though entries already
		// added to the caller's mapJobParameter stay there.
		LinkedHashMap<String, HashMap<String, Object>> mapJobParameterReturn = new LinkedHashMap<String, HashMap<String, Object>>();
				
		try {
			String strJobName = "%%";
			
			// The four statements are kept in fields because the recursive builder reads them from
			// there instead of taking them as parameters, so they must be prepared before the
			// builder call.
			pstmtJobMap = connSQL.prepareStatement("SELECT A.JOB_ID, A.JOB_NAME, A.COMMAND, A.COMMENTS, A.JOB_GROUP_ID, B.SHDESC JOB_GROUP, C.SHDESC JOB_TYPE, A.SCHEDULE, CASE WHEN E.OBJECT_ID IS NOT NULL THEN 'S' ELSE 'N' END FLG_LOCKED, E.MODIFIED_BY LOCKED_BY, F.FULL_NAME LOCKED_BY_FULL_NAME, E.DESCRIPTION_LOCK, G.SHDESC REASON_LOCK, H.SHDESC DATA_LAKE_ZONE_TYPE, I.SHDESC IMPORTANCE "
					+ " FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_GROUP B ON A.JOB_GROUP_ID = B.JOB_GROUP_ID INNER JOIN JETL_R_JOB_TYPE C ON A.JOB_TYPE_ID = C.JOB_TYPE_ID LEFT OUTER JOIN JETL_T_CONNECTION D ON A.CONNECTION_ID = D.CONNECTION_ID "
					+ "LEFT OUTER JOIN JETL_T_OBJECT_LOCK E ON A.JOB_ID = E.OBJECT_ID AND E.OBJECT_TYPE_ID = (SELECT OT.OBJECT_TYPE_ID FROM JETL_R_OBJECT_TYPE OT WHERE OT.SHDESC = 'JOB') "
					+ "LEFT OUTER JOIN JETL_T_USER F ON E.CREATED_BY = F.LOGIN LEFT OUTER JOIN JETL_R_REASON_LOCK G ON E.REASON_LOCK_ID = G.REASON_LOCK_ID LEFT OUTER JOIN JETL_R_DATA_LAKE_ZONE_TYPE H ON A.DATA_LAKE_ZONE_TYPE_ID = H.DATA_LAKE_ZONE_TYPE_ID LEFT OUTER JOIN JETL_R_IMPORTANCE I ON A.IMPORTANCE_ID = I.IMPORTANCE_ID WHERE A.JOB_NAME LIKE ?");
			
			// Dependencies of a job: rows where the job is A.JOB_ID, joined to the job it waits
			// on; DEPENDENCY_MODIFIED_DATE is non-null only when a pending row exists for that
			// pair.
			pstmtDependency = connSQL.prepareStatement("SELECT B.JOB_ID, B.JOB_NAME, C.SHDESC JOB_TYPE, RTRIM(CASE WHEN A.STATUS = 1 THEN 'WAITING' WHEN A.STATUS = 2 THEN 'RUNNING' WHEN A.STATUS = 3 THEN 'OK' WHEN A.STATUS = '4' THEN 'ERROR' WHEN A.STATUS = '5' THEN 'ERROR_RETRY' WHEN A.STATUS = '6' THEN 'ERROR_EXPECTED' ELSE '' END) STATUS, A.CONDITION_TYPE, D.MODIFIED_DATE DEPENDENCY_MODIFIED_DATE "
					+ "FROM JETL_L_JOB_DEPENDENCY A "
					+ "INNER JOIN JETL_T_JOB B ON A.JOB_ID_DEPENDENCY = B.JOB_ID "
					+ "INNER JOIN JETL_R_JOB_TYPE C ON B.JOB_TYPE_ID = C.JOB_TYPE_ID "
					+ "LEFT OUTER JOIN JETL_E_JOB_DEPENDENCY_PENDING D ON A.JOB_ID = D.JOB_ID AND A.JOB_ID_DEPENDENCY = D.JOB_ID_DEPENDENCY "
  	  			    + "WHERE A.JOB_ID = ?");
			
			// Dependents: the same link table read the other way, matching the job as
			// JOB_ID_DEPENDENCY and returning the jobs that wait on it.
			pstmtDependent = connSQL.prepareStatement("SELECT B.JOB_ID, B.JOB_NAME, C.SHDESC JOB_TYPE, RTRIM(CASE WHEN A.STATUS = 1 THEN 'WAITING' WHEN A.STATUS = 2 THEN 'RUNNING' WHEN A.STATUS = 3 THEN 'OK' WHEN A.STATUS = '4' THEN 'ERROR' WHEN A.STATUS = '5' THEN 'ERROR_RETRY' WHEN A.STATUS = '6' THEN 'ERROR_EXPECTED' ELSE '' END) STATUS, A.CONDITION_TYPE, D.MODIFIED_DATE DEPENDENCY_MODIFIED_DATE "
					+ "FROM JETL_L_JOB_DEPENDENCY A "
					+ "INNER JOIN JETL_T_JOB B ON A.JOB_ID = B.JOB_ID "
					+ "INNER JOIN JETL_R_JOB_TYPE C ON B.JOB_TYPE_ID = C.JOB_TYPE_ID "
					+ "LEFT OUTER JOIN JETL_E_JOB_DEPENDENCY_PENDING D ON A.JOB_ID = D.JOB_ID AND A.JOB_ID_DEPENDENCY = D.JOB_ID_DEPENDENCY "
					+ "WHERE A.JOB_ID_DEPENDENCY = ?");
			
			// Status comes from the active log row with the highest PSEQ for the job, chosen by
			// NOT EXISTS over any later active row; an inactive job reports INACTIVE whatever its
			// log holds, and a job with no log row gets an empty STATUS.
			pstmtStatusLog = connSQL.prepareStatement("SELECT A.JOB_ID, RTRIM(CASE WHEN A.FG_ATV = 'N' THEN 'INACTIVE'" + 
					"WHEN E.STATUS = 1 THEN 'WAITING' " +
		  			"WHEN E.STATUS = 2 THEN 'RUNNING' " + 
		  			"WHEN STATUS = 3 THEN 'OK' " +
		  			"WHEN STATUS = '4' THEN 'ERROR' " + 
		  			"WHEN STATUS = '5' THEN 'ERROR_RETRY' " +
		  			"WHEN STATUS = '6' THEN 'ERROR_EXPECTED' " +
		  			"ELSE '' END) STATUS" + 
		  			", E.FLG_MANUAL, E.CREATED_BY EXECUTED_BY, (CASE WHEN E.CREATED_BY = 'JETL' THEN 'S' ELSE E.FLG_DEPENDENCY END) FLG_DEPENDENCY, G.FULL_NAME EXECUTED_BY_FULL_NAME " +
		  			"FROM JETL_T_JOB A " +
		  			"LEFT OUTER JOIN JETL_E_JOB_LOG E ON A.JOB_ID = E.JOB_ID AND E.FG_ATV = 'S' AND NOT EXISTS (SELECT 1 FROM JETL_E_JOB_LOG F WHERE E.JOB_ID = F.JOB_ID AND E.PSEQ < F.PSEQ AND F.FG_ATV = 'S') " +
		  			"LEFT OUTER JOIN JETL_T_USER G ON E.CREATED_BY = G.LOGIN " +
		  			"WHERE A.JOB_ID = ? ");
			
			//Chama o método principal que monta o mapa de forma recursiva
			mapJobParameterReturn = getJobMapWithDepedency(strJobName, mapJobParameter, false, lastUpdate, null, false, false);
			
			//Fecha o Prepared Statement quando tudo estiver OK
			pstmtJobMap.close();
			// These closes run only when every prepare and the builder call finished; each field
			// is reset to null so no later call uses a closed statement.
			pstmtJobMap = null;
			pstmtDependency.close();
			pstmtDependency = null;
			pstmtDependent.close();
			pstmtDependent = null;
			pstmtStatusLog.close();
			pstmtStatusLog = null;
		}
		catch (Exception ex) {
			logger.error(messageFormat("1.32", ex.toString()));
		}
		
		// The builder returns the same map object it was given, so on success this is the caller's
		// mapJobParameter, now filled.
		return mapJobParameterReturn;
	}
	
	/**
	 * Traz todos os JOBs com dependências filtrado por JOB ID especificado
	 */
	public synchronized LinkedHashMap<String, HashMap<String, Object>> getJobMapWithDepedency(String strJobId, 
																											   LinkedHashMap<String, HashMap<String, Object>> mapJobParameter, 
																											   long lastUpdate,
																											   boolean blnSingleJob) {
		// blnSingleJob goes straight to the builder with blnCheckDepedency false; when set, the
		// result holds the job plus only its direct dependencies and non-CHECK dependents, as
		// traced in the builder.
		LinkedHashMap<String, HashMap<String, Object>> mapJobParameterReturn = new LinkedHashMap<String, HashMap<String, Object>>();
				
		try {
			// An empty id becomes "%%", which with no cache makes the builder load every group,
			// the same as the method without a filter.
			if (strJobId.equals(""))
				strJobId = "%%";
			
			logger.debug("[getJobMapWithDepedency] Job ID - " + strJobId);
			
			// Here pstmtJobMap filters by exact JOB_ID, the value the builder binds with
			// setString.
			pstmtJobMap = connSQL.prepareStatement("SELECT A.JOB_ID, A.JOB_NAME, A.COMMAND, A.COMMENTS, A.JOB_GROUP_ID, B.SHDESC JOB_GROUP, C.SHDESC JOB_TYPE, A.SCHEDULE, CASE WHEN E.OBJECT_ID IS NOT NULL THEN 'S' ELSE 'N' END FLG_LOCKED, E.MODIFIED_BY LOCKED_BY, F.FULL_NAME LOCKED_BY_FULL_NAME, E.DESCRIPTION_LOCK, G.SHDESC REASON_LOCK, H.SHDESC DATA_LAKE_ZONE_TYPE, I.SHDESC IMPORTANCE "
					+ "FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_GROUP B ON A.JOB_GROUP_ID = B.JOB_GROUP_ID INNER JOIN JETL_R_JOB_TYPE C ON A.JOB_TYPE_ID = C.JOB_TYPE_ID LEFT OUTER JOIN JETL_T_CONNECTION D ON A.CONNECTION_ID = D.CONNECTION_ID "
					+ "LEFT OUTER JOIN JETL_T_OBJECT_LOCK E ON A.JOB_ID = E.OBJECT_ID AND E.OBJECT_TYPE_ID = (SELECT OT.OBJECT_TYPE_ID FROM JETL_R_OBJECT_TYPE OT WHERE OT.SHDESC = 'JOB') "
					+ "LEFT OUTER JOIN JETL_T_USER F ON E.CREATED_BY = F.LOGIN LEFT OUTER JOIN JETL_R_REASON_LOCK G ON E.REASON_LOCK_ID = G.REASON_LOCK_ID LEFT OUTER JOIN JETL_R_DATA_LAKE_ZONE_TYPE H ON A.DATA_LAKE_ZONE_TYPE_ID = H.DATA_LAKE_ZONE_TYPE_ID LEFT OUTER JOIN JETL_R_IMPORTANCE I ON A.IMPORTANCE_ID = I.IMPORTANCE_ID WHERE A.JOB_ID = ?");
			
			pstmtDependency = connSQL.prepareStatement("SELECT B.JOB_ID, B.JOB_NAME, C.SHDESC JOB_TYPE, RTRIM(CASE WHEN A.STATUS = 1 THEN 'WAITING' WHEN A.STATUS = 2 THEN 'RUNNING' WHEN A.STATUS = 3 THEN 'OK' WHEN A.STATUS = '4' THEN 'ERROR' WHEN A.STATUS = '5' THEN 'ERROR_RETRY' WHEN A.STATUS = '6' THEN 'ERROR_EXPECTED' ELSE '' END) STATUS, A.CONDITION_TYPE, D.MODIFIED_DATE DEPENDENCY_MODIFIED_DATE "
					+ "FROM JETL_L_JOB_DEPENDENCY A "
					+ "INNER JOIN JETL_T_JOB B ON A.JOB_ID_DEPENDENCY = B.JOB_ID "
					+ "INNER JOIN JETL_R_JOB_TYPE C ON B.JOB_TYPE_ID = C.JOB_TYPE_ID "
					+ "LEFT OUTER JOIN JETL_E_JOB_DEPENDENCY_PENDING D ON A.JOB_ID = D.JOB_ID AND A.JOB_ID_DEPENDENCY = D.JOB_ID_DEPENDENCY "
  	  			    + "WHERE A.JOB_ID = ?");
			
			pstmtDependent = connSQL.prepareStatement("SELECT B.JOB_ID, B.JOB_NAME, C.SHDESC JOB_TYPE, RTRIM(CASE WHEN A.STATUS = 1 THEN 'WAITING' WHEN A.STATUS = 2 THEN 'RUNNING' WHEN A.STATUS = 3 THEN 'OK' WHEN A.STATUS = '4' THEN 'ERROR' WHEN A.STATUS = '5' THEN 'ERROR_RETRY' WHEN A.STATUS = '6' THEN 'ERROR_EXPECTED' ELSE '' END) STATUS, A.CONDITION_TYPE, D.MODIFIED_DATE DEPENDENCY_MODIFIED_DATE "
					+ "FROM JETL_L_JOB_DEPENDENCY A "
					+ "INNER JOIN JETL_T_JOB B ON A.JOB_ID = B.JOB_ID "
					+ "INNER JOIN JETL_R_JOB_TYPE C ON B.JOB_TYPE_ID = C.JOB_TYPE_ID "
					+ "LEFT OUTER JOIN JETL_E_JOB_DEPENDENCY_PENDING D ON A.JOB_ID = D.JOB_ID AND A.JOB_ID_DEPENDENCY = D.JOB_ID_DEPENDENCY "
					+ "WHERE A.JOB_ID_DEPENDENCY = ?");
			
			pstmtStatusLog = connSQL.prepareStatement("SELECT A.JOB_ID, RTRIM(CASE WHEN A.FG_ATV = 'N' THEN 'INACTIVE' " + 
					"WHEN E.STATUS = 1 THEN 'WAITING' " +
		  			"WHEN E.STATUS = 2 THEN 'RUNNING' " + 
		  			"WHEN STATUS = 3 THEN 'OK' " +
		  			"WHEN STATUS = '4' THEN 'ERROR' " + 
		  			"WHEN STATUS = '5' THEN 'ERROR_RETRY' " +
		  			"WHEN STATUS = '6' THEN 'ERROR_EXPECTED' " +
		  			"ELSE '' END) STATUS" + 
		  			", E.FLG_MANUAL, E.CREATED_BY EXECUTED_BY, (CASE WHEN E.CREATED_BY = 'JETL' THEN 'S' ELSE E.FLG_DEPENDENCY END) FLG_DEPENDENCY, G.FULL_NAME EXECUTED_BY_FULL_NAME " +
		  			"FROM JETL_T_JOB A " +
		  			"LEFT OUTER JOIN JETL_E_JOB_LOG E ON A.JOB_ID = E.JOB_ID AND E.FG_ATV = 'S' AND NOT EXISTS (SELECT 1 FROM JETL_E_JOB_LOG F WHERE E.JOB_ID = F.JOB_ID AND E.PSEQ < F.PSEQ AND F.FG_ATV = 'S') " +
		  			"LEFT OUTER JOIN JETL_T_USER G ON E.CREATED_BY = G.LOGIN " +
		  			"WHERE A.JOB_ID = ? ");
			
			//Chama o método principal que monta o mapa de forma recursiva
			mapJobParameterReturn = getJobMapWithDepedency(strJobId, mapJobParameter, false, lastUpdate, null, blnSingleJob, true);
			
			//Fecha o Prepared Statement quando tudo estiver OK
			pstmtJobMap.close();
			// Fields are reset only on this success path, as in the method above.
			pstmtJobMap = null;
			pstmtDependency.close();
			pstmtDependency = null;
			pstmtDependent.close();
			pstmtDependent = null;
			pstmtStatusLog.close();
			pstmtStatusLog = null;
		}
		catch (Exception ex) {
			logger.error(messageFormat("1.32", ex.toString()));
		}
		
		// On an exception this is the empty map created at the start of the method.
		return mapJobParameterReturn;
	}
	
	/**
	 * Traz todos os JOBs com dependências filtrado por GROUP ID especificado
	 */
	public synchronized LinkedHashMap<String, HashMap<String, Object>> getJobMapWithDepedencyByGroup(String strJobGroupId, 
																											   LinkedHashMap<String, HashMap<String, Object>> mapJobParameter, 
																											   long lastUpdate) {
		// Loads every job of one group and then walks their neighbours; the neighbours themselves
		// are fetched one at a time by the job-level builder.
		LinkedHashMap<String, HashMap<String, Object>> mapJobParameterReturn = new LinkedHashMap<String, HashMap<String, Object>>();
				
		try {
			if (strJobGroupId.equals(""))
				strJobGroupId = "%%";
			
			// pstmtJobMap filters by JOB_ID and serves the recursive calls that fetch neighbours
			// outside the group, while pstmtJobMapByGroup selects the group's own jobs.
			pstmtJobMap = connSQL.prepareStatement("SELECT A.JOB_ID, A.JOB_NAME, A.COMMAND, A.COMMENTS, A.JOB_GROUP_ID, B.SHDESC JOB_GROUP, C.SHDESC JOB_TYPE, A.SCHEDULE, CASE WHEN E.OBJECT_ID IS NOT NULL THEN 'S' ELSE 'N' END FLG_LOCKED, E.MODIFIED_BY LOCKED_BY, F.FULL_NAME LOCKED_BY_FULL_NAME, E.DESCRIPTION_LOCK, G.SHDESC REASON_LOCK, H.SHDESC DATA_LAKE_ZONE_TYPE, I.SHDESC IMPORTANCE "
					+ "FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_GROUP B ON A.JOB_GROUP_ID = B.JOB_GROUP_ID INNER JOIN JETL_R_JOB_TYPE C ON A.JOB_TYPE_ID = C.JOB_TYPE_ID LEFT OUTER JOIN JETL_T_CONNECTION D ON A.CONNECTION_ID = D.CONNECTION_ID "
					+ "LEFT OUTER JOIN JETL_T_OBJECT_LOCK E ON A.JOB_ID = E.OBJECT_ID AND E.OBJECT_TYPE_ID = (SELECT OT.OBJECT_TYPE_ID FROM JETL_R_OBJECT_TYPE OT WHERE OT.SHDESC = 'JOB') "
					+ "LEFT OUTER JOIN JETL_T_USER F ON E.CREATED_BY = F.LOGIN LEFT OUTER JOIN JETL_R_REASON_LOCK G ON E.REASON_LOCK_ID = G.REASON_LOCK_ID LEFT OUTER JOIN JETL_R_DATA_LAKE_ZONE_TYPE H ON A.DATA_LAKE_ZONE_TYPE_ID = H.DATA_LAKE_ZONE_TYPE_ID LEFT OUTER JOIN JETL_R_IMPORTANCE I ON A.IMPORTANCE_ID = I.IMPORTANCE_ID WHERE A.JOB_ID = ?");
			
			pstmtJobMapByGroup = connSQL.prepareStatement("SELECT A.JOB_ID, A.JOB_NAME, A.COMMAND, A.COMMENTS, A.JOB_GROUP_ID, B.SHDESC JOB_GROUP, C.SHDESC JOB_TYPE, A.SCHEDULE, CASE WHEN E.OBJECT_ID IS NOT NULL THEN 'S' ELSE 'N' END FLG_LOCKED, E.MODIFIED_BY LOCKED_BY, F.FULL_NAME LOCKED_BY_FULL_NAME, E.DESCRIPTION_LOCK, G.SHDESC REASON_LOCK, H.SHDESC DATA_LAKE_ZONE_TYPE, I.SHDESC IMPORTANCE "
					+ "FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_GROUP B ON A.JOB_GROUP_ID = B.JOB_GROUP_ID INNER JOIN JETL_R_JOB_TYPE C ON A.JOB_TYPE_ID = C.JOB_TYPE_ID LEFT OUTER JOIN JETL_T_CONNECTION D ON A.CONNECTION_ID = D.CONNECTION_ID "
					+ "LEFT OUTER JOIN JETL_T_OBJECT_LOCK E ON A.JOB_ID = E.OBJECT_ID AND E.OBJECT_TYPE_ID = (SELECT OT.OBJECT_TYPE_ID FROM JETL_R_OBJECT_TYPE OT WHERE OT.SHDESC = 'JOB') "
					+ "LEFT OUTER JOIN JETL_T_USER F ON E.CREATED_BY = F.LOGIN LEFT OUTER JOIN JETL_R_REASON_LOCK G ON E.REASON_LOCK_ID = G.REASON_LOCK_ID LEFT OUTER JOIN JETL_R_DATA_LAKE_ZONE_TYPE H ON A.DATA_LAKE_ZONE_TYPE_ID = H.DATA_LAKE_ZONE_TYPE_ID LEFT OUTER JOIN JETL_R_IMPORTANCE I ON A.IMPORTANCE_ID = I.IMPORTANCE_ID WHERE B.JOB_GROUP_ID = ?");
			
			pstmtDependency = connSQL.prepareStatement("SELECT B.JOB_ID, B.JOB_NAME, C.SHDESC JOB_TYPE, RTRIM(CASE WHEN A.STATUS = 1 THEN 'WAITING' WHEN A.STATUS = 2 THEN 'RUNNING' WHEN A.STATUS = 3 THEN 'OK' WHEN A.STATUS = '4' THEN 'ERROR' WHEN A.STATUS = '5' THEN 'ERROR_RETRY' WHEN A.STATUS = '6' THEN 'ERROR_EXPECTED' ELSE '' END) STATUS, A.CONDITION_TYPE, D.MODIFIED_DATE DEPENDENCY_MODIFIED_DATE "
					+ "FROM JETL_L_JOB_DEPENDENCY A "
					+ "INNER JOIN JETL_T_JOB B ON A.JOB_ID_DEPENDENCY = B.JOB_ID "
					+ "INNER JOIN JETL_R_JOB_TYPE C ON B.JOB_TYPE_ID = C.JOB_TYPE_ID "
					+ "LEFT OUTER JOIN JETL_E_JOB_DEPENDENCY_PENDING D ON A.JOB_ID = D.JOB_ID AND A.JOB_ID_DEPENDENCY = D.JOB_ID_DEPENDENCY "
  	  			    + "WHERE A.JOB_ID = ?");
			
			pstmtDependent = connSQL.prepareStatement("SELECT B.JOB_ID, B.JOB_NAME, C.SHDESC JOB_TYPE, RTRIM(CASE WHEN A.STATUS = 1 THEN 'WAITING' WHEN A.STATUS = 2 THEN 'RUNNING' WHEN A.STATUS = 3 THEN 'OK' WHEN A.STATUS = '4' THEN 'ERROR' WHEN A.STATUS = '5' THEN 'ERROR_RETRY' WHEN A.STATUS = '6' THEN 'ERROR_EXPECTED' ELSE '' END) STATUS, A.CONDITION_TYPE, D.MODIFIED_DATE DEPENDENCY_MODIFIED_DATE "
					+ "FROM JETL_L_JOB_DEPENDENCY A "
					+ "INNER JOIN JETL_T_JOB B ON A.JOB_ID = B.JOB_ID "
					+ "INNER JOIN JETL_R_JOB_TYPE C ON B.JOB_TYPE_ID = C.JOB_TYPE_ID "
					+ "LEFT OUTER JOIN JETL_E_JOB_DEPENDENCY_PENDING D ON A.JOB_ID = D.JOB_ID AND A.JOB_ID_DEPENDENCY = D.JOB_ID_DEPENDENCY "
					+ "WHERE A.JOB_ID_DEPENDENCY = ?");
			
			// The builder reads result columns by name, so the extra JOB_NAME column in this
			// status query does not change what it stores.
			pstmtStatusLog = connSQL.prepareStatement("SELECT A.JOB_ID, A.JOB_NAME, RTRIM(CASE WHEN A.FG_ATV = 'N' THEN 'INACTIVE' " + 
					"WHEN E.STATUS = 1 THEN 'WAITING' " +
		  			"WHEN E.STATUS = 2 THEN 'RUNNING' " + 
		  			"WHEN STATUS = 3 THEN 'OK' " +
		  			"WHEN STATUS = '4' THEN 'ERROR' " + 
		  			"WHEN STATUS = '5' THEN 'ERROR_RETRY' " +
		  			"WHEN STATUS = '6' THEN 'ERROR_EXPECTED' " +
		  			"ELSE '' END) STATUS" + 
		  			", E.FLG_MANUAL, E.CREATED_BY EXECUTED_BY, (CASE WHEN E.CREATED_BY = 'JETL' THEN 'S' ELSE E.FLG_DEPENDENCY END) FLG_DEPENDENCY, G.FULL_NAME EXECUTED_BY_FULL_NAME " +
		  			"FROM JETL_T_JOB A " +
		  			"LEFT OUTER JOIN JETL_E_JOB_LOG E ON A.JOB_ID = E.JOB_ID AND E.FG_ATV = 'S' AND NOT EXISTS (SELECT 1 FROM JETL_E_JOB_LOG F WHERE E.JOB_ID = F.JOB_ID AND E.PSEQ < F.PSEQ AND F.FG_ATV = 'S') " +
		  			"LEFT OUTER JOIN JETL_T_USER G ON E.CREATED_BY = G.LOGIN " +
		  			"WHERE A.JOB_ID = ? ");
			
			//Chama o método principal que monta o mapa de forma recursiva
			mapJobParameterReturn = getJobMapWithDepedencyByGroup(strJobGroupId, mapJobParameter, false, lastUpdate, null, false, true);
			
			//Fecha o Prepared Statement quando tudo estiver OK
			pstmtJobMap.close();
			// As in the other entry methods, the statements are closed only when everything before
			// succeeded.
			pstmtJobMap = null;
			pstmtDependency.close();
			pstmtDependency = null;
			pstmtDependent.close();
			pstmtDependent = null;
			pstmtStatusLog.close();
			pstmtStatusLog = null;
		}
		catch (Exception ex) {
			logger.error(messageFormat("1.32", ex.toString()));
		}
		
		// On an exception this is the empty map created at the start, not the caller's partly
		// filled map.
		return mapJobParameterReturn;
	}

	/**
	 * Traz todos os JOBs com dependências filtrado por JOB ID especificado e apenas na camada de repositório
	 */
	public synchronized LinkedHashMap<String, HashMap<String, Object>> getJobMapWithDepedency(String strJobId, LinkedHashMap<String, HashMap<String, Object>> mapJobParameter, boolean blnCheckDepedency, long lastUpdate, LinkedHashMap<String, HashMap<String, Object>> mapJobParameterCache, boolean blnSingleJob, boolean blnFullJobWorkflow) {
		try {
			// The shallow clone records which JOB_IDs the caller already had, so the walk below
			// only expands jobs this call added; the inner maps stay shared with mapJobParameter.
			LinkedHashMap<String, HashMap<String, Object>> mapJobParameterOrig = (LinkedHashMap<String, HashMap<String, Object>>) mapJobParameter.clone();
			// Collects just the entries this call adds, in insertion order, to drive the
			// dependency walk.
			LinkedHashMap<String, HashMap<String, Object>> mapJobParameterTmp = new LinkedHashMap<String, HashMap<String, Object>>();
					
			//Carga completa: um thread por grupo de JOB, no máximo maxThreadCount simultâneos
			if (mapJobParameterCache == null && strJobId.equals("%%")) {
				logger.info("Starting loading ThreadJobWorkflowCacheFull...");
				
				// Group ids are read in ascending order, which is the order in which loader
				// threads are started.
				String strSQL = "SELECT JOB_GROUP_ID FROM JETL_R_JOB_GROUP ORDER BY 1";
				PreparedStatement pstmtJobParameter = connSQL.prepareStatement(strSQL);
				ResultSet rsConexao = pstmtJobParameter.executeQuery();
				ArrayList<ThreadJobWorkflowCacheFull> arrThreadJobWorkflowCacheFull = new ArrayList<ThreadJobWorkflowCacheFull>();
				ArrayList<Integer> arrJobGroupId = new ArrayList<Integer>();
				
				while (rsConexao.next()) {
					arrJobGroupId.add(rsConexao.getInt("JOB_GROUP_ID"));
				}
				
				//Fecha o ResultSet
				rsConexao.close();
				rsConexao = null;
				//Fecha o Prepared Statement quando tudo estiver OK
				pstmtJobParameter.close();
				pstmtJobParameter = null;
				
				// At most 30 loader threads run at once; with 45 groups, for example, the first 30
				// start immediately and each of the remaining 15 waits for a finished thread's
				// slot.
				int maxThreadCount = 30;
				boolean blnInExecution = true;
				// blnSkip marks that the current group has been given a slot; it is reset for
				// every group.
				boolean blnSkip = false;
				
				for (Integer intJobGroupId : arrJobGroupId) {
					logger.info("Loading ThreadJobWorkflowCacheFull[" + intJobGroupId + "]...");
					blnSkip = false;
					
					if(arrThreadJobWorkflowCacheFull.size() < maxThreadCount) {
						ThreadJobWorkflowCacheFull thrJobWorkflowCacheFull = new ThreadJobWorkflowCacheFull();
						thrJobWorkflowCacheFull.setName("ThreadJobWorkflowCacheFull_" + intJobGroupId);
						thrJobWorkflowCacheFull.setJobGroupId(intJobGroupId);
						// Each thread is given only its group id; its result is read through
						// getJobMap once isAlive turns false.
						thrJobWorkflowCacheFull.start();
						
						arrThreadJobWorkflowCacheFull.add(thrJobWorkflowCacheFull);
					}
					else {
						// Scans the running threads over and over, without pausing, until one has
						// finished; that thread's map is merged and its slot reused for the
						// current group.
						while (!blnSkip) {
							for (int countThreadWorkflow = 0; countThreadWorkflow < arrThreadJobWorkflowCacheFull.size(); countThreadWorkflow++) {
								ThreadJobWorkflowCacheFull tmpThreadJobWorkflowCacheFull = arrThreadJobWorkflowCacheFull.get(countThreadWorkflow);
								
								if(!tmpThreadJobWorkflowCacheFull.isAlive()) {
									LinkedHashMap<String, HashMap<String, Object>> mapJobParameterTmp2 = tmpThreadJobWorkflowCacheFull.getJobMap();
		
									//Faz insert somente do mapa que não foi encontrado para não sobrescrever no cache os objetos até então encontrados
									for (String strKey : mapJobParameterTmp2.keySet()) {
										// Keys already in mapJobParameter are kept, so a job
										// reached earlier through the caller's map or another
										// group is not replaced by a thread's copy.
										if (!mapJobParameter.containsKey(strKey)) {
											mapJobParameter.put(strKey, mapJobParameterTmp2.get(strKey));
											
											//Salva també o mapa temporário
											mapJobParameterTmp.put(strKey, mapJobParameterTmp2.get(strKey));
										}
									}
									
									// The finished thread is replaced at the same index, so the
									// list never grows past 30 entries.
									tmpThreadJobWorkflowCacheFull = new ThreadJobWorkflowCacheFull();
									tmpThreadJobWorkflowCacheFull.setName("ThreadJobWorkflowCacheFull_" + intJobGroupId);
									tmpThreadJobWorkflowCacheFull.setJobGroupId(intJobGroupId);
									tmpThreadJobWorkflowCacheFull.start();
									
									//Coloca uma nova thread para ocupar o espaço da Thread finalizada
									arrThreadJobWorkflowCacheFull.set(countThreadWorkflow, tmpThreadJobWorkflowCacheFull);
									
									blnSkip = true;
										
									// Leaves the scan at the first free slot so only one thread is
									// started for this group.
									break;
								}
							}
						}
					}
				}

				//Aguarda todas as threads antes de continuar a execução
				while (blnInExecution) {
					// Each pass assumes every thread is done and sets the flag back if any is
					// still alive; finished threads are merged on every pass, which the
					// containsKey guard makes harmless to repeat.
					blnInExecution = false;
					
					for (ThreadJobWorkflowCacheFull tmpThreadJobWorkflowCacheFull : arrThreadJobWorkflowCacheFull) {
						if(tmpThreadJobWorkflowCacheFull.isAlive()) {
							blnInExecution = true;
						}
						else  {
							LinkedHashMap<String, HashMap<String, Object>> mapJobParameterTmp2 = tmpThreadJobWorkflowCacheFull.getJobMap();

							//Faz insert somente do mapa que não foi encontrado para não sobrescrever no cache os objetos até então encontrados
							for (String strKey : mapJobParameterTmp2.keySet()) {
								if (!mapJobParameter.containsKey(strKey)) {
									mapJobParameter.put(strKey, mapJobParameterTmp2.get(strKey));
									
									//Salva també o mapa temporário
									mapJobParameterTmp.put(strKey, mapJobParameterTmp2.get(strKey));
								}
							}
						}
					}
					
					//Aguarda 1 segundo para tentar novamente
					SleepUtils sleepUtils = new SleepUtils();
					// The one-second pause between passes means the wait ends up to a second after
					// the last thread finishes.
					sleepUtils.sleep(1000);
				}
			}
			//Busca o JOB no banco pelo JOB ID
			else if (mapJobParameterCache == null) {
				//Monta o filtro específico para o JOB ID
				pstmtJobMap.setString(1, strJobId);
				// pstmtJobMap comes from the calling entry method; its single parameter was bound
				// to the job id just above.
				ResultSet rsConexao = pstmtJobMap.executeQuery();
				
				// A JOB_ID already present in mapJobParameter is left untouched, so a repeated
				// lookup never overwrites an entry.
				while (rsConexao.next()) {
					//Adiciona os valores que não sejam lógicos
					if (!mapJobParameter.containsKey(rsConexao.getString("JOB_ID"))) {
						HashMap<String, Object> mapTmp = new HashMap<String, Object>();
						// Every column is stored as text, with "" for SQL NULL; JOB_ID's fallback
						// is the Integer 0 and FLG_LOCKED's is "N".
						mapTmp.put("JOB_ID", rsConexao.getString("JOB_ID") == null ? 0 : rsConexao.getString("JOB_ID"));
						mapTmp.put("JOB_NAME", rsConexao.getString("JOB_NAME") == null ? "" : rsConexao.getString("JOB_NAME"));
						mapTmp.put("JOB_GROUP", rsConexao.getString("JOB_GROUP") == null ? "" : rsConexao.getString("JOB_GROUP"));
						mapTmp.put("JOB_GROUP_ID", rsConexao.getString("JOB_GROUP_ID") == null ? "" : rsConexao.getString("JOB_GROUP_ID"));
						mapTmp.put("JOB_TYPE", rsConexao.getString("JOB_TYPE") == null ? "" : rsConexao.getString("JOB_TYPE"));
						mapTmp.put("SCHEDULE", rsConexao.getString("SCHEDULE") == null ? "" : rsConexao.getString("SCHEDULE"));
						mapTmp.put("COMMAND", rsConexao.getString("COMMAND") == null ? "" : rsConexao.getString("COMMAND"));
						mapTmp.put("COMMENTS", rsConexao.getString("COMMENTS") == null ? "" : rsConexao.getString("COMMENTS"));
						mapTmp.put("FLG_LOCKED", rsConexao.getString("FLG_LOCKED") == null ? "N" : rsConexao.getString("FLG_LOCKED"));
						mapTmp.put("LOCKED_BY", rsConexao.getString("LOCKED_BY") == null ? "" : rsConexao.getString("LOCKED_BY"));
						mapTmp.put("LOCKED_BY_FULL_NAME", rsConexao.getString("LOCKED_BY_FULL_NAME") == null ? "" : rsConexao.getString("LOCKED_BY_FULL_NAME"));
						mapTmp.put("DESCRIPTION_LOCK", rsConexao.getString("DESCRIPTION_LOCK") == null ? "" : rsConexao.getString("DESCRIPTION_LOCK"));
						mapTmp.put("REASON_LOCK", rsConexao.getString("REASON_LOCK") == null ? "" : rsConexao.getString("REASON_LOCK"));
						mapTmp.put("DATA_LAKE_ZONE_TYPE", rsConexao.getString("DATA_LAKE_ZONE_TYPE") == null ? "" : rsConexao.getString("DATA_LAKE_ZONE_TYPE"));
						mapTmp.put("IMPORTANCE", rsConexao.getString("IMPORTANCE") == null ? "" : rsConexao.getString("IMPORTANCE"));
						
						//Adiciona as dependências do JOB
						HashMap<String, String> mapJobDependencyTmp = new HashMap<String, String>();
						// Three extra queries run per job loaded (dependencies, dependents and
						// status), each bound with the JOB_ID read as an int.
						pstmtDependency.setInt(1, rsConexao.getInt("JOB_ID"));
						ResultSet rsDependency = pstmtDependency.executeQuery();
						
						while (rsDependency.next()) {
							// Each dependency value packs five fields joined by "||": type,
							// status, condition type, job name, and OK or NOK for a pending row,
							// e.g. "T1||WAITING||C||LOAD_A||NOK".
							mapJobDependencyTmp.put(rsDependency.getString("JOB_ID"), 
													rsDependency.getString("JOB_TYPE") + "||" +
													rsDependency.getString("STATUS") + "||" + 
													rsDependency.getString("CONDITION_TYPE") + "||" +
													rsDependency.getString("JOB_NAME") + "||" +													
													(rsDependency.getString("DEPENDENCY_MODIFIED_DATE") == null ? "NOK" : "OK"));
						}
						
						//Fecha o ResultSet
						rsDependency.close();
						rsDependency = null;
						
						//Adiciona os dependentes do JOB
						HashMap<String, String> mapJobDependentTmp = new HashMap<String, String>();
						
						if (rsConexao.getInt("JOB_ID") == 373) {
							logger.info(mapJobDependentTmp);
						}
						
						pstmtDependent.setInt(1, rsConexao.getInt("JOB_ID"));
						
						ResultSet rsDependent = pstmtDependent.executeQuery();
						
						while (rsDependent.next()) {
							// Dependents use the same layout, but the last field is the bundle
							// text for code 53.2 instead of OK when a pending row exists; the walk
							// below reads field 0 of these values to spot CHECK jobs.
							mapJobDependentTmp.put(rsDependent.getString("JOB_ID"), 
												   rsDependent.getString("JOB_TYPE") + "||" +
												   rsDependent.getString("STATUS") + "||" + 
												   rsDependent.getString("CONDITION_TYPE") + "||" +
												   rsDependent.getString("JOB_NAME") + "||" +
												   (rsDependent.getString("DEPENDENCY_MODIFIED_DATE") == null ? "NOK" : messageFormat("53.2")));
						}
						
						//Fecha o ResultSet
						rsDependent.close();
						rsDependent = null;
						
						//Get Status
						String strJobStatusLog = "";
						String strJobFlgManual = "";
						String strJobExecutedBy = "";
						String strJobFlgDependency = "";
						
						pstmtStatusLog.setInt(1, rsConexao.getInt("JOB_ID"));
						ResultSet rsStatusLog = pstmtStatusLog.executeQuery();
						
						// The NOT EXISTS filter leaves one row per job; if more came back, the
						// last row read would win.
						while (rsStatusLog.next()) {
							strJobStatusLog = rsStatusLog.getString("STATUS") == null ? "" : rsStatusLog.getString("STATUS");
							strJobFlgManual = rsStatusLog.getString("FLG_MANUAL") == null ? "" : rsStatusLog.getString("FLG_MANUAL"); 
							// EXECUTED_BY prefers the user's full name, falls back to the login,
							// then to an empty string.
							strJobExecutedBy = rsStatusLog.getString("EXECUTED_BY_FULL_NAME") == null ? (rsStatusLog.getString("EXECUTED_BY") == null ? "" : rsStatusLog.getString("EXECUTED_BY")) : rsStatusLog.getString("EXECUTED_BY_FULL_NAME"); 
							strJobFlgDependency = rsStatusLog.getString("FLG_DEPENDENCY") == null ? "" : rsStatusLog.getString("FLG_DEPENDENCY"); 
						}
						
						//Fecha o ResultSet
						rsStatusLog.close();
						rsStatusLog = null;
						
						//Faz a verificação se o JOB é do tipo que deve ser usado para validação de outros JOBs
						mapTmp.put("DEPENDENCY", !rsConexao.getString("JOB_TYPE").equals("CHECK") ? mapJobDependencyTmp : new HashMap<String, String>());
						mapTmp.put("JOB_CHECK_DEPENDENCY", rsConexao.getString("JOB_TYPE").equals("CHECK") ? mapJobDependencyTmp : new HashMap<String, String>());
						mapTmp.put("DEPENDENT", mapJobDependentTmp);
						mapTmp.put("STATUS", strJobStatusLog);
						mapTmp.put("FLG_MANUAL", strJobFlgManual);
						mapTmp.put("EXECUTED_BY", strJobExecutedBy);
						mapTmp.put("FLG_DEPENDENCY", strJobFlgDependency);
						
						//Coloca o HashMap dos campos do JOB e das dependências para dentro do mapJobParameter
						mapJobParameter.put(rsConexao.getString("JOB_ID"), mapTmp);
						
						//Salva também no mapa TMP
						mapJobParameterTmp.put(rsConexao.getString("JOB_ID"), mapTmp);
					}
				}
				
				//Fecha o ResultSet
				rsConexao.close();
				rsConexao = null;
			}
			else {
				//Adiciona todos os valores recuperados do cache para o mapa utilizado (dinâmico)
				HashMap<String, Object> mapTmp = mapJobParameterCache.get(strJobId);

				//Remove o cache antigo do Dependency Check
				mapTmp.remove("DEPENDENCY_CHECK");
				
				//Salva também no mapa TMP
				mapJobParameterTmp.put(strJobId, mapTmp);
				
				//Coloca o HashMap dos campos do JOB e das dependências para dentro do mapJobParameter
				mapJobParameter.put(strJobId, mapTmp);
			}
			
			//Para os JOBs encontrados, busca recursivamente as dependências e os dependentes que ainda não estão no mapa;
			//a verificação de objetos já contidos no mapJobParameter interrompe a recursão
			if (!blnSingleJob || (blnSingleJob && !blnCheckDepedency)) {
				// The walk runs unless this is a recursive call made for a single-job request,
				// since the condition equals !blnSingleJob || !blnCheckDepedency. Example: with A
				// depending on B and B on C, a single-job request for A loads A and B and stops,
				// while a full request goes on to load C.
				for (String strKeyCheckDependency : mapJobParameterTmp.keySet()) {
					// Only jobs new to this call are expanded; the snapshot taken on entry
					// excludes those the caller already had.
					if (!mapJobParameterOrig.containsKey(strKeyCheckDependency)) {
						// Entries are shared objects, so marking DEPENDENCY_CHECK below also marks
						// the same map inside the cache when the entry came from there.
						HashMap<String, Object> mapCheckDependency = mapJobParameter.get(strKeyCheckDependency);
						
						//Verifica na lista de job já verificados para dependências, se já não foram feitas
						if (mapCheckDependency.get("DEPENDENCY_CHECK") != null && mapCheckDependency.get("DEPENDENCY_CHECK").equals("OK")) {
							
						}
						else {
							// Entries built in this class store a HashMap<String, String> under
							// DEPENDENCY; a null value is skipped below.
							@SuppressWarnings("unchecked")
							HashMap<String, String> mapJobDependencyTmp = (HashMap<String, String>) mapCheckDependency.get("DEPENDENCY");
							
							//Carregamos os dados a pedido somente quando necessário
							if (mapJobDependencyTmp != null) {
								for (String strJobDepedencyTmp : mapJobDependencyTmp.keySet()) {
									// This containsKey test is what ends the recursion: a job is
									// put into mapJobParameter before its own walk starts, so a
									// cycle such as A to B to A stops when B looks at A.
									if (strJobDepedencyTmp != null && !strJobDepedencyTmp.equals("") && !mapJobParameter.containsKey(strJobDepedencyTmp)) {
										//Passa o TRUE indicando que estamos trazendo a dependência para buscar as demais dependências
										mapJobParameter = getJobMapWithDepedency(strJobDepedencyTmp, mapJobParameter, true, lastUpdate, mapJobParameterCache, blnSingleJob, blnFullJobWorkflow);
									}
								}
							}
							
							//Pega as dependêntes
							@SuppressWarnings("unchecked")
							HashMap<String, String> mapJobDependentTmp = (HashMap<String, String>) mapCheckDependency.get("DEPENDENT");
							
							//Carregamos os dados a pedido somente quando necessário
							if (mapJobDependentTmp != null) {
								// Every recursive call returns the map object it was given, so
								// reassigning mapJobParameter keeps one shared map through the
								// whole walk.
								for (String strJobDependentTmp : mapJobDependentTmp.keySet()) {
									// The split pattern matches a literal double bar and field 0
									// is the job type, so a dependent valued
									// "CHECK||OK||C||CHK_1||NOK" is not loaded.
									if (strJobDependentTmp != null && !strJobDependentTmp.equals("") && !mapJobParameter.containsKey(strJobDependentTmp)) {
										//Não pegamos dependentes de JOBs do tipo CHECK para não carregar o workflow inteiro deles
										if (!mapJobDependentTmp.get(strJobDependentTmp).split("\\|" + "\\|")[0].equals("CHECK")) {
											//Passa o TRUE indicando que estamos trazendo a dependência para buscar as demais dependências
											mapJobParameter = getJobMapWithDepedency(strJobDependentTmp, mapJobParameter, true, lastUpdate, mapJobParameterCache, blnSingleJob, blnFullJobWorkflow);
										}
									}
								}
							}
							
							// Marked only after both neighbour lists are handled; a later call
							// meeting this entry again skips its walk unless the cache branch
							// removed the mark first.
							mapCheckDependency.put("DEPENDENCY_CHECK", "OK");
							
							// Re-stores the same object under a key already present, which leaves
							// the LinkedHashMap's order unchanged.
							mapJobParameter.put(strKeyCheckDependency, mapCheckDependency);
						}
					}
				}
				
				return mapJobParameter;
			}
		}
		catch (Exception ex) {
			// Errors are logged and swallowed; the map returned holds whatever was added before
			// the failure.
			logger.error(messageFormat("1.32", ex.toString()));
		}
		
		return mapJobParameter;
	}
	
	/**
	 * Replaces pstmtJobMapByGroup with a statement built from caller-supplied SQL, then runs the
	 * by-group builder with the fixed flags false, false and true in place of its own
	 * blnCheckDepedency, blnSingleJob and blnFullJobWorkflow. The SQL must take one parameter,
	 * bound as the group id text, and return JOB_ID; with a null cache it must also return every
	 * column the builder reads, and pstmtJobMap, pstmtDependency, pstmtDependent and
	 * pstmtStatusLog must already be prepared, while with a cache only this statement is run.
	 */
	public synchronized LinkedHashMap<String, HashMap<String, Object>> getJobMapWithDepedencyByGroupCustom(String strJobGroupId, LinkedHashMap<String, HashMap<String, Object>> mapJobParameter, boolean blnCheckDepedency, long lastUpdate, LinkedHashMap<String, HashMap<String, Object>> mapJobParameterCache, boolean blnSingleJob, boolean blnFullJobWorkflow, String _strSQL) throws Exception {
		pstmtJobMapByGroup = connSQL.prepareStatement(_strSQL);
		
		return this.getJobMapWithDepedencyByGroup(strJobGroupId, mapJobParameter, false, lastUpdate, mapJobParameterCache, false, true);
	}

	/**
	 * Traz todos os JOBs com dependências filtrado por Grupo do JOB especificado e apenas na camada de repositório
	 */
	public synchronized LinkedHashMap<String, HashMap<String, Object>> getJobMapWithDepedencyByGroup(String strJobGroupId, LinkedHashMap<String, HashMap<String, Object>> mapJobParameter, boolean blnCheckDepedency, long lastUpdate, LinkedHashMap<String, HashMap<String, Object>> mapJobParameterCache, boolean blnSingleJob, boolean blnFullJobWorkflow) {
		// Same shape as the job-level builder, except that its first step selects a whole group
		// through pstmtJobMapByGroup and the walk fetches neighbours outside the group through the
		// job-level builder.
		try {
			LinkedHashMap<String, HashMap<String, Object>> mapJobParameterOrig = (LinkedHashMap<String, HashMap<String, Object>>) mapJobParameter.clone();
			LinkedHashMap<String, HashMap<String, Object>> mapJobParameterTmp = new LinkedHashMap<String, HashMap<String, Object>>();
					
			//Busca os JOBs do grupo no banco
			if (mapJobParameterCache == null) {
				//Monta o filtro específico para o GROUP ID
				pstmtJobMapByGroup.setString(1, strJobGroupId);
				// pstmtJobMapByGroup was prepared by the by-group entry method or replaced by the
				// Custom variant; the group id is bound as text.
				ResultSet rsConexao = pstmtJobMapByGroup.executeQuery();
				
				while (rsConexao.next()) {
					//Adiciona os valores que não sejam lógicos
					if (!mapJobParameter.containsKey(rsConexao.getString("JOB_ID"))) {
						HashMap<String, Object> mapTmp = new HashMap<String, Object>();
						mapTmp.put("JOB_ID", rsConexao.getString("JOB_ID") == null ? 0 : rsConexao.getString("JOB_ID"));
						mapTmp.put("JOB_NAME", rsConexao.getString("JOB_NAME") == null ? "" : rsConexao.getString("JOB_NAME"));
						mapTmp.put("JOB_GROUP", rsConexao.getString("JOB_GROUP") == null ? "" : rsConexao.getString("JOB_GROUP"));
						mapTmp.put("JOB_GROUP_ID", rsConexao.getString("JOB_GROUP_ID") == null ? "" : rsConexao.getString("JOB_GROUP_ID"));
						mapTmp.put("JOB_TYPE", rsConexao.getString("JOB_TYPE") == null ? "" : rsConexao.getString("JOB_TYPE"));
						mapTmp.put("SCHEDULE", rsConexao.getString("SCHEDULE") == null ? "" : rsConexao.getString("SCHEDULE"));
						mapTmp.put("COMMAND", rsConexao.getString("COMMAND") == null ? "" : rsConexao.getString("COMMAND"));
						mapTmp.put("COMMENTS", rsConexao.getString("COMMENTS") == null ? "" : rsConexao.getString("COMMENTS"));
						
						mapTmp.put("LOCKED_BY", rsConexao.getString("LOCKED_BY") == null ? "" : rsConexao.getString("LOCKED_BY"));
						mapTmp.put("LOCKED_BY_FULL_NAME", rsConexao.getString("LOCKED_BY_FULL_NAME") == null ? "" : rsConexao.getString("LOCKED_BY_FULL_NAME"));
						mapTmp.put("DESCRIPTION_LOCK", rsConexao.getString("DESCRIPTION_LOCK") == null ? "" : rsConexao.getString("DESCRIPTION_LOCK"));
						mapTmp.put("REASON_LOCK", rsConexao.getString("REASON_LOCK") == null ? "" : rsConexao.getString("REASON_LOCK"));
						mapTmp.put("DATA_LAKE_ZONE_TYPE", rsConexao.getString("DATA_LAKE_ZONE_TYPE") == null ? "" : rsConexao.getString("DATA_LAKE_ZONE_TYPE"));
						mapTmp.put("IMPORTANCE", rsConexao.getString("IMPORTANCE") == null ? "" : rsConexao.getString("IMPORTANCE"));
						
						//Adiciona as dependências do JOB
						HashMap<String, String> mapJobDependencyTmp = new HashMap<String, String>();

						// Same per-job queries as the job-level builder; here both the dependency
						// and the dependent strings end with the bundle text for code 53.2 when a
						// pending row exists.
						pstmtDependency.setInt(1, rsConexao.getInt("JOB_ID"));

						ResultSet rsDependency = pstmtDependency.executeQuery();
						
						while (rsDependency.next()) {
							mapJobDependencyTmp.put(rsDependency.getString("JOB_ID"), 
													rsDependency.getString("JOB_TYPE") + "||" +
													rsDependency.getString("STATUS") + "||" + 
													rsDependency.getString("CONDITION_TYPE") + "||" +
													rsDependency.getString("JOB_NAME") + "||" +													
													(rsDependency.getString("DEPENDENCY_MODIFIED_DATE") == null ? "NOK" : messageFormat("53.2")));
						}
						
						//Fecha o ResultSet
						rsDependency.close();
						rsDependency = null;
						
						//Adiciona os dependentes do JOB
						HashMap<String, String> mapJobDependentTmp = new HashMap<String, String>();

						pstmtDependent.setInt(1, rsConexao.getInt("JOB_ID"));
						
						if (rsConexao.getInt("JOB_ID") == 373) {
							logger.info(mapJobDependentTmp);
						}
						
						ResultSet rsDependent = pstmtDependent.executeQuery();
						
						while (rsDependent.next()) {
							mapJobDependentTmp.put(rsDependent.getString("JOB_ID"), 
												   rsDependent.getString("JOB_TYPE") + "||" +
												   rsDependent.getString("STATUS") + "||" + 
												   rsDependent.getString("CONDITION_TYPE") + "||" +
												   rsDependent.getString("JOB_NAME") + "||" +
												   (rsDependent.getString("DEPENDENCY_MODIFIED_DATE") == null ? "NOK" : messageFormat("53.2")));
						}
						
						//Fecha o ResultSet
						rsDependent.close();
						rsDependent = null;
						
						//Get Status
						String strJobStatusLog = "";
						String strJobFlgManual = "";
						String strJobExecutedBy = "";
						String strJobFlgDependency = "";
						
						pstmtStatusLog.setInt(1, rsConexao.getInt("JOB_ID"));
						ResultSet rsStatusLog = pstmtStatusLog.executeQuery();
						
						while (rsStatusLog.next()) {
							strJobStatusLog = rsStatusLog.getString("STATUS") == null ? "" : rsStatusLog.getString("STATUS");
							strJobFlgManual = rsStatusLog.getString("FLG_MANUAL") == null ? "" : rsStatusLog.getString("FLG_MANUAL"); 
							strJobExecutedBy = rsStatusLog.getString("EXECUTED_BY_FULL_NAME") == null ? (rsStatusLog.getString("EXECUTED_BY") == null ? "" : rsStatusLog.getString("EXECUTED_BY")) : rsStatusLog.getString("EXECUTED_BY_FULL_NAME"); 
							strJobFlgDependency = rsStatusLog.getString("FLG_DEPENDENCY") == null ? "" : rsStatusLog.getString("FLG_DEPENDENCY"); 
						}
						
						//Fecha o ResultSet
						rsStatusLog.close();
						rsStatusLog = null;
						
						//Faz a verificação se o JOB é do tipo que deve ser usado para validação de outros JOBs
						mapTmp.put("DEPENDENCY", !rsConexao.getString("JOB_TYPE").equals("CHECK") ? mapJobDependencyTmp : new HashMap<String, String>());
						mapTmp.put("JOB_CHECK_DEPENDENCY", rsConexao.getString("JOB_TYPE").equals("CHECK") ? mapJobDependencyTmp : new HashMap<String, String>());
						mapTmp.put("DEPENDENT", mapJobDependentTmp);
						mapTmp.put("STATUS", strJobStatusLog);
						mapTmp.put("FLG_MANUAL", strJobFlgManual);
						mapTmp.put("EXECUTED_BY", strJobExecutedBy);
						mapTmp.put("FLG_DEPENDENCY", strJobFlgDependency);
						
						//Coloca o HashMap dos campos do JOB e das dependências para dentro do mapJobParameter
						mapJobParameter.put(rsConexao.getString("JOB_ID"), mapTmp);
						
						//Salva também no mapa TMP
						mapJobParameterTmp.put(rsConexao.getString("JOB_ID"), mapTmp);
					}
				}
				
				//Fecha o ResultSet
				rsConexao.close();
				rsConexao = null;
			}
			else {
				// With a cache the group statement may not be prepared yet, so a narrower query is
				// prepared here; only JOB_ID is read from its rows.
				if (pstmtJobMapByGroup == null) {
					pstmtJobMapByGroup = connSQL.prepareStatement("SELECT A.JOB_ID, A.JOB_NAME, A.COMMAND, A.COMMENTS, B.SHDESC JOB_GROUP, C.SHDESC JOB_TYPE, A.SCHEDULE, E.SHDESC DATA_LAKE_ZONE_TYPE, F.SHDESC IMPORTANCE "
							+ "FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_GROUP B ON A.JOB_GROUP_ID = B.JOB_GROUP_ID INNER JOIN JETL_R_JOB_TYPE C ON A.JOB_TYPE_ID = C.JOB_TYPE_ID LEFT OUTER JOIN JETL_T_CONNECTION D ON A.CONNECTION_ID = D.CONNECTION_ID "
							+ "LEFT OUTER JOIN JETL_R_DATA_LAKE_ZONE_TYPE E ON A.DATA_LAKE_ZONE_TYPE_ID = E.DATA_LAKE_ZONE_TYPE_ID "
							+ "LEFT OUTER JOIN JETL_R_IMPORTANCE F ON A.IMPORTANCE_ID = F.IMPORTANCE_ID WHERE B.JOB_GROUP_ID = ?");
				}
				
				//Monta o filtro específico para o GROUP ID
				pstmtJobMapByGroup.setString(1, strJobGroupId);
				ResultSet rsConexao = pstmtJobMapByGroup.executeQuery();
				
				// Every job of the group must be in the cache: its entry is taken by JOB_ID and
				// its DEPENDENCY_CHECK mark cleared so the walk re-expands it, and a missing
				// JOB_ID makes remove throw NullPointerException, which ends the method at the
				// outer catch.
				while (rsConexao.next()) {
					//Adiciona todos os valores recuperados do cache para o mapa utilizado (dinâmico)
					HashMap<String, Object> mapTmp = mapJobParameterCache.get(rsConexao.getString("JOB_ID"));

					//Remove o cache antigo do Dependency Check
					mapTmp.remove("DEPENDENCY_CHECK");
					
					//Salva também no mapa TMP
					mapJobParameterTmp.put(rsConexao.getString("JOB_ID"), mapTmp);
					
					//Coloca o HashMap dos campos do JOB e das dependências para dentro do mapJobParameter
					mapJobParameter.put(rsConexao.getString("JOB_ID"), mapTmp);
				}
			}
			
			//Para os JOBs encontrados, busca recursivamente as dependências e os dependentes que ainda não estão no mapa;
			//a verificação de objetos já contidos no mapJobParameter interrompe a recursão
			if (!blnSingleJob || (blnSingleJob && !blnCheckDepedency)) {
				// Same walk and stop rules as the job-level builder; the recursive calls reuse the
				// same cache and flags.
				for (String strKeyCheckDependency : mapJobParameterTmp.keySet()) {
					if (!mapJobParameterOrig.containsKey(strKeyCheckDependency)) {
						HashMap<String, Object> mapCheckDependency = mapJobParameter.get(strKeyCheckDependency);
						
						//Verifica na lista de job já verificados para dependências, se já não foram feitas
						if (mapCheckDependency.get("DEPENDENCY_CHECK") != null && mapCheckDependency.get("DEPENDENCY_CHECK").equals("OK")) {
							
						}
						else {
							@SuppressWarnings("unchecked")
							HashMap<String, String> mapJobDependencyTmp = (HashMap<String, String>) mapCheckDependency.get("DEPENDENCY");
							
							//Carregamos os dados a pedido somente quando necessário
							if (mapJobDependencyTmp != null) {
								for (String strJobDepedencyTmp : mapJobDependencyTmp.keySet()) {
									if (strJobDepedencyTmp != null && !strJobDepedencyTmp.equals("") && !mapJobParameter.containsKey(strJobDepedencyTmp)) {
										//Passa o TRUE indicando que estamos trazendo a dependência para buscar as demais dependências
										mapJobParameter = getJobMapWithDepedency(strJobDepedencyTmp, mapJobParameter, true, lastUpdate, mapJobParameterCache, blnSingleJob, blnFullJobWorkflow);
									}
								}
							}
							
							//Pega as dependêntes
							@SuppressWarnings("unchecked")
							HashMap<String, String> mapJobDependentTmp = (HashMap<String, String>) mapCheckDependency.get("DEPENDENT");
							
							//Carregamos os dados a pedido somente quando necessário
							if (mapJobDependentTmp != null) {
								for (String strJobDependentTmp : mapJobDependentTmp.keySet()) {
									if (strJobDependentTmp != null && !strJobDependentTmp.equals("") && !mapJobParameter.containsKey(strJobDependentTmp)) {
										//Não pegamos dependentes de JOBs do tipo CHECK para não carregar o workflow inteiro deles
										if (!mapJobDependentTmp.get(strJobDependentTmp).split("\\|" + "\\|")[0].equals("CHECK")) {										
											//Passa o TRUE indicando que estamos trazendo a dependência para buscar as demais dependências
											mapJobParameter = getJobMapWithDepedency(strJobDependentTmp, mapJobParameter, true, lastUpdate, mapJobParameterCache, blnSingleJob, blnFullJobWorkflow);
										}
									}
								}
							}
							
							mapCheckDependency.put("DEPENDENCY_CHECK", "OK");
							
							mapJobParameter.put(strKeyCheckDependency, mapCheckDependency);
						}
					}
				}
				
				return mapJobParameter;
			}
		}
		catch (Exception ex) {
			logger.error(messageFormat("1.32", ex.toString()));
		}
		
		return mapJobParameter;
	}

	/**
	 * Formata milisegundos em HH:MM:SS
	 * @param millis
	 * @return
	 */
	public static String formatDuration(long millis) {
		// Negative input returns a zero duration rather than a signed value.
		if ( millis < 0 ) {
		    return "00:00:00";
		}

		// Hours, minutes and seconds are peeled off in turn and leftover milliseconds dropped:
		// 3,723,500 ms gives 1 h, the remaining 123,500 ms gives 2 min, and the remaining 3,500 ms
		// gives 3 s, so "01:02:03".
		long hours = TimeUnit.MILLISECONDS.toHours(millis);
		millis -= TimeUnit.HOURS.toMillis( hours );
		long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
		millis -= TimeUnit.MINUTES.toMillis( minutes );
		long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);

		StringBuilder sb = new StringBuilder(64);
		// %02d pads to two digits but does not cap, so 100 hours prints as "100:00:00"; minutes
		// and seconds always stay below 60.
		sb.append(String.format("%02d", hours));
		sb.append(":");
		sb.append(String.format("%02d", minutes));
		sb.append(":");
		sb.append(String.format("%02d", seconds));

		return sb.toString();
	}
	
	/**
	 * Compara versão
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static int compareVersions(String v1, String v2) {
		// Both versions are padded into fixed-width text so that plain string order follows
		// numeric order, and only the sign of the result matters. Example: "1.10" becomes "   1
		// 10" and "1.9" becomes "   1   9"; at the seventh character '1' sorts after a space, so
		// 1.10 ranks above 1.9.
		String s1 = normalisedVersion(v1);
		String s2 = normalisedVersion(v2);
		// Only the first two parts take part, so "1.2.3" and "1.2.9" compare equal and return 0.
		return s1.compareTo(s2);
	}

	/**
	 * Normaliza versões
	 * @param version
	 * @return
	 */
	public static String normalisedVersion(String version) {
		// Defaults to a dot separator and a width of 4 characters per part.
		return normalisedVersion(version, ".", 4);
	}

	/**
	 * Formata versão
	 * @param version
	 * @param sep
	 * @param maxWidth
	 * @return
	 */
	public static String normalisedVersion(String version, String sep, int maxWidth) {
		// Pattern.LITERAL makes the separator match as plain text; as a regex, "." would match any
		// character.
		String[] split = Pattern.compile(sep, Pattern.LITERAL).split(version);
		
		StringBuilder sb = new StringBuilder();
		
		// The format string is built as "%" + maxWidth + 's', which concatenates to "%4s" for
		// width 4 and right-aligns the part with leading spaces; a part longer than the width is
		// kept whole, not cut.
		sb.append(String.format("%" + maxWidth + 's', split[0]));
		
		// A version without a separator yields one padded part, so "2" gives "   2", which sorts
		// before the "   2   0" of "2.0".
		if (split.length > 1) {
			sb.append(String.format("%" + maxWidth + 's', split[1]));
		}

		return sb.toString();
	}
	
	/**
	 * Formata enum ignorando case sensitive
	 * @param enumeration
	 * @param name
	 * @return
	 */
	public static <T extends Enum<T>> T valueOfIgnoreCase(Class<T> enumeration, String name) {
	    // Linear scan in declaration order; the first constant whose name matches ignoring case is
	    // returned.
	    for (T enumValue : enumeration.getEnumConstants()) {
	        if (enumValue.name().equalsIgnoreCase(name)) {
	            return enumValue;
	        }
	    }

	    // A null name matches nothing, since equalsIgnoreCase(null) is false, and ends here with
	    // IllegalArgumentException like any unknown name.
	    throw new IllegalArgumentException(String.format("There is no value with name '%s' in Enum %s", name, enumeration.getName()));
	}
	
	/**
	 * Retorna IP atual da máquina
	 * @return
	 */
	public InetAddress getCurrentIp()
	{
		try
		{
			// Returns the first IPv4 address, in the order the platform lists interfaces and their
			// addresses, that is neither link-local nor loopback; IPv6 addresses are passed over.
			for (final Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements();)
			{
				final NetworkInterface cur = interfaces.nextElement();

				Enumeration<InetAddress> nias = cur.getInetAddresses();

				while (nias.hasMoreElements())
				{
					InetAddress ia = nias.nextElement();
					if (ia.isLinkLocalAddress())
						continue;
					if (ia.isLoopbackAddress())
						continue;
					if (ia instanceof Inet4Address)
					{
						return ia;
					}
				}

			}
		}
		catch (SocketException e)
		{
			// On SocketException the error is logged and the method falls through to null, the
			// same result as finding no matching address.
			logger.error("unable to get current IP " + e.getMessage());
		}

		return null;
	}
	
	/**
	 * Simula Parameter Wizard
	 * @param strParmType
	 * @param strParmValue
	 * @param strLanguage
	 * @return
	 */
	public String simulateParmWizard(String strParmType, String strParmValue, String strLanguage) {
		// Builds four preview lines, one for each reference date from tomorrow to four days ahead,
		// each ended by a newline.
		String strSimulation = "";
		
		for (int contador=1;contador<=4;contador++) {
			// For DATA the value is a brace-wrapped, '#'-separated spec: output pattern, unit,
			// signed offset and an optional first-day or last-day flag, e.g. {yyyyMMdd#DD#-1}.
			if (strParmType.equals("DATA")) {
				String strParm = strParmValue;
				strParm = strParm.replace("{", "");
				strParm = strParm.replace("}", "");
				
				// A spec with fewer than three parts makes the index reads below throw
				// ArrayIndexOutOfBoundsException, and a non-numeric offset makes parseInt throw;
				// neither is caught in this method.
				String[] arrParmValues = strParm.split("#");
							
				// The output pattern is applied only after the shift below, so the formatted text
				// shows the moved date.
				SimpleDateFormat sdf = new SimpleDateFormat(arrParmValues[0]);
				Calendar cal = Calendar.getInstance();
				
				//Data de referência: hoje mais 'contador' dias
				cal.add(Calendar.DAY_OF_MONTH, contador);
		
				String strDataReferencia = "";
				
				// en_US gets a fixed MM/dd/yyyy reference date; any other language takes its
				// pattern from the bundle text for code 7.9.
				if (strLanguage != null && !strLanguage.equals("") && strLanguage.equals("en_US")) {
					strDataReferencia = new SimpleDateFormat("MM/dd/yyyy").format(cal.getTime()).toString();
				}
				else {
					strDataReferencia = new SimpleDateFormat(messageFormat("7.9")).format(cal.getTime()).toString();
				}
		
				// Units DD, MM, YY or YYYY and HH move the date by the offset, and any other unit
				// leaves the reference date unchanged; e.g. reference day 10 with DD and -1 gives
				// day 9.
				if (arrParmValues[1].equals("DD")) {
					cal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(arrParmValues[2]));
				}
				else if (arrParmValues[1].equals("MM")) {
					cal.add(Calendar.MONTH, Integer.parseInt(arrParmValues[2]));	
				}
				else if (arrParmValues[1].equals("YY") || arrParmValues[1].equals("YYYY")) {
					cal.add(Calendar.YEAR, Integer.parseInt(arrParmValues[2]));
				}
				else if (arrParmValues[1].equals("HH")) {
					// Calendar.HOUR adds whole hours, so an offset of 24 or more carries into the
					// following days.
					cal.add(Calendar.HOUR, Integer.parseInt(arrParmValues[2]));
				}			
				
				if (arrParmValues.length == 4) {
					// The flags are compared after toUpperCase and act on the already-shifted
					// month; e.g. MM#-1#LAST_DAY from a reference date in March ends on the last
					// day of February, 28 or 29 depending on the year.
					if (arrParmValues[3].toUpperCase().equals("PRIMEIRO_DIA") || arrParmValues[3].toUpperCase().equals("FIRST_DAY")) {
						cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
					}
					else if (arrParmValues[3].toUpperCase().equals("ULTIMO_DIA") || 
							 arrParmValues[3].toUpperCase().equals("ÚLTIMO_DIA") ||
							 arrParmValues[3].toUpperCase().equals("LAST_DAY")) {
						cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
					}
				}
				
				// Holds the normal result; only the year-end case below replaces it.
				String strDateFormatted = sdf.format(cal.getTime());
				try {
					//Em 31.12 o padrão YYYY é trocado pelo ano da data
					if ((arrParmValues[0].indexOf("YYYY") > -1) && (cal.get(Calendar.MONTH) == 11 && cal.get(Calendar.DAY_OF_MONTH) == 31)) {
						sdf = new SimpleDateFormat(arrParmValues[0].replace("YYYY", String.valueOf(cal.get(Calendar.YEAR))));
						strDateFormatted = sdf.format(cal.getTime());
					}
				}
				catch (Exception ex) {
					// Only the year substitution is guarded here; a failure is logged and the
					// week-year result kept.
					logger.error(ex.toString());
				}
				
				if (strLanguage != null && !strLanguage.equals("") && strLanguage.equals("en_US")) {
					// The bundle text for code 26.14 receives the reference date and the result;
					// for en_US the text "Data Referência -", where present, is swapped for
					// "Reference Date -" by plain replacement.
					strSimulation += messageFormat("26.14", new String[]{strDataReferencia, strDateFormatted}).replace("Data Referência -", "Reference Date -") + "\n";
				}
				else {
					strSimulation += messageFormat("26.14", new String[]{strDataReferencia, strDateFormatted}) + "\n";
				}
			}
			else {
				// Any other type shows its raw value unchanged for each of the four days, through
				// the bundle text for code 26.15 with the day number, reference date and value.
				Calendar cal = Calendar.getInstance();
				
				//Data de referência: hoje mais 'contador' dias
				cal.add(Calendar.DAY_OF_MONTH, contador);
	
				String strDataReferencia = new SimpleDateFormat(messageFormat("7.9")).format(cal.getTime()).toString();
	
				strSimulation += messageFormat("26.15", new String[]{String.valueOf(contador), strDataReferencia, strParmValue}) + "\n";
			}
		}
		
		return strSimulation;
	}

	/**
	 * Retorna usuáro que está utilizando o objeto
	 * @param intJobId
	 * @param blnReturnLogin
	 * @return
	 */
	public String checkObjectLockByObjectId(int intJobId, boolean blnReturnLogin, String strObjectType) {
		// Returns "" when no lock row exists or any error occurs; otherwise
		// "<who>||JETL||<description>", where who is the login when blnReturnLogin is set and
		// otherwise the full name, falling back to the login.
		String strUserLock = "";
		
		// Uses a connection of its own, closed by try-with-resources, rather than connSQL, so it
		// works without startConnectionDB; the home directory argument comes from mapConnection's
		// "homeDir" key.
		try (Connection connSQL = this.getConnection(0, mapConnection, mapConnection.get("homeDir"), Integer.MIN_VALUE, false, false)) {
			String strSQL = "";
			
			strSQL = "SELECT A.OBJECT_ID, A.DESCRIPTION_LOCK, A.MODIFIED_BY, B.FULL_NAME FROM JETL_T_OBJECT_LOCK A "
				   + "LEFT OUTER JOIN JETL_T_USER B ON A.MODIFIED_BY = B.LOGIN "
				   + "LEFT OUTER JOIN JETL_R_OBJECT_TYPE C ON A.OBJECT_TYPE_ID = C.OBJECT_TYPE_ID "
				   + "WHERE A.OBJECT_ID = ? "
				   + "AND C.SHDESC = ?";
			
			// The object type is matched by its SHDESC text, such as "JOB", the same text the
			// job-map queries use to find job locks.
			PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				
			pstmt.setInt(1, intJobId);
			pstmt.setString(2, strObjectType);
			ResultSet rsConexao = pstmt.executeQuery();
					
			// Only the first lock row is read; a description that is SQL NULL becomes an empty
			// string after the separator.
			if (rsConexao.next()) {
				if (blnReturnLogin) {
					strUserLock = rsConexao.getString("MODIFIED_BY") + "||JETL||" + (rsConexao.getString("DESCRIPTION_LOCK") != null ? rsConexao.getString("DESCRIPTION_LOCK") : "");
				}
				else {
					strUserLock = (rsConexao.getString("FULL_NAME") == null ? rsConexao.getString("MODIFIED_BY") : rsConexao.getString("FULL_NAME")) + "||JETL||" + (rsConexao.getString("DESCRIPTION_LOCK") != null ? rsConexao.getString("DESCRIPTION_LOCK") : "");
				}
			}
			
			//Fecha o ResultSet
			rsConexao.close();
			//Fecha o Prepared Statement assim que possível
			pstmt.close();
		}
		catch (Exception ex) {
			logger.error(messageFormat("1.32", ex.toString()));
		}
		
		return strUserLock;
	}
	
	/**
	 * Gera KeyTab para autenticação no Kerberos
	 */
	public void generateKeyTab(String strKeyTabUser, String strKeyTabPassword, String strKeyTabFilename) throws Exception {
		String[] cmdline = null;
		
		// Any os.name without "windows" takes the ktutil path; Windows uses the Ktab tool of a
		// Java runtime instead.
		if (System.getProperty("os.name").toLowerCase().indexOf("windows") < 0) {
			// Four ktutil runs each add the principal with key version 1 under one encryption type
			// (AES-256, AES-128, triple DES, RC4) and write the keytab file.
			for (int countKeyTab = 0; countKeyTab < 4; countKeyTab++) {
				String strCommandTmp = "";
				
				if (countKeyTab == 0) {
					//Apaga KEYTAB caso já exista
					if (Files.deleteIfExists(Paths.get(strKeyTabFilename))) {
					}
					// The file is deleted only before the first run, so the later three runs write
					// to the same file the first one created.
					strCommandTmp = "addent -password -p " + strKeyTabUser + " -k 1 -e aes256-cts-hmac-sha1-96\n" + strKeyTabPassword + "\nwrite_kt " + strKeyTabFilename + "\n";
				}
				else if (countKeyTab == 1) {
					strCommandTmp = "addent -password -p " + strKeyTabUser + " -k 1 -e aes128-cts-hmac-sha1-96\n" + strKeyTabPassword + "\nwrite_kt " + strKeyTabFilename + "\n";
				}
				else if (countKeyTab == 2) {
					strCommandTmp = "addent -password -p " + strKeyTabUser + " -k 1 -e des3-cbc-sha1-kd\n" + strKeyTabPassword + "\nwrite_kt " + strKeyTabFilename + "\n";
				}
				else if (countKeyTab == 3) {
					strCommandTmp = "addent -password -p " + strKeyTabUser + " -k 1 -e rc4-hmac\n" + strKeyTabPassword + "\nwrite_kt " + strKeyTabFilename + "\n";
				}
				
				//Registra o comando sem a senha
				logger.info(strCommandTmp.replace("\n" + strKeyTabPassword + "\nwrite_kt ", "\n********\nwrite_kt "));
				
				// Each run starts a fresh ktutil with no arguments; its commands arrive on
				// standard input.
				cmdline = new String[]{"ktutil"};
	    		
		        if (cmdline != null) {
		        	try {
		        		Runtime rt = Runtime.getRuntime();
		    			Process proc = rt.exec(cmdline);
		    			
		    			//Envia os comandos ao ktutil pela entrada padrão
		    			try (OutputStream stdOutput = proc.getOutputStream()) {
		    				// Closing standard input right after the write, through
		    				// try-with-resources, gives ktutil end of input so it can exit after
		    				// write_kt.
		    				stdOutput.write(strCommandTmp.getBytes());
		    			}
		    			
		    			BufferedReader stdInput = new BufferedReader(new 
		    	                InputStreamReader(proc.getInputStream()));
		    			
		    			BufferedReader stdError = new BufferedReader(new 
		    	                InputStreamReader(proc.getErrorStream()));
		    			
		    			String s = null;
		    			
		    			// Standard output is read to its end before standard error, and both are
		    			// echoed to the console.
		    			while ((s = stdInput.readLine()) != null) {
		    				System.out.println(s);
		    			}
		    				    					    
		    			while ((s = stdError.readLine()) != null) {
		    				System.out.println(s);
		    			}
		    			
		    	        // Be sure to close the streams
		    	        try {
		    	            stdInput.close();
		    	        } catch (IOException e) {}
		    	         
		    	        try {
		    	            stdError.close();
		    	        } catch (IOException e) {}
		    			
		    			// A non-zero exit stops the sequence, so later encryption types are not
		    			// added; the exception message is the bundle text for code 1.95.
		    			int exitVal = proc.waitFor();
		    			
		    			proc.destroy();
		    			rt = null;
		    			
		    			if (exitVal != 0) {
		    				throw new Exception(messageFormat("1.95"));
		    			}
		        	}
					catch (Exception ex) {
						throw ex;
					}
		        }
			}
		}
		else {		
			// sun.arch.data.model chooses between the bundled jre_64 and jre_32 folders under the
			// launcher's home; a null home falls back to the java command found on the PATH.
			String strArchitecture = System.getProperty("sun.arch.data.model");
			String strCommandTmp = "";
			// This local shadows the strHomeDir field and takes the launcher's home rather than
			// the value given to the constructor.
			String strHomeDir = launcherJETL.getHomeDir();
			
			if (strHomeDir == null) {
				strCommandTmp = "java";
			}
			else if (strArchitecture.equals("64")) {
				strCommandTmp = strHomeDir + "\\jre_64\\bin\\java";
			}
			else {
				strCommandTmp = strHomeDir + "\\jre_32\\bin\\java";
			}
			
			// Ktab runs in a separate JVM with krb5.conf pointed at conf/krb5.ini under the home;
			// -a adds the principal with the password given as an argument, and -k names the
			// keytab file with a FILE: prefix.
			cmdline = new String[]{strCommandTmp, "-Djava.security.krb5.conf=" + strHomeDir + "/conf/krb5.ini", "sun.security.krb5.internal.tools.Ktab", "-a", strKeyTabUser, strKeyTabPassword, "-k", "FILE:" + strKeyTabFilename};
	    		
	        if (cmdline != null) {
	        	try {
	        		Runtime rt = Runtime.getRuntime();
	    			Process proc = rt.exec(cmdline);
	    			
	    			BufferedReader stdInput = new BufferedReader(new 
	    	                InputStreamReader(proc.getInputStream()));
	    			
	    			BufferedReader stdError = new BufferedReader(new 
	    	                InputStreamReader(proc.getErrorStream()));
	    			
	    			String s = null;
	    			
	    			while ((s = stdInput.readLine()) != null) {
	    				System.out.println(s);
	    			}
	    				    					    
	    			while ((s = stdError.readLine()) != null) {
	    				System.out.println(s);
	    			}
	    			
	    	        // Be sure to close the streams
	    	        try {
	    	            stdInput.close();
	    	        } catch (IOException e) {}
	    	         
	    	        try {
	    	            stdError.close();
	    	        } catch (IOException e) {}
	    			
	    			// A non-zero exit from Ktab throws an exception carrying the bundle text for
	    			// code 1.95.
	    			int exitVal = proc.waitFor();
	    			
	    			if (exitVal != 0) {
	    				Exception ex = new Exception(messageFormat("1.95"));
	    				throw ex;
	    			}
	    			
	    			proc.destroy();
	    			rt = null;
	        	}
				catch (Exception ex) {
					throw ex;
				}
	        }
		}
	}
}
