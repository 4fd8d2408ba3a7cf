/*
 * Copies named repository objects from one database to another, following their references. Every
 * public upload method funnels into the synchronized upload, which opens both connections for that
 * call only and keeps them, with the preview and dependency flags, in fields. It then walks
 * copyObject, which reaches translateColumns and copyReference and, through them, copyObject again
 * for each object referred to. The preview map and the written-key set outlive each call, so
 * uploads in a row form one pass until clearUploadObjects. Destination writes share one
 * transaction, committed with its log row only when the whole walk succeeds; jobs written are then
 * announced to the destination server.
 */
package com.alnora.etl.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * Copies repository objects, by name, from the source repository (the session's connection map) to
 * a destination repository (the connection map of the destination login). Each object is read with
 * what it depends on (connections, job group, the object a job runs, mail template, export type,
 * the jobs of its conditions), and each is written into the destination as an insert, or as an
 * update of the row with the same name. Reference rows (types, encodings, nodes...) are matched by
 * their SHDESC. A preview run writes nothing: it only fills the preview map (what would be
 * inserted or updated), which a real run also fills so that an object is sent once per pass.
 * Every upload asked for is logged in the destination's JETL_E_UPLOAD_LOG (the upload history).
 */
public class JETLUploadUtils {

	/**
	 * Joins name and type into one key, so a job and a connection both named Daily stay apart, as
	 * Daily#JETL_UPLOAD#JOB and Daily#JETL_UPLOAD#CONNECTION.
	 */
	private static final String KEY_SEPARATOR = "#JETL_UPLOAD#";

	/** Object type (as the search and the job types name it), table, id column, name column. */
	private static final String[][] OBJECT_TYPES = {
			{"JOB", "JETL_T_JOB", "JOB_ID", "JOB_NAME"},
			{"JOB_GROUP", "JETL_R_JOB_GROUP", "JOB_GROUP_ID", "SHDESC"},
			{"CONNECTION", "JETL_T_CONNECTION", "CONNECTION_ID", "CONNECTION_NAME"},
			{"ALERT", "JETL_T_ALERT", "ALERT_ID", "ALERT_NAME"},
			{"BROWSER", "JETL_T_BROWSER", "BROWSER_ID", "BROWSER_NAME"},
			{"CLEANUP", "JETL_T_CLEANUP", "CLEANUP_ID", "CLEANUP_NAME"},
			{"DEPLOY", "JETL_T_DEPLOY", "DEPLOY_ID", "DEPLOY_NAME"},
			{"EMAIL", "JETL_T_MAIL", "MAIL_ID", "MAIL_NAME"},
			{"MAIL_TEMPLATE", "JETL_T_MAIL_TEMPLATE", "MAIL_TEMPLATE_ID", "SHDESC"},
			{"ETL", "JETL_T_ETL", "ETL_ID", "ETL_NAME"},
			{"EXPORT", "JETL_T_EXPORT", "EXPORT_ID", "EXPORT_NAME"},
			{"EXPORT_TYPE", "JETL_R_EXPORT_TYPE", "EXPORT_TYPE_ID", "SHDESC"},
			{"GOOGLE ANALYTICS", "JETL_T_GOOGLE_ANALYTICS", "GOOGLE_ANALYTICS_ID", "GOOGLE_ANALYTICS_NAME"},
			{"LOADER", "JETL_T_LOADER", "LOADER_ID", "LOADER_NAME"},
			{"MSTEAMS", "JETL_T_MSTEAMS", "MSTEAMS_ID", "MSTEAMS_NAME"},
			{"OS_COMMAND", "JETL_T_OS_COMMAND", "OS_COMMAND_ID", "OS_COMMAND_NAME"},
			{"REBUILD_INDEX", "JETL_T_REBUILD_INDEX", "REBUILD_INDEX_ID", "REBUILD_INDEX_NAME"},
			{"REST_API", "JETL_T_REST_API", "REST_API_ID", "REST_API_NAME"},
			{"SHAREPOINT", "JETL_T_SHAREPOINT", "SHAREPOINT_ID", "SHAREPOINT_NAME"},
			{"SMS", "JETL_T_SMS", "SMS_ID", "SMS_NAME"},
			{"SPARK", "JETL_T_SPARK", "SPARK_ID", "SPARK_NAME"},
			{"SQOOP", "JETL_T_SQOOP", "SQOOP_ID", "SQOOP_NAME"},
			{"TABLEAU", "JETL_T_TABLEAU", "TABLEAU_ID", "TABLEAU_NAME"},
			{"TAG", "JETL_T_TAG", "TAG_ID", "TAG_NAME"},
			{"TRANSMISSAO", "JETL_T_TRANSMISSION", "TRANSMISSION_ID", "TRANSMISSION_NAME"},
			{"TWITTER", "JETL_T_TWITTER", "TWITTER_ID", "TWITTER_NAME"},
			{"WEBSERVICE", "JETL_T_WEBSERVICE", "WEBSERVICE_ID", "WEBSERVICE_NAME"},
			{"WHATSAPP", "JETL_T_WHATSAPP", "WHATSAPP_ID", "WHATSAPP_NAME"}};

	/** Column that points at another object (by its id) and the object's type. */
	private static final String[][] OBJECT_COLUMNS = {
			{"JOB_GROUP_ID", "JOB_GROUP"}, {"MAIL_TEMPLATE_ID", "MAIL_TEMPLATE"}, {"EXPORT_TYPE_ID", "EXPORT_TYPE"},
			{"JOB_ID_DEPENDENCY", "JOB"}, {"CONNECTION_ID", "CONNECTION"}, {"SOURCE_CONNECTION_ID", "CONNECTION"},
			{"DESTINY_CONNECTION_ID", "CONNECTION"}, {"LIST_FILE_CONNECTION_ID", "CONNECTION"}};

	/** Reference columns not named after their JETL_R_ table. */
	private static final String[][] REFERENCE_TABLES = {
			{"PRIVATE_KEY_ENCRYPT_FILE_ID", "JETL_R_ENCRYPT_KEY_FILE"}, {"PUBLIC_KEY_ENCRYPT_FILE_ID", "JETL_R_ENCRYPT_KEY_FILE"}};

	/** Child rows sent with their object: object type, child table, column holding the object's id. */
	private static final String[][] CHILD_TABLES = {
			{"JOB", "JETL_L_JOB_DEPENDENCY", "JOB_ID"}, {"ALERT", "JETL_L_ALERT_DEPENDENCY", "ALERT_ID"},
			{"CLEANUP", "JETL_T_CLEANUP_RULE", "CLEANUP_ID"}};

	private Logger logger;
	/**
	 * Read by openConnection through its driver-class, string-conexao, usuario and senha entries;
	 * each destination map has the same entries plus nome, which only goes into messages and the
	 * upload log.
	 */
	private HashMap<String, String> mapConnection;
	/**
	 * Stamped into MODIFIED_BY of written rows and CREATED_BY of the upload log, and passed to the
	 * schedule reload request.
	 */
	private String strUserName;
	private JETLClientUtils jetlClientUtilsDestiny;

	/**
	 * Insertion-ordered, and an object is put before the objects it refers to are walked, so a job
	 * precedes its group and connection in the preview.
	 */
	private LinkedHashMap<String, HashMap<String, String>> mapPreviewObject = new LinkedHashMap<String, HashMap<String, String>>();
	/** Keys of the objects a real pass has written since the last clearUploadObjects. */
	private HashSet<String> setWritten = new HashSet<String>();

	/**
	 * Open only inside one upload call and reset to null in its finally block; copyObject,
	 * translateColumns, copyReference, copyToHistory and insertRow read them from here.
	 */
	private Connection connSource;
	private Connection connDestiny;
	/**
	 * Set from the arguments at the start of each upload and read throughout its recursive walk.
	 */
	private boolean blnPreview;
	private boolean blnDependencies;

	/**
	 * _mapConnection is the source repository; _jetlClientUtilsDestiny the destination server's
	 * client, told to reload the schedule of each job written (may be null: no reload).
	 */
	public JETLUploadUtils(Logger _logger, HashMap<String, String> _mapConnection, String _strUserName, JETLClientUtils _jetlClientUtilsDestiny) {
		// Only stores its arguments; no connection is opened until an upload runs.
		logger = _logger;
		mapConnection = _mapConnection;
		strUserName = _strUserName;
		jetlClientUtilsDestiny = _jetlClientUtilsDestiny;
	}

	/**
	 * Uploads a job with its group, connection, the object its command runs and its conditions.
	 * With _blnDependencies the jobs its conditions wait for are uploaded too; without it a
	 * condition on a job the destination lacks is left out.
	 */
	public void uploadJob(String strJobName, HashMap<String, String> mapDestinyConnection, boolean _blnDependencies, String strReasonUpload, String strDescriptionUpload, boolean _blnPreview) throws Exception {
		// Only this entry point passes a reason, a description and a chosen dependency flag
		// through; the others below pass nulls and false.
		upload("JOB", strJobName, mapDestinyConnection, _blnDependencies, strReasonUpload, strDescriptionUpload, _blnPreview);
	}

	public void uploadETL(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		// With a null reason, SHDESC = NULL matches no row, so the logged REASON_UPLOAD_ID is
		// NULL; with dependencies false, conditions on jobs absent from the destination are
		// dropped.
		upload("ETL", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadExport(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("EXPORT", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadTransmission(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("TRANSMISSAO", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadMail(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("EMAIL", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadMailTemplate(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("MAIL_TEMPLATE", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadSMS(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("SMS", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadRebuildIndex(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("REBUILD_INDEX", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadTableau(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("TABLEAU", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadGoogleAnalytics(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("GOOGLE ANALYTICS", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadTwitter(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("TWITTER", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadSharePoint(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("SHAREPOINT", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadCleanup(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("CLEANUP", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadSqoop(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("SQOOP", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadWebservice(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("WEBSERVICE", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadWhatsApp(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("WHATSAPP", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadSpark(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("SPARK", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadBrowser(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("BROWSER", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadMSTeams(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("MSTEAMS", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadDeploy(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("DEPLOY", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadOSCommand(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("OS_COMMAND", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadRestAPI(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("REST_API", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	/** The repository keeps no data model tables, so this (and the two below) ends in message 115.1. */
	public void uploadDataModelDataFlow(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("DATA_MODEL_DATA_FLOW", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadDataModelPhysicalEntity(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("DATA_MODEL_PHYSICAL_ENTITY", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadDataModelPhysicalModel(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("DATA_MODEL_PHYSICAL_MODEL", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadTag(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("TAG", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadLoader(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("LOADER", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadExportType(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("EXPORT_TYPE", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadJobGroup(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("JOB_GROUP", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	public void uploadAlert(String strName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		upload("ALERT", strName, mapDestinyConnection, false, null, null, blnPreview);
	}

	/**
	 * Objects met since the last clearUploadObjects, keyed name#JETL_UPLOAD#type, each with its
	 * source ID, NAME, TYPE, ACTION (INSERT or UPDATE in the destination) and JOB_TYPE.
	 */
	public LinkedHashMap<String, HashMap<String, String>> getPreviewMapObject() {
		// Returns the live field, not a copy, so a caller holding it sees later uploads add
		// entries and clearUploadObjects empty it.
		return mapPreviewObject;
	}

	/**
	 * Whether a connection (with its credentials) is among the objects met.
	 */
	public boolean hasConnection() {
		// Previewed objects are recorded too, so this is true after a preview pass that met a
		// connection.
		for (HashMap<String, String> mapObject : mapPreviewObject.values()) {
			if ("CONNECTION".equals(mapObject.get("TYPE"))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Starts a new pass; without it a later upload on this instance skips every object already met
	 * and only returns its destination id.
	 */
	public void clearUploadObjects() {
		mapPreviewObject.clear();
		setWritten.clear();
	}

	/**
	 * One upload asked for: both repositories opened, the object copied in one destination
	 * transaction, its upload logged, and the destination server told of each job written.
	 */
	private synchronized void upload(String strType, String strName, HashMap<String, String> mapDestinyConnection, boolean _blnDependencies, String strReasonUpload,
			String strDescriptionUpload, boolean _blnPreview) throws Exception {
		// Stored in fields because copyObject and translateColumns read them deep in the
		// recursion; the method is synchronized so a second caller cannot swap them, or the
		// connections, in the middle of a walk.
		blnPreview = _blnPreview;
		blnDependencies = _blnDependencies;
		Timestamp tstStart = new Timestamp(System.currentTimeMillis());
		ArrayList<String[]> lstJobs = new ArrayList<String[]>();
		// Snapshot of the keys written by earlier calls, so a failure can drop exactly the keys
		// this call added: their rows are rolled back and a retry must write them again.
		HashSet<String> setWrittenBefore = new HashSet<String>(setWritten);
		try {
			connSource = openConnection(mapConnection);
			connDestiny = openConnection(mapDestinyConnection);
			// Every insert, update, delete, history row and log row of this call lands in one
			// transaction; a preview issues only SELECTs, so it has nothing to commit.
			connDestiny.setAutoCommit(false);
			logger.debug(JiangUtilsV2.messageFormat(blnPreview ? "115.3" : "115.4", new String[] {strType, strName, mapDestinyConnection.get("nome")}));
			copyObject(strType, strName, lstJobs);
			if (!blnPreview) {
				// The log row joins the same transaction and is written last, so its END_DATE
				// covers the whole copy; the subquery turns the reason text into its id.
				execute(connDestiny, "INSERT INTO JETL_E_UPLOAD_LOG (OBJECT_NAME, OBJECT_TYPE, DESTINY_CONNECTION, REASON_UPLOAD_ID, DESCRIPTION_UPLOAD, CREATED_BY, START_DATE, END_DATE) "
						+ "VALUES (?, ?, ?, (SELECT REASON_UPLOAD_ID FROM JETL_R_REASON_UPLOAD WHERE SHDESC = ?), ?, ?, ?, ?)", strName, strType, mapDestinyConnection.get("nome"),
						strReasonUpload, strDescriptionUpload, strUserName, tstStart, new Timestamp(System.currentTimeMillis()));
				connDestiny.commit();
			}
		} catch (Exception ex) {
			// Removes only the keys this call added to the written set.
			setWritten.retainAll(setWrittenBefore);
			if (connDestiny != null) {
				// connDestiny is null here when either open failed, because the previous call's
				// finally block reset it.
				connDestiny.rollback();
			}
			throw ex;
		} finally {
			closeQuietly(connSource);
			closeQuietly(connDestiny);
			// Resetting the fields keeps a later call's catch block from rolling back a connection
			// that is already closed.
			connSource = null;
			connDestiny = null;
		}
		// The destination server reloads the schedule of each job written
		for (String[] arrJob : lstJobs) {
			if (jetlClientUtilsDestiny != null && !jetlClientUtilsDestiny.updateJobScheduleJobWorkflow(arrJob[0], strUserName, Integer.parseInt(arrJob[1]))) {
				logger.warn(JiangUtilsV2.messageFormat("115.5", new String[] {arrJob[0], jetlClientUtilsDestiny.getMessage()}));
			}
		}
	}

	/**
	 * Copies one object by name and returns its id in the destination (null when a preview meets
	 * an object the destination lacks). An object already met in this pass (written, in a real
	 * pass) is not copied again. The row is written before its child rows, so a job whose
	 * conditions lead back to it finds it written.
	 */
	private Object copyObject(String strType, String strName, ArrayList<String[]> lstJobs) throws Exception {
		String[] arrType = objectType(strType);
		// Looked up before the already-met check because it is the return value either way; if
		// several destination rows share the name, the first one returned wins.
		Object objDestinyId = queryValue(connDestiny, "SELECT " + arrType[2] + " FROM " + arrType[1] + " WHERE " + arrType[3] + " = ?", strName);
		String strKey = strName + KEY_SEPARATOR + strType;
		// Stops cycles. In a real pass, job A with a condition on job B, whose own condition is on
		// A, returns on the second visit the id A got when inserted, because the same uncommitted
		// connection sees that row.
		if (blnPreview ? mapPreviewObject.containsKey(strKey) : setWritten.contains(strKey)) {
			return objDestinyId;
		}
		// A name missing from the source aborts the whole upload with message 115.2, rolling back
		// what this call wrote.
		LinkedHashMap<String, Object> mapRow = queryRow(connSource, "SELECT * FROM " + arrType[1] + " WHERE " + arrType[3] + " = ?", strName);
		if (mapRow == null) {
			throw new Exception(JiangUtilsV2.messageFormat("115.2", new String[] {strType, strName}));
		}
		// The job type's SHDESC fills JOB_TYPE in the preview and decides below whether COMMAND
		// names a repository object.
		String strJobType = strType.equals("JOB") ? (String) queryValue(connSource, "SELECT SHDESC FROM JETL_R_JOB_TYPE WHERE JOB_TYPE_ID = ?", mapRow.get("JOB_TYPE_ID")) : null;
		HashMap<String, String> mapObject = new HashMap<String, String>();
		mapObject.put("ID", String.valueOf(mapRow.get(arrType[2])));
		mapObject.put("NAME", strName);
		mapObject.put("TYPE", strType);
		// Decided by the destination lookup above, so a preview reports UPDATE for names the
		// destination already has and INSERT otherwise.
		mapObject.put("ACTION", objDestinyId == null ? "INSERT" : "UPDATE");
		mapObject.put("JOB_TYPE", strJobType == null ? "" : strJobType);
		// Recorded before any reference is walked; this is what stops recursion on cycles and puts
		// the object ahead of its references in the preview.
		mapPreviewObject.put(strKey, mapObject);
		if (!blnPreview) {
			setWritten.add(strKey);
		}

		// The source id is dropped so an insert takes the destination's generated id and an update
		// leaves the destination id alone; it is kept aside to find the child rows.
		Object objSourceId = mapRow.remove(arrType[2]);
		// Copies each referenced object first, so its destination row exists before this one
		// points at it: a source JOB_GROUP_ID of 7 whose group is named Nightly becomes Nightly's
		// destination id, say 3.
		translateColumns(mapRow, lstJobs);
		// The command of a job that runs a repository object holds that object's id
		if (strJobType != null && objectTypeOrNull(strJobType) != null && mapRow.get("COMMAND") != null && !mapRow.get("COMMAND").toString().isEmpty()) {
			// For a job of type ETL whose COMMAND is 42, ETL 42 is copied and COMMAND becomes its
			// destination id as text, say 17; in a preview, an ETL the destination lacks gives
			// null.
			Object objCommandId = copyReference(strJobType, mapRow.get("COMMAND"), lstJobs);
			mapRow.put("COMMAND", objCommandId == null ? null : objCommandId.toString());
		}
		if (!blnPreview) {
			// Only tables with a MODIFIED_BY column are stamped with the uploading user and the
			// current time.
			if (mapRow.containsKey("MODIFIED_BY")) {
				mapRow.put("MODIFIED_BY", strUserName);
				mapRow.put("MODIFIED_DATE", new Timestamp(System.currentTimeMillis()));
			}
			if (objDestinyId == null) {
				// The generated key becomes the parent id of the child rows, the key of the
				// history copy and the id handed to the schedule reload.
				objDestinyId = insertRow(arrType[1], mapRow);
			} else {
				ArrayList<Object> lstValues = new ArrayList<Object>(mapRow.values());
				lstValues.add(objDestinyId);
				// For columns A and B this builds UPDATE T SET A = ?, B = ? WHERE ID = ? with
				// values a, b and the id, relying on the map's values following its key order.
				execute(connDestiny, "UPDATE " + arrType[1] + " SET " + String.join(" = ?, ", mapRow.keySet()) + " = ? WHERE " + arrType[2] + " = ?", lstValues.toArray());
			}
		}
		String[] arrChild = childTable(strType);
		if (arrChild != null) {
			ArrayList<LinkedHashMap<String, Object>> lstChildRows = new ArrayList<LinkedHashMap<String, Object>>();
			for (LinkedHashMap<String, Object> mapChildRow : queryRows(connSource, "SELECT * FROM " + arrChild[1] + " WHERE " + arrChild[2] + " = ?", objSourceId)) {
				// The parent column is removed now and set to the destination id just before each
				// insert.
				mapChildRow.remove(arrChild[2]);
				Object objDependencyId = null;
				// The source dependency id is removed before translateColumns, which would
				// otherwise copy that job, and the destination id is put back afterward; with
				// dependencies on, translateColumns copies the job instead.
				if (mapChildRow.get("JOB_ID_DEPENDENCY") != null && !blnDependencies) {
					// Without dependencies a condition stays only when its job is in the destination
					objDependencyId = queryValue(connDestiny, "SELECT JOB_ID FROM JETL_T_JOB WHERE JOB_NAME = ?",
							queryValue(connSource, "SELECT JOB_NAME FROM JETL_T_JOB WHERE JOB_ID = ?", mapChildRow.remove("JOB_ID_DEPENDENCY")));
					if (objDependencyId == null) {
						continue;
					}
				}
				translateColumns(mapChildRow, lstJobs);
				if (objDependencyId != null) {
					mapChildRow.put("JOB_ID_DEPENDENCY", objDependencyId);
				}
				lstChildRows.add(mapChildRow);
			}
			if (!blnPreview) {
				// Replaces the children wholesale, so destination rows the source no longer has
				// disappear. A preview still walks them, so jobs reached through conditions appear
				// in the preview map.
				execute(connDestiny, "DELETE FROM " + arrChild[1] + " WHERE " + arrChild[2] + " = ?", objDestinyId);
				for (LinkedHashMap<String, Object> mapChildRow : lstChildRows) {
					mapChildRow.put(arrChild[2], objDestinyId);
					insertRow(arrChild[1], mapChildRow);
				}
			}
		}
		// A preview stops here, with no history rows and no job queued for reload.
		if (blnPreview) {
			return objDestinyId;
		}
		// Runs after the children are written, so the child history copies hold the new rows.
		copyToHistory(arrType[1], arrType[2], objDestinyId, null, null);
		if (arrChild != null) {
			copyToHistory(arrChild[1], arrChild[2], objDestinyId, arrType[1], arrType[2]);
		}
		if (strType.equals("JOB")) {
			// Jobs reached as dependencies are queued as well, so every job written gets its
			// schedule reloaded.
			lstJobs.add(new String[] {strName, objDestinyId.toString()});
		}
		logger.debug(JiangUtilsV2.messageFormat("115.6", new String[] {strType, strName, mapObject.get("ACTION")}));
		return objDestinyId;
	}

	/**
	 * Replaces, in a row read from the source, every id of another object by its id in the
	 * destination (the object copied first) and every reference id by the destination's row of
	 * the same SHDESC.
	 */
	private void translateColumns(LinkedHashMap<String, Object> mapRow, ArrayList<String[]> lstJobs) throws Exception {
		// Walks a snapshot of the column names and replaces values in place.
		for (String strColumn : new ArrayList<String>(mapRow.keySet())) {
			Object objValue = mapRow.get(strColumn);
			// Only non-null columns ending in _ID, plus JOB_ID_DEPENDENCY, are translated; a null
			// reference stays null.
			if (objValue == null || !strColumn.endsWith("_ID") && !strColumn.equals("JOB_ID_DEPENDENCY")) {
				continue;
			}
			String strObjectType = null;
			for (String[] arrColumn : OBJECT_COLUMNS) {
				// Column names in OBJECT_COLUMNS are distinct, so keeping the last match finds the
				// single one.
				strObjectType = arrColumn[0].equals(strColumn) ? arrColumn[1] : strObjectType;
			}
			if (strObjectType != null) {
				// The referenced object is copied by name and its destination id replaces the
				// source id; in a preview that id is null when the destination lacks the object.
				mapRow.put(strColumn, copyReference(strObjectType, objValue, lstJobs));
				continue;
			}
			// Any other _ID column is taken to point at a JETL_R_ table named after it, so
			// JOB_TYPE_ID gives JETL_R_JOB_TYPE, and such a column without that table makes the
			// query below throw.
			String strTable = "JETL_R_" + strColumn.substring(0, strColumn.length() - 3);
			for (String[] arrReference : REFERENCE_TABLES) {
				strTable = arrReference[0].equals(strColumn) ? arrReference[1] : strTable;
			}
			// Dropping the 7-character JETL_R_ prefix gives the id column:
			// JETL_R_ENCRYPT_KEY_FILE, reached from PRIVATE_KEY_ENCRYPT_FILE_ID, gives
			// ENCRYPT_KEY_FILE_ID.
			String strIdColumn = strTable.substring(7) + "_ID";
			Object objShdesc = queryValue(connSource, "SELECT SHDESC FROM " + strTable + " WHERE " + strIdColumn + " = ?", objValue);
			Object objDestinyId = objShdesc == null ? null : queryValue(connDestiny, "SELECT " + strIdColumn + " FROM " + strTable + " WHERE SHDESC = ?", objShdesc);
			// Reference rows are matched, never copied: a SHDESC the destination lacks aborts the
			// upload with message 115.7, while a source id with no source row becomes null.
			if (objShdesc != null && objDestinyId == null) {
				throw new Exception(JiangUtilsV2.messageFormat("115.7", new String[] {strTable, objShdesc.toString()}));
			}
			mapRow.put(strColumn, objDestinyId);
		}
	}

	/** Copies the object of the given type whose source id is objSourceId; its destination id. */
	private Object copyReference(String strType, Object objSourceId, ArrayList<String[]> lstJobs) throws Exception {
		String[] arrType = objectType(strType);
		// Objects are copied by name, so the source id is turned into the name that copyObject
		// looks up in both repositories; a dangling id aborts with message 115.2, showing the id
		// in place of the name.
		Object objName = queryValue(connSource, "SELECT " + arrType[3] + " FROM " + arrType[1] + " WHERE " + arrType[2] + " = ?", objSourceId);
		if (objName == null) {
			throw new Exception(JiangUtilsV2.messageFormat("115.2", new String[] {strType, objSourceId.toString()}));
		}
		return copyObject(strType, objName.toString(), lstJobs);
	}

	/**
	 * Keeps the written row as a version in its JETL_H_ table (the columns both tables have), as
	 * the editors do, so the destination's modification history shows the upload; child rows are
	 * kept under their object's MODIFIED_DATE (strParentTable, null for the object's own row).
	 */
	private void copyToHistory(String strTable, String strKey, Object objDestinyId, String strParentTable, String strParentKey) throws Exception {
		// JETL_T_JOB becomes JETL_H_JOB, JETL_L_JOB_DEPENDENCY becomes JETL_H_JOB_DEPENDENCY and
		// JETL_R_JOB_GROUP becomes JETL_H_JOB_GROUP.
		String strHistoryTable = strTable.replaceFirst("^JETL_[TLR]_", "JETL_H_");
		ArrayList<String> lstColumns = new ArrayList<String>();
		// DATABASE() ties both lookups to the destination connection's current schema; the nested
		// query keeps only the columns the history table shares with the live one.
		for (LinkedHashMap<String, Object> mapColumn : queryRows(connDestiny, "SELECT COLUMN_NAME FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = ? "
				+ "AND COLUMN_NAME IN (SELECT COLUMN_NAME FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = ?)", strHistoryTable, strTable)) {
			lstColumns.add(mapColumn.get("COLUMN_NAME").toString());
		}
		// With no history table, or no shared columns, no version is kept and no error is raised.
		if (lstColumns.isEmpty()) {
			return;
		}
		String strColumns = String.join(", ", lstColumns);
		if (strParentTable == null) {
			execute(connDestiny, "INSERT INTO " + strHistoryTable + " (" + strColumns + ") SELECT " + strColumns + " FROM " + strTable + " WHERE " + strKey + " = ?", objDestinyId);
		} else {
			// Both placeholders take the destination id, since it is both the parent's key and the
			// value of the child's parent column.
			execute(connDestiny, "INSERT INTO " + strHistoryTable + " (" + strColumns + ", MODIFIED_DATE) SELECT " + strColumns + ", (SELECT MODIFIED_DATE FROM " + strParentTable
					+ " WHERE " + strParentKey + " = ?) FROM " + strTable + " WHERE " + strKey + " = ?", objDestinyId, objDestinyId);
		}
	}

	/**
	 * Unknown types, such as the DATA_MODEL_ ones, fail here with message 115.1 before copyObject
	 * issues any query.
	 */
	private static String[] objectType(String strType) throws Exception {
		String[] arrType = objectTypeOrNull(strType);
		if (arrType == null) {
			throw new Exception(JiangUtilsV2.messageFormat("115.1", strType));
		}
		return arrType;
	}

	/**
	 * This variant does not throw, so copyObject can test whether a job type names a repository
	 * object.
	 */
	private static String[] objectTypeOrNull(String strType) {
		for (String[] arrType : OBJECT_TYPES) {
			if (arrType[0].equals(strType)) {
				return arrType;
			}
		}
		return null;
	}

	private static String[] childTable(String strType) {
		for (String[] arrChild : CHILD_TABLES) {
			if (arrChild[0].equals(strType)) {
				return arrChild;
			}
		}
		return null;
	}

	private static Connection openConnection(HashMap<String, String> mapConn) throws Exception {
		// A missing driver class throws here; in upload the catch block then rethrows it.
		Class.forName(mapConn.get("driver-class"));
		return DriverManager.getConnection(mapConn.get("string-conexao"), mapConn.get("usuario"), mapConn.get("senha"));
	}

	private static void closeQuietly(Connection conn) {
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (Exception ex) {
			// already closed or broken: nothing left to release
		}
	}

	/** Inserts a row into the destination and returns its generated key, if any. */
	private Object insertRow(String strTable, LinkedHashMap<String, Object> mapRow) throws Exception {
		// There is one placeholder per column, so three columns give ?, ?, ?. The row needs at
		// least one column, since an empty map makes repeat get -1 and throw.
		try (PreparedStatement pstmt = prepare(connDestiny, "INSERT INTO " + strTable + " (" + String.join(", ", mapRow.keySet()) + ") VALUES (?" + ", ?".repeat(mapRow.size() - 1) + ")",
				Statement.RETURN_GENERATED_KEYS, mapRow.values().toArray())) {
			pstmt.executeUpdate();
			try (ResultSet rsKey = pstmt.getGeneratedKeys()) {
				// Only the first generated key is read, as an int; the result is null when the
				// driver returns none.
				return rsKey.next() ? rsKey.getInt(1) : null;
			}
		}
	}

	private static void execute(Connection conn, String strSQL, Object... arrValues) throws Exception {
		try (PreparedStatement pstmt = prepare(conn, strSQL, Statement.NO_GENERATED_KEYS, arrValues)) {
			pstmt.executeUpdate();
		}
	}

	private static PreparedStatement prepare(Connection conn, String strSQL, int intKeys, Object... arrValues) throws Exception {
		PreparedStatement pstmt = conn.prepareStatement(strSQL, intKeys);
		for (int intValue = 0; intValue < arrValues.length; intValue++) {
			// JDBC parameters are 1-based, so value 0 binds to the first placeholder.
			pstmt.setObject(intValue + 1, arrValues[intValue]);
		}
		return pstmt;
	}

	private static ArrayList<LinkedHashMap<String, Object>> queryRows(Connection conn, String strSQL, Object... arrValues) throws Exception {
		ArrayList<LinkedHashMap<String, Object>> lstRows = new ArrayList<LinkedHashMap<String, Object>>();
		// All rows are read into memory before returning, and the statement and result set close
		// on exit.
		try (PreparedStatement pstmt = prepare(conn, strSQL, Statement.NO_GENERATED_KEYS, arrValues); ResultSet rs = pstmt.executeQuery()) {
			ArrayList<String> lstColumns = columns(rs.getMetaData());
			while (rs.next()) {
				LinkedHashMap<String, Object> mapRow = new LinkedHashMap<String, Object>();
				for (String strColumn : lstColumns) {
					mapRow.put(strColumn, rs.getObject(strColumn));
				}
				lstRows.add(mapRow);
			}
		}
		return lstRows;
	}

	private static LinkedHashMap<String, Object> queryRow(Connection conn, String strSQL, Object... arrValues) throws Exception {
		ArrayList<LinkedHashMap<String, Object>> lstRows = queryRows(conn, strSQL, arrValues);
		// Extra rows are ignored: the first row wins, and an empty result gives null.
		return lstRows.isEmpty() ? null : lstRows.get(0);
	}

	private static Object queryValue(Connection conn, String strSQL, Object... arrValues) throws Exception {
		LinkedHashMap<String, Object> mapRow = queryRow(conn, strSQL, arrValues);
		// Gives the first column of the first row, so a missing row and an SQL NULL both come back
		// as null.
		return mapRow == null ? null : mapRow.values().iterator().next();
	}

	private static ArrayList<String> columns(ResultSetMetaData rsmd) throws Exception {
		ArrayList<String> lstColumns = new ArrayList<String>();
		for (int intColumn = 1; intColumn <= rsmd.getColumnCount(); intColumn++) {
			// Labels are upper-cased so keys such as JOB_TYPE_ID and MODIFIED_BY match whatever
			// case the driver reports.
			lstColumns.add(rsmd.getColumnLabel(intColumn).toUpperCase());
		}
		return lstColumns;
	}

}
