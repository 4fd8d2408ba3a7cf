package com.alnora.etl.common;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/****************************************************************************
 Title: JiangETL Constants
 Description: Classe que define todas as constantes usadas pelo JETL
***************************************************************************/
public class JiangConstants {

	/**
	 * Three distinct codes, 1 to 3, form one option group, and code that compares against them
	 * relies on each value staying unique within the group. They are static final int constants,
	 * so the compiler inlines them into callers, and changing one means recompiling those callers.
	 */
	public final static int ATUALIZAR_APENAS_JOBS_NAO_CARREGADOS = 1;
	public final static int ATUALIZAR_APENAS_JOBS_DO_GRUPO = 2;
	public final static int ATUALIZAR_TODOS_JOBS = 3;
	
	/**
	 * A second group of codes 1 to 3, independent of the group above. The values overlap, so a
	 * code means nothing unless you know which group it belongs to.
	 */
	public final static int MANTER_DEPENDENCIAS_NAO = 1;
	public final static int MANTER_DEPENDENCIAS_FORA_DO_GRUPO = 2;
	public final static int MANTER_DEPENDENCIAS_TODAS = 3;

	
	/**
	 * 1*1024*1024 evaluates to 1,048,576 bytes. It is a compile-time constant, so callers compiled
	 * against it keep the old value until they are rebuilt.
	 */
	public static final int TAMANHO_BUFFER = 1*1024*1024;

	//Versao
	public static String strVersion = "5.14.2";
	/**
	 * Must stay declared before strCopyrightText, because static initializers run in textual order
	 * and that field reads this one while the class initializes.
	 */
	public static String strVendor = "Fornecedor Exemplo";
	public static String strVendorEmail = "contato@fornecedor.example";	
	public static String splashImage = "imagens/jetl-splashscreen.gif";
	/**
	 * Concatenated once, when the class initializes, so reassigning strVendor afterwards does not
	 * change this text.
	 */
	public static String strCopyrightText = "Jiang ETL - Copyright © 2012-2026 "+strVendor+". All Rigths Reserved.";

	//Icones
	public static String jetlIcon = "imagens/icons/png/JETL.png";
	/**
	 * The icon and image paths are relative resource names. Several contain spaces and they mix
	 * .png, .gif and .jpg, so whatever loads them must use each name exactly as written.
	 */
	public static String jetlSmallIcon = "imagens/icons/png/16x16/jetl.png";
	public static String rootIcon = "imagens/icons/png/16x16/Computer.png";
	public static String jobIcon = "imagens/icons/png/16x16/Car key.png";
	public static String etlIcon = "imagens/icons/png/16x16/Diagram.png";
	public static String fileIcon = "imagens/icons/png/16x16/file.png";
	public static String folderIcon = "imagens/icons/png/16x16/Folder.png";
	public static String folderOpenIcon = "imagens/icons/png/16x16/folder-open.png";
	public static String exportIcon= "imagens/icons/png/16x16/Database Export.gif";
	public static String monitorJobIcon= "imagens/icons/png/16x16/Toolbox.png";
	public static String jobHistIcon= "imagens/icons/png/16x16/History.png";
	public static String applyIcon = "imagens/icons/png/16x16/Apply.png";
	public static String cancelIcon = "imagens/icons/png/16x16/No.png";
	public static String connectionIcon = "imagens/icons/png/16x16/Network connection.png";
	public static String deleteIcon = "imagens/icons/png/16x16/Erase.png";
	public static String createConnectionIcon = "imagens/icons/png/16x16/Create.png";
	public static String exitIcon = "imagens/icons/png/16x16/Exit.png";
	public static String saveIcon = "imagens/icons/png/16x16/Save.png";
	public static String undoIcon = "imagens/icons/png/16x16/Undo.png";
	public static String redoIcon = "imagens/icons/png/16x16/Redo.png";
	public static String cutIcon = "imagens/icons/png/16x16/Cut.png";
	public static String copyIcon = "imagens/icons/png/16x16/Copy.png";
	public static String pasteIcon = "imagens/icons/png/16x16/Paste.png";
	public static String searchIcon = "imagens/icons/png/16x16/Search.png";
	public static String startJobIcon = "imagens/icons/png/16x16/Play.png";
	public static String startJobDependenciesIcon = "imagens/icons/png/16x16/Next track.png";
	public static String stopJobIcon = "imagens/icons/png/16x16/Stop.png";
	public static String startScheduleIcon = "imagens/icons/png/16x16/Schedule.png";
	public static String stopScheduleIcon = "imagens/icons/png/16x16/Stopwatch.png";
	public static String painelCargaIcon = "imagens/icons/png/16x16/3d bar chart.png";
	public static String summaryIcon= "imagens/icons/png/16x16/Address book.png";
	public static String updateIcon = "imagens/icons/png/16x16/Sync.png";
	public static String enableIcon = "imagens/icons/png/16x16/Good mark.png";
	public static String disableIcon = "imagens/icons/png/16x16/Bad mark.png";
	public static String propertiesIcon = "imagens/icons/png/16x16/Equipment.png";
	public static String disconnectIcon = "imagens/icons/png/16x16/Terminate.png";
	public static String refreshIcon = "imagens/icons/png/16x16/Refresh.png";
	public static String filterIcon = "imagens/icons/png/16x16/Filter.png";
	public static String transmissionIcon = "imagens/icons/png/16x16/Trackback.png";
	public static String mailIcon = "imagens/icons/png/16x16/Mail.png";
	public static String userIcon = "imagens/icons/png/16x16/People.png";
	public static String userGroupIcon = "imagens/icons/png/16x16/User group.png";
	public static String loadingIcon = "imagens/icons/png/loading.gif";
	public static String loadingButtonIcon = "imagens/icons/png/16x16/loading.gif";
	public static String preferencesIcon = "imagens/icons/png/16x16/Favourites.png";
	public static String tagIcon = "imagens/icons/png/16x16/Green tag.png";
	public static String freeConditionIcon = "imagens/icons/png/16x16/Last recor.png";
	public static String lockIcon = "imagens/icons/png/16x16/Lock.png";
	public static String unlockIcon = "imagens/icons/png/16x16/Unlock.png";
	public static String loaderIcon = "imagens/icons/png/16x16/Load.png";
	public static String exportTypeIcon = "imagens/icons/png/16x16/Red tag.png";
	public static String zoomIcon = "imagens/icons/png/16x16/Zoom.png";
	public static String expandIcon = "imagens/icons/png/16x16/Expand.png";
	public static String cadeiaJobsIcon = "imagens/icons/png/16x16/Delivery.png";
	public static String grupoJobIcon = "imagens/icons/png/16x16/Shopping cart.png";
	/**
	 * Points to the same file as userGroupIcon, so both show one image. The same sharing occurs
	 * for dataModelIcon with sqlEditorIcon, testIcon with responsibleAreaIcon, and stopSQLIcon
	 * with disconnectIcon.
	 */
	public static String profileIcon = "imagens/icons/png/16x16/User group.png";
	public static String logDetalhadoIcon = "imagens/icons/png/16x16/Text preview.png";
	public static String uploadIcon = "imagens/icons/png/16x16/Upload.png";
	public static String backIcon = "imagens/icons/png/16x16/Back.png";
	public static String forwardIcon = "imagens/icons/png/16x16/Forward.png";
	public static String homeIcon = "imagens/icons/png/16x16/Home.png";
	public static String alertIcon = "imagens/icons/png/16x16/Alert.png";		
	public static String alertGroupIcon = "imagens/icons/png/16x16/Yellow tag.png";		
	public static String smsIcon = "imagens/icons/png/16x16/Mobile-phone.png";	
	public static String wizardIcon = "imagens/icons/png/16x16/Magic wand.png";
	public static String generateIcon= "imagens/icons/png/16x16/Lightning.png";		
	public static String sqlEditorIcon= "imagens/icons/png/16x16/Database.png";
	public static String sqlEditorDataIcon= "imagens/icons/png/16x16/Table.png";
	/**
	 * Unlike most icons, these four sit directly under the png folder rather than in the 16x16
	 * subfolder.
	 */
	public static String firstIcon= "imagens/icons/png/first.gif";
	public static String lastIcon= "imagens/icons/png/last.gif";
	public static String nextIcon= "imagens/icons/png/next.gif";
	public static String previousIcon= "imagens/icons/png/prev.gif";
	public static String outputIcon = "imagens/icons/png/16x16/List.png";
	public static String executeScriptSQLIcon= "imagens/icons/png/16x16/ExecuteScript.png";
	public static String commitSQLIcon= "imagens/icons/png/16x16/Commit.png";
	public static String rollbackSQLIcon= "imagens/icons/png/16x16/Rollback.png";
	public static String executeSQLIcon= "imagens/icons/png/16x16/Execute.png";
	public static String stopSQLIcon= "imagens/icons/png/16x16/Terminate.png";
	public static String openIcon = "imagens/icons/png/16x16/open.png";
	public static String monitorJobLock = "imagens/icons/png/16x16/HistoryLock.jpg";
	public static String rebuildIndexIcon = "imagens/icons/png/16x16/Compass.png";
	public static String warningIcon = "imagens/icons/png/warning.gif";	
	public static String detailIcon = "imagens/icons/png/16x16/How-to.png";
	public static String tableauIcon = "imagens/icons/png/16x16/Tableau.png";
	public static String revealIcon = "imagens/icons/png/16x16/Bubble.png";
	public static String settingsIcon = "imagens/icons/png/16x16/Tune.png";
	public static String upArrowIcon = "imagens/icons/png/16x16/navigation-090.png";
	public static String downArrowIcon = "imagens/icons/png/16x16/navigation-270.png";
	public static String minusIcon = "imagens/icons/png/16x16/minus-white.png";
	public static String plusIcon = "imagens/icons/png/16x16/toggle-expand.png";
	public static String googleAnalyticsIcon = "imagens/icons/png/16x16/google_analytics.png";
	public static String twitterIcon = "imagens/icons/png/16x16/twitter.png";
	public static String sharepointIcon = "imagens/icons/png/16x16/Sharepoint.png";
	public static String cleanupIcon = "imagens/icons/png/16x16/Cleanup.png";
	public static String editIcon = "imagens/icons/png/16x16/Notes.png";

	
	public static String conditionIcon = "imagens/icons/png/16x16/Connection-16.png";

	public static String squirrelSQLClientIcon = "imagens/icons/png/16x16/acorn.png";
	public static String DBeaverIcon = "imagens/icons/png/16x16/dbeaver.png";
	public static String modificationHistIcon = "imagens/icons/png/16x16/edit-signature.png";
	public static String migrateMetadataIcon = "imagens/icons/png/16x16/folder-import.png";	
	public static String analyzeMetadataIcon = "imagens/icons/png/16x16/Pie chart.png";
	public static String sqoopIcon = "imagens/icons/png/16x16/hadoop-icon.png";
	public static String sparkIcon = "imagens/icons/png/16x16/apache-spark.png";
	public static String webserviceIcon = "imagens/icons/png/16x16/webservice-icon.png";
	public static String mailTemplateIcon = "imagens/icons/png/16x16/E-mail.png";
	public static String keytabIcon = "imagens/icons/png/16x16/Key.png";
	public static String trashbIcon = "imagens/icons/png/16x16/Trash.png";
	public static String importDatabaseIcon = "imagens/icons/png/16x16/TableImport.png";
	public static String importDatabaseTableIcon = "imagens/icons/png/16x16/Table2.png";
	public static String importDatabaseCSVIcon = "imagens/icons/png/16x16/CSV.png";
	public static String importDatabaseExcelIcon = "imagens/icons/png/16x16/Excel.png";
	public static String importDatabaseXMLIcon = "imagens/icons/png/16x16/XML.png";
	public static String whatsAppIcon = "imagens/icons/png/16x16/WhatsApp-icon.png";
	public static String telegramIcon = "imagens/icons/png/16x16/Telegram-icon.png";
	public static String backupRestoreIcon = "imagens/icons/png/16x16/Hard disk.png";
	public static String browserIcon = "imagens/icons/png/16x16/Earth.png";
	public static String licenseIcon = "imagens/icons/png/16x16/keys-icon.png";
	public static String powerbiIcon = "imagens/icons/png/16x16/PowerBI.png";
	public static String msTeamsIcon = "imagens/icons/png/16x16/ms-teams.png";
	public static String authorizationCodeIcon = "imagens/icons/png/16x16/Buy.png";
	public static String portConnectionTestIcon = "imagens/icons/png/16x16/network-status.png";
	public static String dataModelIcon = "imagens/icons/png/16x16/Database.png";
	public static String encryptKeyFileIcon = "imagens/icons/png/16x16/key-chain.png";
	public static String deployIcon = "imagens/icons/png/16x16/Application.png";
	public static String responsibleAreaIcon = "imagens/icons/png/16x16/Dial.png";
	public static String sourceSystemIcon = "imagens/icons/png/16x16/Display 16x16.png";
	public static String sourceSystemModuleIcon = "imagens/icons/png/16x16/Component.png";
	public static String osCommandIcon = "imagens/icons/png/16x16/drive.png";
	public static String restAPIIcon = "imagens/icons/png/16x16/rocket-rest-api.png";
	public static String jetlNodeIcon = "imagens/icons/png/16x16/network-cloud.png";
	/**
	 * The tray image comes in four states (base, loading, running and stopped), each stored as its
	 * own file in the png folder.
	 */
	public static String jetlServerTrayIcon = "imagens/icons/png/JETLServer.png";
	public static String jetlServerTrayIconLoading= "imagens/icons/png/JETLServer-loading.png";
	public static String jetlServerTrayIconRunning= "imagens/icons/png/JETLServer-running.png";
	public static String jetlServerTrayIconStopped = "imagens/icons/png/JETLServer-stopped.png";	
	public static String testIcon = "imagens/icons/png/16x16/Dial.png";
	public static String jetlServerPlayIcon = "imagens/icons/png/16x16/jetlServer-play.png";
	public static String jetlServerStopIcon = "imagens/icons/png/16x16/jetlServer-stop.png";
	public static String jetlServerAboutIcon = "imagens/icons/png/16x16/About.png";
	public static String jetlServerStatusIcon = "imagens/icons/png/16x16/Hourglass.png";

	//Arquivos de configuracao
	public static String strServerConfFile = "/jetlServer64.ini";
	/**
	 * Each configuration location starts with '/'. strConfLanguageDir also ends with '/', so a
	 * file name can be appended to it directly.
	 */
	public static String strClientConfFile = "/conf/jetl-client.xml";
	public static String strConnectionConfFile = "/conf/jetl-connection.xml";
	public static String strConfQuartzSchedule = "/conf/quartz.properties";
	public static String strConfLanguageDir = "/i18n/";
	public static String strConfC3P0 = "/conf/c3p0-config.xml";

	/**
	 * Removes every occurrence of three control sequences from the text: escape (byte 27) followed
	 * by [?2004l, escape followed by [?2004h, and the bell character 7. For example,
	 * escape+[?2004h followed by ls and a bell becomes ls. A null argument throws
	 * NullPointerException at the first replace.
	 */
	public static String replaceJSCHStringEscape(String strWord) {
		
        byte[] esc = {27};		
        String strEscape;
		ArrayList<String> lstStringEscape = new ArrayList<String>(); 

		
		// Byte 27 is a single ASCII byte, so decoding it as UTF-8 yields exactly the escape
		// character.
		strEscape = new String(esc, StandardCharsets.UTF_8);
		strEscape = strEscape + "[?2004l";
		lstStringEscape.add(strEscape);
		
		strEscape = new String(esc, StandardCharsets.UTF_8);	
		strEscape = strEscape + "[?2004h";
		lstStringEscape.add(strEscape);
		
		// The bell character is removed after the two escape sequences. Neither sequence contains
		// a bell, so the order of the three removals does not change the result.
		lstStringEscape.add(String.valueOf((char) 7));

		for (String strEscapeRemove : lstStringEscape) {
			// String.replace matches literal text, not a regular expression, so the brackets and
			// question mark need no escaping, and every match is removed.
			strWord = strWord.replace(strEscapeRemove, "");				
		}

		return strWord;
	}	


	/**
	 * Encodes value into bytes with fromEncoding, then decodes those bytes as toEncoding. For
	 * example, "é" encoded as ISO-8859-1 is the single byte 0xE9, which is malformed as UTF-8 and
	 * decodes to the replacement character. An unknown encoding name throws
	 * UnsupportedEncodingException.
	 */
	public static String convert(String value, String fromEncoding, String toEncoding) throws UnsupportedEncodingException {
	    return new String(value.getBytes(fromEncoding), toEncoding);
	}	

	/**
	 * Returns the first name in charsets for which value survives a round trip: encode in that
	 * charset, decode as UTF-8, encode as UTF-8, then decode in that charset again. The name is
	 * returned exactly as the caller spelled it. An empty array, or no match, yields UTF-8.
	 * Charset.forName throws for a name it does not support, which ends the whole search.
	 */
	public static String charset(String value, String[] charsets) throws UnsupportedEncodingException {
	    String detected = StandardCharsets.UTF_8.name();
	    
	    for (String charsetName : charsets) {
	        Charset charset = Charset.forName(charsetName);	        
	        
	        if (charset != null) {
		        // If "UTF-8" is listed, its round trip leaves any string without unpaired
		        // surrogates unchanged, so it wins whenever no earlier name matched.
		        if (value.equals(convert(convert(value, charset.name(), detected), detected, charset.name()))) {
		            return charsetName;
		        }	        	
	        }
	        
	    }
	    return StandardCharsets.UTF_8.name();	    
	}
	
	/**
	 * Returns true as soon as any single character of str appears anywhere in the fixed reference
	 * string, so one match is enough. A null str throws NullPointerException.
	 */
	public static boolean hasUnreadableChararacter(String str) {
		// Tested one character at a time with contains, so the order and repeats inside this
		// reference set do not affect the result.
		String strUnreadableChar = "\u00c3\u00a4\u00c3\u00b6\u00c3\u00bc\u00c3\u00c3\u00c3\u00c3\u00c3\u00a1\u00c3\u00a9\u00c3\u00ad\u00c3\u00b3\u00c3\u00ba\u00c3\u00c3\u00c3\u00c3\u00c3\u00c3\u00c3\u00a8\u00c3\u00ac\u00c3\u00b2\u00c3\u00b9\u00c3\u00c3\u00c3\u00c3\u00c3\u00c3\u00b1\u00c3";
		// Splitting on the empty pattern yields one string per char, so each character is tested
		// on its own.
		String[] arrStr = str.split("");

		for (int i = 0; i < arrStr.length; i++) {
			if (strUnreadableChar.contains(arrStr[i])) {
				return true;
			}
		}
		
		return false;
	}

}
