package com.alnora.etl.client.desktop.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.launcherJETL;

public class JiangUtils {

	// core: from h-main, dropped at merge
	HashMap<String, String> mapConnection;
	String strUserName;
	String strHomeDir;
	Logger logger = new Logger();

	// core: from h-main, dropped at merge
	public JiangUtils(HashMap<String, String> _mapConnection, String _strUserName, String _strHomeDir) {
		mapConnection = _mapConnection;
		strUserName = _strUserName;
		strHomeDir = _strHomeDir;
	}

	// core: from h-main, dropped at merge
	public JiangUtils(HashMap<String, String> _mapConnection, String _strUserName, boolean _blnBatch, String _strHomeDir) {
		this(_mapConnection, _strUserName, _strHomeDir);
	}

	// core: from h-main, dropped at merge
	public Connection getConnection(int intConnectionId, HashMap<String, String> _mapConnection, String _strHomeDir, int intCommitSize) throws Exception {
		Class.forName(_mapConnection.get("driver-class"));
		return DriverManager.getConnection(_mapConnection.get("string-conexao"), _mapConnection.get("usuario"), _mapConnection.get("senha"));
	}

	// ==== members added by the editor, monitoring and administration work follow ====
	// ---- editors, part 1 and 2 (issues 8, 9) ----

	/*
	 * The columns each editor writes, in the order of its insertX/updateX arguments (the id and the
	 * audit columns CREATED_BY/CREATED_DATE/MODIFIED_BY/MODIFIED_DATE come on top).
	 */
	private static final String[] COLUMNS_JOB_GROUP = {"SHDESC", "FLG_RESTRICTED_ACCESS"};
	private static final String[] COLUMNS_ETL = {"ETL_NAME", "SOURCE_CONNECTION_ID", "DESTINY_CONNECTION_ID", "DS_QUERY", "DESTINY_TABLE", "EXCLUSION_TYPE_ID", "DS_QUERY_EXCLUSION", "THREAD_AMOUNT", "COMMIT_SIZE", "DESTINY_COLUMNS", "ENCRYPT_TYPE_ID", "ENCRYPT_COLUMNS"};
	private static final String[] COLUMNS_LOADER = {"LOADER_NAME", "CONNECTION_ID", "FILENAME", "FILENAME_CONFIG", "FG_CREATE_TABLE", "COMMIT_SIZE", "SKIP_ROWS", "EXCLUSION_TYPE_ID", "DS_QUERY_EXCLUSION", "DESTINY_TABLE", "BACKUP_DIRECTORY", "FG_PURGE", "DIRECT_PATH", "UNCOMPRESS_BEFORE_LOADER", "COMPRESS_BEFORE_MOVE", "ERROR_DIRECTORY", "MIN_AMOUNT_FILE", "LOADER_TYPE_ID", "LIST_FILE_CONNECTION_ID", "ENCODING_ID"};
	private static final String[] COLUMNS_EXPORT = {"EXPORT_NAME", "DS_QUERY", "FIELD_DELIMITER", "FG_ATV", "DIRECTORY", "FILENAME", "COMPRESSION", "PARAMETER", "EXPORT_TYPE_ID", "SQL_DIRECTORY", "BACKUP_SQL_DIRECTORY", "ERROR_SQL_DIRECTORY", "FILENAME_COMPRESSION", "FIELD_QUALIFIER", "TEXT_QUALIFIER", "FG_HEADER", "ENCODING_ID", "ROW_DELIMITER", "SPLIT_FILE_SIZE_MB", "ENCRYPT_TYPE_ID", "ENCRYPT_COLUMNS", "SKIP_HEADER_FIELD_QUALIFIER", "SHEET_NAME", "ENCRYPT_KEY_FILE_ID", "COMPRESSION_PASSWORD"};
	private static final String[] COLUMNS_EXPORT_TYPE = {"SHDESC", "DS_QUERY", "CONNECTION_ID"};
	private static final String[] COLUMNS_TRANSMISSION = {"TRANSMISSION_NAME", "DESCRIPTION", "FILENAME", "INPUT_OUTPUT", "CONNECTION_TYPE_ID", "SOURCE_DIRECTORY", "DESTINY_DIRECTORY", "PARAMETER", "MIN_AMOUNT_FILE", "BACKUP_DIRECTORY", "TRANSMISSION_METHOD", "FG_ATV", "EXPORT_TYPE_ID", "FG_PURGE", "SOURCE_CONNECTION_ID", "DESTINY_CONNECTION_ID", "UNCOMPRESS_AFTER_TRANSMISSION", "COMPRESS_BEFORE_TRANSMISSION", "FG_USE_TEMP_FILE", "FG_CREATE_FOLDER", "FG_KEEP_SOURCE_MODIFIED_DATE", "ENCRYPT_TYPE_ID", "PRIVATE_KEY_ENCRYPT_FILE_ID", "PUBLIC_KEY_ENCRYPT_FILE_ID", "UNCOMPRESS_PASSWORD_AFTER_TRANSMISSION", "COMPRESS_PASSWORD_BEFORE_TRANSMISSION"};
	private static final String[] COLUMNS_OS_COMMAND = {"OS_COMMAND_NAME", "OS_COMMAND_TYPE_ID", "SOURCE_CONNECTION_ID", "SOURCE_OBJECT", "DESTINY_CONNECTION_ID", "DESTINY_OBJECT"};
	private static final String[] COLUMNS_CLEANUP = {"CLEANUP_NAME"};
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
		try (Connection conn = getConnection(0, mapConnection, strHomeDir, Integer.MIN_VALUE)) {
			conn.setAutoCommit(false);
			try {
				int intResult = work.run(conn);
				conn.commit();
				return intResult;
			} catch (Exception ex) {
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
		try (PreparedStatement pstmt = conn.prepareStatement(strSQL, blnReturnId ? Statement.RETURN_GENERATED_KEYS : Statement.NO_GENERATED_KEYS)) {
			for (int intValue = 0; intValue < arrValues.length; intValue++) {
				pstmt.setObject(intValue + 1, arrValues[intValue]);
			}
			int intRows = pstmt.executeUpdate();
			if (!blnReturnId) {
				return intRows;
			}
			try (ResultSet rsKeys = pstmt.getGeneratedKeys()) {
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
		Timestamp tstNow = new Timestamp(System.currentTimeMillis() / 1000 * 1000);
		List<Object> lstValues = new ArrayList<Object>(arrValues == null ? new ArrayList<Object>() : Arrays.asList(arrValues));
		StringBuilder sbColumns = new StringBuilder();
		for (int intColumn = 0; arrValues != null && intColumn < arrColumns.length; intColumn++) {
			sbColumns.append(arrColumns[intColumn]).append(intId == 0 ? ", " : " = ?, ");
		}
		lstValues.addAll(Arrays.asList(strUserName, tstNow));
		if (intId != 0) {
			lstValues.add(intId);
			return execute(conn, false, "UPDATE " + strTable + " SET " + sbColumns + "MODIFIED_BY = ?, MODIFIED_DATE = ? WHERE " + strKey + " = ?", lstValues.toArray()) > 0 ? intId : 0;
		}
		lstValues.addAll(Arrays.asList(strUserName, tstNow));
		return execute(conn, true, "INSERT INTO " + strTable + " (" + sbColumns + "MODIFIED_BY, MODIFIED_DATE, CREATED_BY, CREATED_DATE) VALUES (" + "?, ".repeat(lstValues.size() - 1) + "?)", lstValues.toArray());
	}

	/**
	 * Copies the current row of strTable into its JETL_H_ twin under the row's MODIFIED_DATE (one
	 * version a second: a later save in the same second replaces it).
	 */
	private void copyToHistory(Connection conn, String strTable, String strKey, String[] arrColumns, int intId) throws Exception {
		String strHistoryTable = strTable.replaceFirst("^JETL_[TR]_", "JETL_H_");
		String strColumns = strKey + ", " + String.join(", ", arrColumns) + ", CREATED_BY, CREATED_DATE, MODIFIED_BY, MODIFIED_DATE";
		execute(conn, false, "DELETE FROM " + strHistoryTable + " WHERE " + strKey + " = ? AND MODIFIED_DATE = (SELECT MODIFIED_DATE FROM " + strTable + " WHERE " + strKey + " = ?)", intId, intId);
		execute(conn, false, "INSERT INTO " + strHistoryTable + " (" + strColumns + ") SELECT " + strColumns + " FROM " + strTable + " WHERE " + strKey + " = ?", intId);
	}

	/**
	 * Saves one editor's row with its history version: inserts when intId is 0 and returns the new
	 * id; else updates and returns intId, or 0 when no row has that id.
	 */
	private int saveObject(String strTable, String strKey, int intId, String[] arrColumns, Object... arrValues) throws Exception {
		return saveObject(strTable, strKey, intId, arrColumns, (conn, intSavedId) -> {}, arrValues);
	}

	/**
	 * As above; childWork then saves the row's child rows in the same transaction.
	 */
	private int saveObject(String strTable, String strKey, int intId, String[] arrColumns, ChildWork childWork, Object... arrValues) throws Exception {
		return inTransaction(conn -> {
			int intSavedId = saveRow(conn, strTable, strKey, intId, arrColumns, arrValues);
			if (intSavedId > 0) {
				copyToHistory(conn, strTable, strKey, arrColumns, intSavedId);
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
		return deleteObject(strTable, strKey, arrColumns, intId, blnHistory, (conn, intDeletedId) -> {}, arrChildTables);
	}

	/**
	 * As above; childHistory also keeps the children's version once the row is stamped.
	 */
	private boolean deleteObject(String strTable, String strKey, String[] arrColumns, int intId, boolean blnHistory, ChildWork childHistory, String... arrChildTables) throws Exception {
		return inTransaction(conn -> {
			if (blnHistory && saveRow(conn, strTable, strKey, intId, arrColumns, null) > 0) {
				copyToHistory(conn, strTable, strKey, arrColumns, intId);
				childHistory.run(conn, intId);
			}
			for (String strChildTable : arrChildTables) {
				execute(conn, false, "DELETE FROM " + strChildTable + " WHERE " + strKey + " = ?", intId);
			}
			return execute(conn, false, "DELETE FROM " + strTable + " WHERE " + strKey + " = ?", intId);
		}) > 0;
	}

	/**
	 * Replaces the rows of strChildTable that belong to intId (its key column strKey) by lstRows,
	 * each holding the values of arrColumns.
	 */
	private static void replaceChildRows(Connection conn, String strChildTable, String strKey, int intId, String[] arrColumns, List<Object[]> lstRows) throws Exception {
		execute(conn, false, "DELETE FROM " + strChildTable + " WHERE " + strKey + " = ?", intId);
		for (Object[] arrRow : lstRows) {
			Object[] arrValues = new Object[arrRow.length + 1];
			arrValues[0] = intId;
			System.arraycopy(arrRow, 0, arrValues, 1, arrRow.length);
			execute(conn, false, "INSERT INTO " + strChildTable + " (" + strKey + ", " + String.join(", ", arrColumns) + ") VALUES (?" + ", ?".repeat(arrRow.length) + ")", arrValues);
		}
	}

	/**
	 * Copies the cleanup's rules into JETL_H_CLEANUP_RULE under the cleanup row's MODIFIED_DATE.
	 */
	private static void copyCleanupRulesToHistory(Connection conn, int intCleanupId) throws Exception {
		String strColumns = "CLEANUP_ID, " + String.join(", ", COLUMNS_CLEANUP_RULE);
		String strModifiedDate = "(SELECT MODIFIED_DATE FROM JETL_T_CLEANUP WHERE CLEANUP_ID = ?)";
		execute(conn, false, "DELETE FROM JETL_H_CLEANUP_RULE WHERE CLEANUP_ID = ? AND MODIFIED_DATE = " + strModifiedDate, intCleanupId, intCleanupId);
		execute(conn, false, "INSERT INTO JETL_H_CLEANUP_RULE (" + strColumns + ", MODIFIED_DATE) SELECT " + strColumns + ", " + strModifiedDate + " FROM JETL_T_CLEANUP_RULE WHERE CLEANUP_ID = ?", intCleanupId, intCleanupId);
	}

	/**
	 * Passwords are kept encrypted in the repository; the editors decrypt them when they load.
	 */
	private static String encrypt(String strPassword) throws Exception {
		return strPassword == null ? null : launcherJETL.getEncryptDecrypt().encrypt(strPassword);
	}

	/**
	 * A combo item as the editors build it: the text of the message key that follows the value's
	 * code in arrCodeKeys (code, key, code, key ...), or the value itself.
	 */
	private static JiangComboItem comboItem(String strValue, String... arrCodeKeys) {
		String strCode = strValue == null ? "" : strValue;
		for (int intCode = 0; intCode < arrCodeKeys.length; intCode += 2) {
			if (arrCodeKeys[intCode].equals(strCode)) {
				return new JiangComboItem(JiangUtilsV2.messageFormat(arrCodeKeys[intCode + 1]), strCode);
			}
		}
		return new JiangComboItem(strCode, strCode);
	}

	//Job group: the profiles allowed into a restricted group are its JETL_L_JOB_GROUP_PROFILE rows.
	public int insertJobGroup(String strJobGroupName, String strFlgRestrictedAccess, List<Object> lstProfiles) throws Exception {
		return saveJobGroup(0, strJobGroupName, strFlgRestrictedAccess, lstProfiles);
	}

	/**
	 * The name is written whether blnNameChanged or not; a name another group holds is refused by
	 * the repository (unique SHDESC) and the error shown by the editor.
	 */
	public boolean updateJobGroup(int intJobGroupId, String strJobGroupName, boolean blnNameChanged, String strFlgRestrictedAccess, List<Object> lstProfiles) throws Exception {
		return saveJobGroup(intJobGroupId, strJobGroupName, strFlgRestrictedAccess, lstProfiles) > 0;
	}

	private int saveJobGroup(int intJobGroupId, String strJobGroupName, String strFlgRestrictedAccess, List<Object> lstProfiles) throws Exception {
		List<Object[]> lstRows = new ArrayList<Object[]>();
		for (Object objProfile : lstProfiles) {
			lstRows.add(new Object[] {Integer.parseInt(((JiangComboItem) objProfile).getValue())});
		}
		return saveObject("JETL_R_JOB_GROUP", "JOB_GROUP_ID", intJobGroupId, COLUMNS_JOB_GROUP, (conn, intSavedId) -> replaceChildRows(conn, "JETL_L_JOB_GROUP_PROFILE", "JOB_GROUP_ID", intSavedId, new String[] {"PROFILE_ID"}, lstRows), strJobGroupName, strFlgRestrictedAccess);
	}

	public boolean deleteJobGroup(int intJobGroupId) throws Exception {
		return deleteObject("JETL_R_JOB_GROUP", "JOB_GROUP_ID", COLUMNS_JOB_GROUP, intJobGroupId, false, "JETL_L_JOB_GROUP_PROFILE");
	}

	//ETL
	public int insertETL(String strETLName, int intSourceConnectionId, int intDestinyConnectionId, String strDSQuery, String strDestinyTable, int intExclusionTypeId, String strDSQueryExclusion, int intThreadAmount, int intCommitSize, String strDestinyColumns, int intEncryptTypeId, String strEncryptColumns) throws Exception {
		return saveObject("JETL_T_ETL", "ETL_ID", 0, COLUMNS_ETL, strETLName, intSourceConnectionId, intDestinyConnectionId, strDSQuery, strDestinyTable, intExclusionTypeId, strDSQueryExclusion, intThreadAmount, intCommitSize, strDestinyColumns, intEncryptTypeId, strEncryptColumns);
	}

	public boolean updateETL(int intETLId, String strETLName, int intSourceConnectionId, int intDestinyConnectionId, String strDSQuery, String strDestinyTable, int intExclusionTypeId, String strDSQueryExclusion, int intThreadAmount, int intCommitSize, String strDestinyColumns, int intEncryptTypeId, String strEncryptColumns) throws Exception {
		return saveObject("JETL_T_ETL", "ETL_ID", intETLId, COLUMNS_ETL, strETLName, intSourceConnectionId, intDestinyConnectionId, strDSQuery, strDestinyTable, intExclusionTypeId, strDSQueryExclusion, intThreadAmount, intCommitSize, strDestinyColumns, intEncryptTypeId, strEncryptColumns) > 0;
	}

	public boolean deleteETL(int intETLId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_ETL", "ETL_ID", COLUMNS_ETL, intETLId, blnHistory);
	}

	//Loader: intSkipRows is 1 when the file has a header.
	public int insertLoader(String strLoaderName, int intConnectionId, String strFilename, String strFilenameConfig, String strFgCreateTable, int intCommitSize, int intSkipRows, int intExclusionTypeId, String strDSQueryExclusion, String strDestinyTable, String strBackupDirectory, String strFgPurge, String strDirectPath, String strUncompressBeforeLoader, String strCompressBeforeMove, String strErrorDirectory, Integer intMinAmountFile, int intLoaderTypeId, int intListFileConnectionId, int intEncodingId) throws Exception {
		return saveObject("JETL_T_LOADER", "LOADER_ID", 0, COLUMNS_LOADER, strLoaderName, intConnectionId, strFilename, strFilenameConfig, strFgCreateTable, intCommitSize, intSkipRows, intExclusionTypeId, strDSQueryExclusion, strDestinyTable, strBackupDirectory, strFgPurge, strDirectPath, strUncompressBeforeLoader, strCompressBeforeMove, strErrorDirectory, intMinAmountFile, intLoaderTypeId, intListFileConnectionId, intEncodingId);
	}

	public boolean updateLoader(int intLoaderId, String strLoaderName, int intConnectionId, String strFilename, String strFilenameConfig, String strFgCreateTable, int intCommitSize, int intSkipRows, int intExclusionTypeId, String strDSQueryExclusion, String strDestinyTable, String strBackupDirectory, String strFgPurge, String strDirectPath, String strUncompressBeforeLoader, String strCompressBeforeMove, String strErrorDirectory, Integer intMinAmountFile, int intLoaderTypeId, int intListFileConnectionId, int intEncodingId) throws Exception {
		return saveObject("JETL_T_LOADER", "LOADER_ID", intLoaderId, COLUMNS_LOADER, strLoaderName, intConnectionId, strFilename, strFilenameConfig, strFgCreateTable, intCommitSize, intSkipRows, intExclusionTypeId, strDSQueryExclusion, strDestinyTable, strBackupDirectory, strFgPurge, strDirectPath, strUncompressBeforeLoader, strCompressBeforeMove, strErrorDirectory, intMinAmountFile, intLoaderTypeId, intListFileConnectionId, intEncodingId) > 0;
	}

	public boolean deleteLoader(int intLoaderId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_LOADER", "LOADER_ID", COLUMNS_LOADER, intLoaderId, blnHistory);
	}

	//Export: the compression password comes in plain text and is stored encrypted.
	public int insertExport(String strExportName, String strDSQuery, String strFieldDelimiter, String strFgAtv, String strDirectory, String strFilename, String strCompression, String strParameter, int intExportTypeId, String strSQLDirectory, String strBackupSQLDirectory, String strErrorSQLDirectory, String strFilenameCompression, String strFieldQualifier, String strTextQualifier, String strFgHeader, int intEncodingId, String strRowDelimiter, int intSplitFileSizeMB, int intEncryptTypeId, String strEncryptColumns, String strSkipHeaderFieldQualifier, String strSheetName, int intEncryptKeyFileId, String strCompressionPassword) throws Exception {
		return saveObject("JETL_T_EXPORT", "EXPORT_ID", 0, COLUMNS_EXPORT, strExportName, strDSQuery, strFieldDelimiter, strFgAtv, strDirectory, strFilename, strCompression, strParameter, intExportTypeId, strSQLDirectory, strBackupSQLDirectory, strErrorSQLDirectory, strFilenameCompression, strFieldQualifier, strTextQualifier, strFgHeader, intEncodingId, strRowDelimiter, intSplitFileSizeMB, intEncryptTypeId, strEncryptColumns, strSkipHeaderFieldQualifier, strSheetName, intEncryptKeyFileId, encrypt(strCompressionPassword));
	}

	public boolean updateExport(int intExportId, String strExportName, String strDSQuery, String strFieldDelimiter, String strFgAtv, String strDirectory, String strFilename, String strCompression, String strParameter, int intExportTypeId, String strSQLDirectory, String strBackupSQLDirectory, String strErrorSQLDirectory, String strFilenameCompression, String strFieldQualifier, String strTextQualifier, String strFgHeader, int intEncodingId, String strRowDelimiter, int intSplitFileSizeMB, int intEncryptTypeId, String strEncryptColumns, String strSkipHeaderFieldQualifier, String strSheetName, int intEncryptKeyFileId, String strCompressionPassword) throws Exception {
		return saveObject("JETL_T_EXPORT", "EXPORT_ID", intExportId, COLUMNS_EXPORT, strExportName, strDSQuery, strFieldDelimiter, strFgAtv, strDirectory, strFilename, strCompression, strParameter, intExportTypeId, strSQLDirectory, strBackupSQLDirectory, strErrorSQLDirectory, strFilenameCompression, strFieldQualifier, strTextQualifier, strFgHeader, intEncodingId, strRowDelimiter, intSplitFileSizeMB, intEncryptTypeId, strEncryptColumns, strSkipHeaderFieldQualifier, strSheetName, intEncryptKeyFileId, encrypt(strCompressionPassword)) > 0;
	}

	public boolean deleteExport(int intExportId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_EXPORT", "EXPORT_ID", COLUMNS_EXPORT, intExportId, blnHistory);
	}

	//Export type: a row of JETL_R_EXPORT_TYPE, offered by the export editor.
	public int insertExportType(String strExportTypeName, String strDSQuery, int intConnectionId) throws Exception {
		return saveObject("JETL_R_EXPORT_TYPE", "EXPORT_TYPE_ID", 0, COLUMNS_EXPORT_TYPE, strExportTypeName, strDSQuery, intConnectionId);
	}

	public boolean updateExportType(int intExportTypeId, String strExportTypeName, String strDSQuery, int intConnectionId) throws Exception {
		return saveObject("JETL_R_EXPORT_TYPE", "EXPORT_TYPE_ID", intExportTypeId, COLUMNS_EXPORT_TYPE, strExportTypeName, strDSQuery, intConnectionId) > 0;
	}

	public boolean deleteExportType(int intExportTypeId) throws Exception {
		return deleteObject("JETL_R_EXPORT_TYPE", "EXPORT_TYPE_ID", COLUMNS_EXPORT_TYPE, intExportTypeId, false);
	}

	//Transmission: both zip passwords come in plain text and are stored encrypted.
	public int insertTransmission(String strTransmissionName, String strDescription, String strFilename, String strInputOutput, int intConnectionTypeId, String strSourceDirectory, String strDestinyDirectory, String strParameter, int intMinAmountFile, String strBackupDirectory, String strTransmissionMethod, String strFgAtv, int intExportTypeId, String strFgPurge, int intSourceConnectionId, int intDestinyConnectionId, String strUncompressAfterTransmission, String strCompressBeforeTransmission, String strFgUseTempFile, String strFgCreateFolder, String strFgKeepSourceModifiedDate, int intEncryptTypeId, int intPrivateKeyEncryptFileId, int intPublicKeyEncryptFileId, String strUncompressPasswordAfterTransmission, String strCompressPasswordBeforeTransmission) throws Exception {
		return saveObject("JETL_T_TRANSMISSION", "TRANSMISSION_ID", 0, COLUMNS_TRANSMISSION, strTransmissionName, strDescription, strFilename, strInputOutput, intConnectionTypeId, strSourceDirectory, strDestinyDirectory, strParameter, intMinAmountFile, strBackupDirectory, strTransmissionMethod, strFgAtv, intExportTypeId, strFgPurge, intSourceConnectionId, intDestinyConnectionId, strUncompressAfterTransmission, strCompressBeforeTransmission, strFgUseTempFile, strFgCreateFolder, strFgKeepSourceModifiedDate, intEncryptTypeId, intPrivateKeyEncryptFileId, intPublicKeyEncryptFileId, encrypt(strUncompressPasswordAfterTransmission), encrypt(strCompressPasswordBeforeTransmission));
	}

	public boolean updateTransmission(int intTransmissionId, String strTransmissionName, String strDescription, String strFilename, String strInputOutput, int intConnectionTypeId, String strSourceDirectory, String strDestinyDirectory, String strParameter, int intMinAmountFile, String strBackupDirectory, String strTransmissionMethod, String strFgAtv, int intExportTypeId, String strFgPurge, int intSourceConnectionId, int intDestinyConnectionId, String strUncompressAfterTransmission, String strCompressBeforeTransmission, String strFgUseTempFile, String strFgCreateFolder, String strFgKeepSourceModifiedDate, int intEncryptTypeId, int intPrivateKeyEncryptFileId, int intPublicKeyEncryptFileId, String strUncompressPasswordAfterTransmission, String strCompressPasswordBeforeTransmission) throws Exception {
		return saveObject("JETL_T_TRANSMISSION", "TRANSMISSION_ID", intTransmissionId, COLUMNS_TRANSMISSION, strTransmissionName, strDescription, strFilename, strInputOutput, intConnectionTypeId, strSourceDirectory, strDestinyDirectory, strParameter, intMinAmountFile, strBackupDirectory, strTransmissionMethod, strFgAtv, intExportTypeId, strFgPurge, intSourceConnectionId, intDestinyConnectionId, strUncompressAfterTransmission, strCompressBeforeTransmission, strFgUseTempFile, strFgCreateFolder, strFgKeepSourceModifiedDate, intEncryptTypeId, intPrivateKeyEncryptFileId, intPublicKeyEncryptFileId, encrypt(strUncompressPasswordAfterTransmission), encrypt(strCompressPasswordBeforeTransmission)) > 0;
	}

	public boolean deleteTransmission(int intTransmissionId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_TRANSMISSION", "TRANSMISSION_ID", COLUMNS_TRANSMISSION, intTransmissionId, blnHistory);
	}

	//OS command
	public int insertOSCommand(String strOSCommandName, int intOSCommandTypeId, int intSourceConnectionId, String strSourceObject, int intDestinyConnectionId, String strDestinyObject) throws Exception {
		return saveObject("JETL_T_OS_COMMAND", "OS_COMMAND_ID", 0, COLUMNS_OS_COMMAND, strOSCommandName, intOSCommandTypeId, intSourceConnectionId, strSourceObject, intDestinyConnectionId, strDestinyObject);
	}

	public boolean updateOSCommand(int intOSCommandId, String strOSCommandName, int intOSCommandTypeId, int intSourceConnectionId, String strSourceObject, int intDestinyConnectionId, String strDestinyObject) throws Exception {
		return saveObject("JETL_T_OS_COMMAND", "OS_COMMAND_ID", intOSCommandId, COLUMNS_OS_COMMAND, strOSCommandName, intOSCommandTypeId, intSourceConnectionId, strSourceObject, intDestinyConnectionId, strDestinyObject) > 0;
	}

	public boolean deleteOSCommand(int intOSCommandId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_OS_COMMAND", "OS_COMMAND_ID", COLUMNS_OS_COMMAND, intOSCommandId, blnHistory);
	}

	//Cleanup: its rules are the rows of the editor's table (combo items, texts and day counts in the
	//order of COLUMNS_CLEANUP_RULE after RULE_ORDER), kept in JETL_T_CLEANUP_RULE in that order.
	public int insertCleanup(String strCleanupName, Vector<Object> vctRules) throws Exception {
		return saveCleanup(0, strCleanupName, vctRules);
	}

	public boolean updateCleanup(int intCleanupId, String strCleanupName, Vector<Object> vctRules) throws Exception {
		return saveCleanup(intCleanupId, strCleanupName, vctRules) > 0;
	}

	private int saveCleanup(int intCleanupId, String strCleanupName, Vector<Object> vctRules) throws Exception {
		List<Object[]> lstRows = new ArrayList<Object[]>();
		for (Object objRule : vctRules) {
			List<Object> lstRule = new ArrayList<Object>(Arrays.asList(lstRows.size() + 1));
			for (Object objValue : (List<?>) objRule) {
				lstRule.add(objValue instanceof JiangComboItem ? ((JiangComboItem) objValue).getValue() : objValue);
			}
			lstRows.add(lstRule.toArray());
		}
		return saveObject("JETL_T_CLEANUP", "CLEANUP_ID", intCleanupId, COLUMNS_CLEANUP, (conn, intSavedId) -> {
			replaceChildRows(conn, "JETL_T_CLEANUP_RULE", "CLEANUP_ID", intSavedId, COLUMNS_CLEANUP_RULE, lstRows);
			copyCleanupRulesToHistory(conn, intSavedId);
		}, strCleanupName);
	}

	public boolean deleteCleanup(int intCleanupId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_CLEANUP", "CLEANUP_ID", COLUMNS_CLEANUP, intCleanupId, blnHistory, JiangUtils::copyCleanupRulesToHistory, "JETL_T_CLEANUP_RULE");
	}

	/**
	 * The rules of a cleanup (its version of tstModifiedDate when blnHistory), each as the editor's
	 * table row: combo items equal to the editor's combo items, texts and day counts.
	 */
	public Vector<LinkedHashMap<String, Object>> getCleanupRules(int intCleanupId, HashMap<String, String> _mapConnection, String _strHomeDir, boolean blnHistory, Timestamp tstModifiedDate) throws Exception {
		Vector<LinkedHashMap<String, Object>> vctRules = new Vector<LinkedHashMap<String, Object>>();
		String strSQL = "SELECT A.*, S.CONNECTION_NAME SOURCE_CONNECTION_NAME, D.CONNECTION_NAME DESTINY_CONNECTION_NAME FROM " + (blnHistory ? "JETL_H_CLEANUP_RULE" : "JETL_T_CLEANUP_RULE")
				+ " A LEFT OUTER JOIN JETL_T_CONNECTION S ON A.SOURCE_CONNECTION_ID = S.CONNECTION_ID LEFT OUTER JOIN JETL_T_CONNECTION D ON A.DESTINY_CONNECTION_ID = D.CONNECTION_ID WHERE A.CLEANUP_ID = ?"
				+ (blnHistory ? " AND A.MODIFIED_DATE = ?" : "") + " ORDER BY A.RULE_ORDER";
		try (Connection conn = getConnection(0, _mapConnection, _strHomeDir, Integer.MIN_VALUE); PreparedStatement pstmt = conn.prepareStatement(strSQL)) {
			pstmt.setInt(1, intCleanupId);
			if (blnHistory) {
				pstmt.setTimestamp(2, tstModifiedDate);
			}
			try (ResultSet rsRule = pstmt.executeQuery()) {
				while (rsRule.next()) {
					LinkedHashMap<String, Object> mapRule = new LinkedHashMap<String, Object>();
					mapRule.put("CLEANUP_TYPE", comboItem(rsRule.getString("CLEANUP_TYPE"), "ARQUIVO", "29.20", "TABELA", "29.21"));
					mapRule.put("FILENAME", Objects.toString(rsRule.getString("FILENAME"), ""));
					mapRule.put("SOURCE_CONNECTION_ID", new JiangComboItem(Objects.toString(rsRule.getString("SOURCE_CONNECTION_NAME"), ""), String.valueOf(rsRule.getInt("SOURCE_CONNECTION_ID"))));
					mapRule.put("SOURCE_DIRECTORY", Objects.toString(rsRule.getString("SOURCE_DIRECTORY"), ""));
					mapRule.put("DESTINY_CONNECTION_ID", new JiangComboItem(Objects.toString(rsRule.getString("DESTINY_CONNECTION_NAME"), ""), String.valueOf(rsRule.getInt("DESTINY_CONNECTION_ID"))));
					mapRule.put("DESTINY_DIRECTORY", Objects.toString(rsRule.getString("DESTINY_DIRECTORY"), ""));
					mapRule.put("COMPRESSION", comboItem(rsRule.getString("COMPRESSION")));
					mapRule.put("BACKUP_DAYS", rsRule.getInt("BACKUP_DAYS"));
					mapRule.put("PURGE_DAYS", rsRule.getInt("PURGE_DAYS"));
					mapRule.put("FG_MODIFIED_DATE", comboItem(rsRule.getString("FG_MODIFIED_DATE"), "N", "20.33", "S", "20.32"));
					mapRule.put("MONTHLY_FOLDER", comboItem(rsRule.getString("MONTHLY_FOLDER"), "N", "20.33"));
					vctRules.add(mapRule);
				}
			}
		}
		return vctRules;
	}

	//Deploy
	public int insertDeploy(String strDeployName, int intDeployTypeId, int intConnectionId, String strArtifacts, String strDeployLabel, String strSkipError) throws Exception {
		return saveObject("JETL_T_DEPLOY", "DEPLOY_ID", 0, COLUMNS_DEPLOY, strDeployName, intDeployTypeId, intConnectionId, strArtifacts, strDeployLabel, strSkipError);
	}

	public boolean updateDeploy(int intDeployId, String strDeployName, int intDeployTypeId, int intConnectionId, String strArtifacts, String strDeployLabel, String strSkipError) throws Exception {
		return saveObject("JETL_T_DEPLOY", "DEPLOY_ID", intDeployId, COLUMNS_DEPLOY, strDeployName, intDeployTypeId, intConnectionId, strArtifacts, strDeployLabel, strSkipError) > 0;
	}

	public boolean deleteDeploy(int intDeployId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_DEPLOY", "DEPLOY_ID", COLUMNS_DEPLOY, intDeployId, blnHistory);
	}

	//Spark
	public int insertSpark(String strSparkName, int intConnectionId, String strSparkMaster, String strSparkDeployMode, String strSparkQueueName, String strSparkExecutorMemory, String strSparkExecutorCores, String strSparkTotalExecutorCores, String strSparkPrincipal, String strSparkKeytab, String strSparkClass, String strSparkConf, String strSparkJars, String strSparkPyFiles, String strSparkApplicationJarPython, String strSparkApplicationArguments, String strDSScript, String strSparkVersion) throws Exception {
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
		return saveObject("JETL_T_MAIL", "MAIL_ID", 0, COLUMNS_MAIL, strMailName, strMessage, intMailTypeId, strFgAtv, strSubject, strSender, strRecipient, strSendEmptyMail, strAttachment, intMailTemplateId, strMailCC, strMailBCC, strEmbeddedImage, strSendReceive, strMailFolder, strSentDate, intConnectionId);
	}

	public boolean updateMail(int intMailId, String strMailName, String strMessage, int intMailTypeId, String strFgAtv, String strSubject, String strSender, String strRecipient, String strSendEmptyMail, String strAttachment, int intMailTemplateId, String strMailCC, String strMailBCC, String strEmbeddedImage, String strSendReceive, String strMailFolder, String strSentDate, int intConnectionId) throws Exception {
		return saveObject("JETL_T_MAIL", "MAIL_ID", intMailId, COLUMNS_MAIL, strMailName, strMessage, intMailTypeId, strFgAtv, strSubject, strSender, strRecipient, strSendEmptyMail, strAttachment, intMailTemplateId, strMailCC, strMailBCC, strEmbeddedImage, strSendReceive, strMailFolder, strSentDate, intConnectionId) > 0;
	}

	public boolean deleteMail(int intMailId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_MAIL", "MAIL_ID", COLUMNS_MAIL, intMailId, blnHistory);
	}

	//Mail template
	public int insertMailTemplate(String strMailTemplateName, String strHTMLContent, String strDescription) throws Exception {
		return saveObject("JETL_T_MAIL_TEMPLATE", "MAIL_TEMPLATE_ID", 0, COLUMNS_MAIL_TEMPLATE, strMailTemplateName, strHTMLContent, strDescription);
	}

	public boolean updateMailTemplate(int intMailTemplateId, String strMailTemplateName, String strHTMLContent, String strDescription) throws Exception {
		return saveObject("JETL_T_MAIL_TEMPLATE", "MAIL_TEMPLATE_ID", intMailTemplateId, COLUMNS_MAIL_TEMPLATE, strMailTemplateName, strHTMLContent, strDescription) > 0;
	}

	public boolean deleteMailTemplate(int intMailTemplateId) throws Exception {
		return deleteObject("JETL_T_MAIL_TEMPLATE", "MAIL_TEMPLATE_ID", COLUMNS_MAIL_TEMPLATE, intMailTemplateId, false);
	}

	//SMS
	public int insertSMS(String strSMSName, String strMessage, int intSMSTypeId, String strFgAtv, String strRecipient) throws Exception {
		return saveObject("JETL_T_SMS", "SMS_ID", 0, COLUMNS_SMS, strSMSName, strMessage, intSMSTypeId, strFgAtv, strRecipient);
	}

	public boolean updateSMS(int intSMSId, String strSMSName, String strMessage, int intSMSTypeId, String strFgAtv, String strRecipient) throws Exception {
		return saveObject("JETL_T_SMS", "SMS_ID", intSMSId, COLUMNS_SMS, strSMSName, strMessage, intSMSTypeId, strFgAtv, strRecipient) > 0;
	}

	public boolean deleteSMS(int intSMSId, boolean blnHistory) throws Exception {
		return deleteObject("JETL_T_SMS", "SMS_ID", COLUMNS_SMS, intSMSId, blnHistory);
	}
}
