package com.alnora.etl.client.desktop.common;

import com.alnora.etl.common.JETLUploadUtils;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.SleepUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.swing.SwingWorker;

/**
 * Desktop front end for uploads to a destination environment. Each upload method runs one
 * JETLUploadUtils call inside a SwingWorker so the Swing event thread stays free. It shows a
 * loading window while the call runs, reloads the destination client's menu after a non-preview
 * upload, and reports the outcome in a dialog.
 */
public class JiangUtilsUpload {
	private String strUserName;
	/**
	 * Source connection settings. The two job methods read the keys "driver-class",
	 * "string-conexao", "usuario" and "senha" from this map, so all four must be present before
	 * uploadJobByGrupo or uploadJob runs.
	 */
	private HashMap<String, String> mapConnection;
	Logger logger = new Logger();
	/**
	 * Source JDBC connection opened by the job methods. It is a field rather than a local, so
	 * every worker started from this instance reads and writes the same reference.
	 */
	private Connection connSQL;
    /**
     * Set to true by the calling thread before execute(), and set again by done() on the event
     * thread with the worker's result.
     */
    private boolean blnWorkerStatus;
    long startTime, endTime, elapsed;	
    
	JETLUploadUtils jetlUploadUtils;
	JiangETLMultiClient multiClientDestiny;
	
	JLoading jLoading;
	JLoadingProgressBar jLoadingProgressBar;
	
	/**
	 * Main constructor. _multiClientDestiny must be non-null because its JETLClientUtils is handed
	 * to JETLUploadUtils here, and its reloadMenu runs after each non-preview upload.
	 */
	public JiangUtilsUpload(HashMap<String, String> mapConnection, String strUserName, JiangETLMultiClient _multiClientDestiny) {
		this.mapConnection = mapConnection;
		this.strUserName = strUserName;
		
		// Created once and reused by every single-item upload method. uploadJobByGrupo uses a
		// fresh JLoadingProgressBar instead.
		jLoading = new JLoading();
		
		multiClientDestiny = _multiClientDestiny;
		// The logger, source map and user name go to JETLUploadUtils, which performs every upload.
		// This class adds only the threading, the progress display and the messages.
		jetlUploadUtils = new JETLUploadUtils(logger, mapConnection, strUserName, multiClientDestiny.getJETLClientUtils());
	}
	
	/**
	 * Sets only the connection map and user name. jetlUploadUtils, multiClientDestiny and jLoading
	 * stay null, and the upload and preview methods dereference them, so those methods need the
	 * first constructor.
	 */
	public JiangUtilsUpload(HashMap<String, String> mapConnection, String strUserName, boolean blnBatch) {
		this.mapConnection = mapConnection;
		this.strUserName = strUserName;
	}	
	
	/**
	 * Faz o upload de todos os jobs de um grupo de jobs especifico
	 * @param strJobGroupName - Nome do grupo de jobs
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param strReasonUpload - Motivo do upload
	 * @param strDescriptionUpload - Descricao do upload
	 * @param blnPreview - Indicador se executa preview do upload
	 * @throws Exception
	 */
	public boolean uploadJobByGrupo(String strJobGroupName, HashMap<String, String> mapDestinyConnection, String strReasonUpload, String strDescriptionUpload, boolean blnPreview) throws Exception {
		
		// Reset to true at the start of each call; done() later replaces it with the worker's
		// result.
		blnWorkerStatus = true;
		
		// A new progress bar is created for each call, so each group upload has its own progress
		// window. done() hides it.
		jLoadingProgressBar = new JLoadingProgressBar();
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
                	logger.debug(JiangUtilsV2.messageFormat("13.3", mapConnection.get("driver-class")));
            		// Loads the JDBC driver class named in the map before DriverManager is asked
            		// for a connection. A missing class ends in the catch below with blnSuccess
            		// false.
            		Class.forName(mapConnection.get("driver-class"));
            		logger.debug(JiangUtilsV2.messageFormat("13.2"));
                	// A failure to connect here is not retried, unlike the read-timeout retry in
                	// uploadJob.
                	connSQL = DriverManager.getConnection(mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"));
                	logger.debug(JiangUtilsV2.messageFormat("13.1"));

	                /*
	                 * Carrega lista de jobs do grupo
	                 */
                	String strSQL = "SELECT A.JOB_NAME, B.SHDESC JOB_GROUP, C.SHDESC JOB_TYPE, A.SCHEDULE, A.RETRY_ATTEMPTS, A.RETRY_INTERVAL_MINUTES, D.CONNECTION_NAME CONNECTION_NAME, A.COMMAND, A.JOB_TIMEOUT_MINUTES, A.JOB_TIMEOUT_IDLE_MINUTES, A.FG_ATV, A.PARM1, A.PARM2, A.PARM3, A.PARM4, A.PARM5, A.PARM6, A.PARM7, A.PARM8, A.JVM_SETTINGS, E.SHDESC DATA_LAKE_ZONE_TYPE, A.PRIORITY, F.SHDESC NODE, G.SHDESC IMPORTANCE " +
                					"FROM JETL_T_JOB A " +
                					"LEFT OUTER JOIN JETL_R_JOB_GROUP B ON A.JOB_GROUP_ID = B.JOB_GROUP_ID " +
                					"LEFT OUTER JOIN JETL_R_JOB_TYPE C ON A.JOB_TYPE_ID = C.JOB_TYPE_ID " +
                					"LEFT OUTER JOIN JETL_T_CONNECTION D ON A.CONNECTION_ID = D.CONNECTION_ID " +
                					"LEFT OUTER JOIN JETL_R_DATA_LAKE_ZONE_TYPE E ON A.DATA_LAKE_ZONE_TYPE_ID = E.DATA_LAKE_ZONE_TYPE_ID " +
                					"LEFT OUTER JOIN JETL_R_NODE F ON A.NODE_ID = F.NODE_ID " +
                					"LEFT OUTER JOIN JETL_R_IMPORTANCE G ON A.IMPORTANCE_ID = G.IMPORTANCE_ID " +
                					"WHERE B.SHDESC = ?";
                	// The group is matched on B.SHDESC, the group description reached through a
                	// left join. Jobs with no matching group row have a null SHDESC and are never
                	// selected. Of all the selected columns, only JOB_NAME is read.
                	PreparedStatement stmt = connSQL.prepareStatement(strSQL);
                	stmt.setString(1, strJobGroupName);
                	ResultSet rsJob = stmt.executeQuery();
                	// Names are collected first so that the result set, statement and connection
                	// can be closed before the uploads begin.
                	ArrayList<String> arrJobUploadTmp = new ArrayList<String>();
                	while (rsJob.next()) {
                		arrJobUploadTmp.add(rsJob.getString("JOB_NAME"));
                	}
                	rsJob.close(); rsJob = null;
                	stmt.close(); stmt = null;
                	// Set to null after closing. From here on the worker holds no source
                	// connection, and the loop needs only the collected names.
                	connSQL.close(); connSQL = null;
                	
                	// Guarda o total de jobs para o calculo do progresso
                	int intJobCount = arrJobUploadTmp.size();
                	// Counts every job the loop has passed, including jobs skipped by the preview
                	// check, so the bar reaches 100 when the loop ends.
                	int intJobUploaded = 0;
                	int intProgressValue = 0;
                	// An empty group never enters the loop, so the division below never sees a
                	// zero count. Jobs are handled in the order the query returned them.
                	for (String strKeyJobUpload : arrJobUploadTmp) {
		    			if (blnPreview) {
		    				logger.debug(JiangUtilsV2.messageFormat("14.9", strKeyJobUpload));
		    			} else {
		    				logger.debug(JiangUtilsV2.messageFormat("14.1", strKeyJobUpload));
		    			}
		    			// Somente jobs que ainda nao estao no mapa de preview
		    			if (jetlUploadUtils.getPreviewMapObject() != null && !jetlUploadUtils.getPreviewMapObject().containsKey(strKeyJobUpload + "#JETL_UPLOAD#" + "JOB")) {
			    			// Uploads only when the preview map exists and has no entry under the
			    			// key name + "#JETL_UPLOAD#JOB", for example
			    			// "LOAD_SALES#JETL_UPLOAD#JOB". A job already recorded there is not
			    			// uploaded again. When getPreviewMapObject() returns null, no job of
			    			// the group is uploaded. The third argument is true here, where
			    			// uploadJob passes false.
			    			jetlUploadUtils.uploadJob(strKeyJobUpload, mapDestinyConnection, true, strReasonUpload, strDescriptionUpload, blnPreview);
		    			}
		    			if (blnPreview) {
		    				logger.debug(JiangUtilsV2.messageFormat("14.10", strKeyJobUpload));
		    			} else {
		    				logger.debug(JiangUtilsV2.messageFormat("14.2", strKeyJobUpload));
		    			}
		    			// Atualiza o progresso do job
		    			intJobUploaded++;
	                	// Integer percentage, rounded down. With 3 jobs the bar shows 33, 66, then
	                	// 100. intJobUploaded * 100 stays within int range up to 21,474,836 jobs.
	                	intProgressValue = (intJobUploaded * 100) / intJobCount;
		    			// Called from the background thread that runs doInBackground, not from the
		    			// event thread.
		    			jLoadingProgressBar.updateProgressBar(intProgressValue);
                	}

					// A preview run skips the reload and leaves strMessage empty, so done() shows
					// no dialog.
					if (!blnPreview) {
		                // Executa Reload do menu
		    			logger.debug(JiangUtilsV2.messageFormat("13.6"));
		    			// reloadMenu's result only chooses between message 14.3 and 14.4. A false
		    			// result does not change blnSuccess.
		    			boolean blnSucesso = multiClientDestiny.reloadMenu(strUserName);
		    			if (blnSucesso) {
		    				strMessage = JiangUtilsV2.messageFormat("14.3");
		    			} else {
		    				strMessage = JiangUtilsV2.messageFormat("14.4");
		    			}
	        		}
                    
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	// The exception text replaces any earlier message and is what done() shows in
                	// the dialog.
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			// Any failure while checking or rolling back the connection is caught
            			// below and only logged. The result stays false.
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                // Every Exception in the block above ends here as false, so the worker reports
                // failure through its result rather than by throwing.
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                // done() runs on the Swing event thread after doInBackground has returned, so the
                // bar is hidden only once the whole group is finished.
                jLoadingProgressBar.setVisible(false);
                // Unlike the single-item methods, this one shows every non-empty message,
                // including the 14.3 text.
                if (!strMessage.equals("")) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }                
        		try {
        			// get() returns doInBackground's result. It throws only on cancellation,
        			// interruption or an Error, since doInBackground catches every Exception.
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        // execute() schedules the worker and returns at once. The progress bar is then shown while
        // the worker runs.
        worker.execute();
        jLoadingProgressBar.setVisible(true);
		return blnWorkerStatus;
	}
		
	/**
	 * Faz o upload de um job especifico
	 * @param strJobName - Nome do job
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param strReasonUpload - Motivo do upload
	 * @param strDescriptionUpload - Descricao do upload
	 * @param blnPreview - Indicador se executa preview do upload
	 * @throws Exception
	 */
	public boolean uploadJob(String strJobName, HashMap<String, String> mapDestinyConnection, String strReasonUpload, String strDescriptionUpload, boolean blnPreview) throws Exception {
		
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                logger.debug(JiangUtilsV2.messageFormat("13.3", mapConnection.get("driver-class")));
					Class.forName(mapConnection.get("driver-class"));
					logger.debug(JiangUtilsV2.messageFormat("13.2"));
                	// Exactly one retry, and only when the message contains "Read timed out". The
                	// code waits through SleepUtils.sleep(5000) and connects once more. A second
                	// failure, or any other message, reaches the outer catch.
                	try {
                		connSQL = DriverManager.getConnection(mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"));
                	} catch (Exception ex2) {
	                    //If is timeout
	                    if (ex2.getMessage().indexOf("Read timed out") > -1) {
	                        SleepUtils sleepUtils = new SleepUtils();
	                        sleepUtils.sleep(5000);
		                	connSQL = DriverManager.getConnection(mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"));
	                    } else {
	                    	// Rethrown unchanged so the outer catch logs it and shows its text in
	                    	// the dialog.
	                    	throw ex2;
	                    }
                	}
	                logger.debug(JiangUtilsV2.messageFormat("13.1"));

	                /*
	                 * Carrega o job
	                 */
                	String strSQL = "SELECT A.JOB_NAME, B.SHDESC JOB_GROUP, C.SHDESC JOB_TYPE, A.SCHEDULE, A.RETRY_ATTEMPTS, A.RETRY_INTERVAL_MINUTES, D.CONNECTION_NAME CONNECTION_NAME, A.COMMAND, A.JOB_TIMEOUT_MINUTES, A.JOB_TIMEOUT_IDLE_MINUTES, A.FG_ATV, A.PARM1, A.PARM2, A.PARM3, A.PARM4, A.PARM5, A.PARM6, A.PARM7, A.PARM8, A.JVM_SETTINGS, E.SHDESC DATA_LAKE_ZONE_TYPE, A.PRIORITY, F.SHDESC NODE, G.SHDESC IMPORTANCE " +
                					"FROM JETL_T_JOB A " + 
                					"LEFT OUTER JOIN JETL_R_JOB_GROUP B ON A.JOB_GROUP_ID = B.JOB_GROUP_ID " +
                					"LEFT OUTER JOIN JETL_R_JOB_TYPE C ON A.JOB_TYPE_ID = C.JOB_TYPE_ID " +
                					"LEFT OUTER JOIN JETL_T_CONNECTION D ON A.CONNECTION_ID = D.CONNECTION_ID " +
                					"LEFT OUTER JOIN JETL_R_DATA_LAKE_ZONE_TYPE E ON A.DATA_LAKE_ZONE_TYPE_ID = E.DATA_LAKE_ZONE_TYPE_ID " +
                					"LEFT OUTER JOIN JETL_R_NODE F ON A.NODE_ID = F.NODE_ID " +
                					"LEFT OUTER JOIN JETL_R_IMPORTANCE G ON A.IMPORTANCE_ID = G.IMPORTANCE_ID " +
                					"WHERE A.JOB_NAME = ?";
                	// Matches on A.JOB_NAME. If no row matches, nothing is uploaded, but the menu
                	// reload and its message still follow.
                	PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
                	pstmt.setString(1, strJobName);
                	ResultSet rsJob = pstmt.executeQuery();
                	// Each matching row is uploaded while the result set is open, so the source
                	// connection stays open for the whole upload.
                	while (rsJob.next()) {
		    			if (blnPreview) {
		    				logger.debug(JiangUtilsV2.messageFormat("14.9", rsJob.getString("JOB_NAME")));
		    			} else {
		    				logger.debug(JiangUtilsV2.messageFormat("14.1", rsJob.getString("JOB_NAME")));
		    			}
		    			// Passes false as the third argument, where uploadJobByGrupo passes true.
		    			// It does not consult the preview map before uploading.
		    			jetlUploadUtils.uploadJob(rsJob.getString("JOB_NAME"), mapDestinyConnection, false, strReasonUpload, strDescriptionUpload, blnPreview);
		    			if (blnPreview) {
		    				logger.debug(JiangUtilsV2.messageFormat("14.10", rsJob.getString("JOB_NAME")));
		    			} else {
		    				logger.debug(JiangUtilsV2.messageFormat("14.2", rsJob.getString("JOB_NAME")));
		    			}
                	}
                	rsJob.close();
                	pstmt.close();
                	connSQL.close();

	                // Executa Reload do menu
	    			logger.debug(JiangUtilsV2.messageFormat("13.6"));
					// The 13.6 debug line above is written in preview mode too; only the reload
					// itself is skipped.
					if (!blnPreview) {
		    			boolean blnSucesso = multiClientDestiny.reloadMenu(strUserName);
		    			if (blnSucesso) {
		    				strMessage = JiangUtilsV2.messageFormat("14.3");
		    			} else {
		    				strMessage = JiangUtilsV2.messageFormat("14.4");
		    			}
	        		}
                    
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                // Hides the shared loading window that was shown after execute().
                jLoading.setVisible(false);
                // The plain success text 14.3 is not shown. A dialog appears only for 14.4
                // (reloadMenu returned false) or for an exception text. Preview runs leave the
                // message empty and show nothing.
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			// Same rule as the group method: get() fails only on cancellation,
        			// interruption or an Error, and that failure is logged.
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        
        worker.execute();
        // Made visible after execute(), while the worker runs; done() hides it.
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}
	
	/**
	 * Realiza o upload de uma etl especifica
	 * @param strETLName - Nome da etl
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 * @throws Exception
	 */
	public boolean uploadETL(String strETLName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {

		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // The whole ETL upload happens inside JETLUploadUtils, using the destination
	                // map. With blnPreview true the same call runs and no menu reload follows.
	                jetlUploadUtils.uploadETL(strETLName, mapDestinyConnection, blnPreview);
					// Only a real upload reloads the destination menu. Its boolean picks message
					// 14.3 or 14.4 and does not affect blnSuccess.
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso = multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
	                
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	// Only an exception from the upload or the reload makes the worker's result
                	// false.
                	blnSuccess = false;
            		try {
            			// Any failure while checking or rolling back is caught below and logged.
            			// The result stays false.
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                // A dialog appears only for a failed menu reload (14.4) or an exception text. The
                // 14.3 success text and preview runs show nothing.
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }
        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        // execute() returns at once; the loading window is shown while the worker runs.
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}
	
	/**
	 * Realiza o upload de uma exportacao especifica
	 * @param strExportName - Nome da exportacao
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 * @throws Exception
	 */
	public boolean uploadExport(String strExportName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Export upload through JETLUploadUtils. A non-preview run then reloads the
	                // destination menu, and reloadMenu's result picks message 14.3 or 14.4.
	                jetlUploadUtils.uploadExport(strExportName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso = multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
                    
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }
        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}
	
	/**
	 * Realiza o upload de uma transmissao especifica
	 * @param strTransmissionName - Nome da transmissao
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 * @throws Exception
	 */
	public boolean uploadTransmission(String strTransmissionName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Transmission upload through JETLUploadUtils. Only when blnPreview is false
	                // does the menu reload follow.
	                jetlUploadUtils.uploadTransmission(strTransmissionName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
                    
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }
        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}
	
	/**
	 * Realiza o upload de um mail especifico
	 * @param strMailName - Nome do mail
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadMail(String strMailName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Mail upload through JETLUploadUtils. An exception here skips the reload and
	                // becomes the dialog text.
	                jetlUploadUtils.uploadMail(strMailName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso = multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
	
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}
	
	/**
	 * Realiza o upload de um modelo de mail
	 * @param strMailTemplateName - Nome do modelo
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 * @throws Exception
	 */
	public boolean uploadMailTemplate(String strMailTemplateName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Mail template upload through JETLUploadUtils. A preview run leaves
	                // strMessage empty, so no dialog follows.
	                jetlUploadUtils.uploadMailTemplate(strMailTemplateName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso = multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}

                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }
          		
        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}

	/**
	 * Realiza o upload de um sms
	 * @param strSMSName - Nome do sms
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadSMS(String strSMSName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // SMS upload through JETLUploadUtils. The menu reload runs only after a
	                // non-preview upload that did not throw.
	                jetlUploadUtils.uploadSMS(strSMSName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
	
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}

	/**
	 * Realiza o upload de um rebuild index especifico
	 * @param strRebuildIndexName - Nome do rebuild index
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 * @throws Exception
	 */
	public boolean uploadRebuildIndex(String strRebuildIndexName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {

		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Rebuild index upload through JETLUploadUtils. The success text 14.3 is set
	                // but is not shown by done().
	                jetlUploadUtils.uploadRebuildIndex(strRebuildIndexName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso = multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
	                
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}
	
	/**
	 * Realiza o upload de uma tableau especifica
	 * @param strTableauName - Nome da tableau
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadTableau(String strTableauName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Tableau upload through JETLUploadUtils. A false reloadMenu result gives
	                // message 14.4, which done() shows, but the worker's result stays true.
	                jetlUploadUtils.uploadTableau(strTableauName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso = multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}

                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}

	/**
	 * Realiza o upload de um google analytics especifico
	 * @param strGoogleAnalyticsName - Nome do google analytics
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 * @throws Exception
	 */
	public boolean uploadGoogleAnalytics(String strGoogleAnalyticsName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {

		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Google Analytics upload through JETLUploadUtils. The menu reload follows
	                // only when blnPreview is false.
	                jetlUploadUtils.uploadGoogleAnalytics(strGoogleAnalyticsName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso = multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
	                
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}
	
	/**
	 * Faz o upload de um twitter especifico
	 * @param strTwitterName - Nome do twitter
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadTwitter(String strTwitterName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
	
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Twitter upload through JETLUploadUtils. An exception ends the worker with
	                // false and shows its text.
	                jetlUploadUtils.uploadTwitter(strTwitterName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
	                
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}

	/**
	 * Faz o upload de um sharepoint especifico
	 * @param strSharePointName - Nome do sharepoint
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadSharePoint(String strSharePointName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
	
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // SharePoint upload through JETLUploadUtils. The menu reload follows only a
	                // non-preview run.
	                jetlUploadUtils.uploadSharePoint(strSharePointName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
	                
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}
	
	/**
	 * Faz o upload de um cleanup especifico
	 * @param strCleanupName - Nome do cleanup
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 * @throws Exception
	 */
	public boolean uploadCleanup(String strCleanupName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {

		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Cleanup upload through JETLUploadUtils. reloadMenu's result picks message
	                // 14.3 or 14.4.
	                jetlUploadUtils.uploadCleanup(strCleanupName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso = multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
	                
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}	

	/**
	 * Faz o upload de um sqoop especifico
	 * @param strSqoopName - Nome do sqoop
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 * @throws Exception
	 */
	public boolean uploadSqoop(String strSqoopName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {

		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Sqoop upload through JETLUploadUtils. Preview runs skip the reload and show
	                // no dialog.
	                jetlUploadUtils.uploadSqoop(strSqoopName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso = multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
	                
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}	

	/**
	 * Faz o upload de uma WebService especifica
	 * @param strWebserviceName - Nome da Webservice
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadWebservice(String strWebserviceName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
	
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Webservice upload through JETLUploadUtils. The menu reload follows only when
	                // blnPreview is false.
	                jetlUploadUtils.uploadWebservice(strWebserviceName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
                    
                    
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}
	
	/**
	 * Faz o upload de uma whatsapp especifico
	 * @param strWhatsAppName - Nome do whatsapp
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadWhatsApp(String strWhatsAppName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
	
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // WhatsApp upload through JETLUploadUtils. An exception skips the reload and
	                // becomes the dialog text.
	                jetlUploadUtils.uploadWhatsApp(strWhatsAppName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
	                
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}	

	/**
	 * Faz o upload de um spark especifico
	 * @param strSparkName - Nome do spark
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadSpark(String strSparkName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
	
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Spark upload through JETLUploadUtils. The menu reload follows only a
	                // non-preview run.
	                jetlUploadUtils.uploadSpark(strSparkName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
                    
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}	

	/**
	 * Faz o upload de um browser especifico
	 * @param strBrowserName - Nome do browser
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadBrowser(String strBrowserName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
	
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Browser upload through JETLUploadUtils. reloadMenu's result picks message
	                // 14.3 or 14.4.
	                jetlUploadUtils.uploadBrowser(strBrowserName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
	                
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}
	
	/**
	 * Faz o upload de um MS Teams especifico
	 * @param strMSTeamsName - Nome do MS Teams
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadMSTeams(String strMSTeamsName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
	
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // MS Teams upload through JETLUploadUtils. Preview runs skip the reload and
	                // show no dialog.
	                jetlUploadUtils.uploadMSTeams(strMSTeamsName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
	                
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}
	
	/**
	 * Faz o upload de um deploy especifico
	 * @param strDeployName - Nome do deploy
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadDeploy(String strDeployName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
	
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Deploy upload through JETLUploadUtils. The menu reload follows only when
	                // blnPreview is false.
	                jetlUploadUtils.uploadDeploy(strDeployName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
                    
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}	
	
	/**
	 * Faz o upload de um oscommand especifico
	 * @param strOSCommandName - Nome do oscommand
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadOSCommand(String strOSCommandName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
	
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // OS command upload through JETLUploadUtils. An exception ends the worker with
	                // false and shows its text.
	                jetlUploadUtils.uploadOSCommand(strOSCommandName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
                    
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}

	/**
	 * Faz o upload de um restapi especifico
	 * @param strRestAPIName - Nome do restapi
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadRestAPI(String strRestAPIName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
	
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // REST API upload through JETLUploadUtils. The menu reload follows only a
	                // non-preview run.
	                jetlUploadUtils.uploadRestAPI(strRestAPIName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
                    
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}

	/**
	 * Faz o upload de um data model dataflow especifico
	 * @param strDataModelDataFlowName - Nome do dataflow
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadDataModelDataFlow(String strDataModelDataFlowName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
	
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Data model dataflow upload through JETLUploadUtils. reloadMenu's result
	                // picks message 14.3 or 14.4.
	                jetlUploadUtils.uploadDataModelDataFlow(strDataModelDataFlowName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
                    
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}

	/**
	 * Faz o upload de um data model physical entity especifico
	 * @param strDataModelPhysicalEntityName - Nome do physical entity
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadDataModelPhysicalEntity(String strDataModelPhysicalEntityName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
	
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Physical entity upload through JETLUploadUtils. Preview runs skip the reload
	                // and show no dialog.
	                jetlUploadUtils.uploadDataModelPhysicalEntity(strDataModelPhysicalEntityName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
                    
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}
	
	/**
	 * Faz o upload de um data model physical model especifico
	 * @param strDataModelPhysicalModelName - Nome do physical model
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadDataModelPhysicalModel(String strDataModelPhysicalModelName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
	
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Physical model upload through JETLUploadUtils. The menu reload follows only
	                // when blnPreview is false.
	                jetlUploadUtils.uploadDataModelPhysicalModel(strDataModelPhysicalModelName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
                    
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}	
	
	/**
	 * Faz o upload de uma tag especifica
	 * @param strTagName - Nome da tag
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadTag(String strTagName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Tag upload through JETLUploadUtils. An exception skips the reload and
	                // becomes the dialog text.
	                jetlUploadUtils.uploadTag(strTagName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
                    
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}	

	/**
	 * Faz o upload de um loader especifico
	 * @param strLoaderName - Nome do loader
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadLoader(String strLoaderName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Loader upload through JETLUploadUtils. The menu reload follows only a
	                // non-preview run.
	                jetlUploadUtils.uploadLoader(strLoaderName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
                    
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}
	
	/**
	 * Faz o upload de tipo de exportacao especifica
	 * @param strExportTypeName - Nome do export type
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadExportType(String strExportTypeName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Export type upload through JETLUploadUtils. reloadMenu's result picks
	                // message 14.3 or 14.4.
	                jetlUploadUtils.uploadExportType(strExportTypeName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
                    
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}	

	/**
	 * Faz o upload de um JobGroup especifico
	 * @param strJobGroupName - Nome do JobGroup
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadJobGroup(String strJobGroupName, HashMap<String, String> mapDestinyConnection, boolean blnPreview) throws Exception {
		
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Uploads the job group record itself through JETLUploadUtils. Uploading the
	                // jobs that belong to a group is done by uploadJobByGrupo.
	                jetlUploadUtils.uploadJobGroup(strJobGroupName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
                    
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}	
	
	/**
	 * Faz o upload de um alert especifico
	 * @param strAlertName - Nome do alert
	 * @param mapDestinyConnection - Mapa de conexao de destino
	 * @param strReasonUpload - Motivo do upload
	 * @param strDescriptionUpload - Descricao do upload
	 * @param blnPreview - Indicador se executa preview do upload
	 */
	public boolean uploadAlert(String strAlertName, HashMap<String, String> mapDestinyConnection, String strReasonUpload, String strDescriptionUpload, boolean blnPreview) throws Exception {
		
		// Reset to true at the start of each call; done() replaces it with the worker's result.
		blnWorkerStatus = true;
		
        // Worker de execucao da conexao
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
        	
        	public String strMessage = "";
        	
            /**
             * Execucao do Worker 
             */
            public Boolean doInBackground() {
            	
            	boolean blnSuccess = true;
            	
                try {
	                // Alert upload through JETLUploadUtils. The menu reload follows only when
	                // blnPreview is false.
	                jetlUploadUtils.uploadAlert(strAlertName, mapDestinyConnection, blnPreview);
					if (!blnPreview) {
		                // Executa Reload do menu
	        			boolean blnSucesso =  multiClientDestiny.reloadMenu(strUserName);
	        			if (blnSucesso) {
	        				strMessage = JiangUtilsV2.messageFormat("14.3");
	        			} else {
	        				strMessage = JiangUtilsV2.messageFormat("14.4");
	        			}
	        		}
                    
                } catch (Exception ex) {
                	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                	strMessage = ex.toString();
                	blnSuccess = false;
            		try {
            			if (!connSQL.isClosed()) {
            				connSQL.rollback();
            			}
            		} catch (Exception ex2) {
            			logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
            		}
                }
                return blnSuccess; // Indicador de sucesso na tarefa
            }
 
            /**
             * Apos o termino da tarefa
             */
            public void done() {
                jLoading.setVisible(false);
                if (!strMessage.equals("") && !strMessage.equals(JiangUtilsV2.messageFormat("14.3"))) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                }

        		try {
        			blnWorkerStatus = get();
        		} catch (Exception ex) {
        			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		}
            }
        };
        worker.execute();
        jLoading.setVisible(true);
		return blnWorkerStatus;
	}
	
	/**
	 * Retorna o mapa de upload (Preview)
	 * @return HashMap - Retorna o mapa de upload (Preview)
	 */
	public LinkedHashMap<String, HashMap<String, String>> getPreviewMapObject() {
		// Delegates to jetlUploadUtils. uploadJobByGrupo checks this same call to skip jobs
		// already recorded, and uploads nothing when it returns null.
		return jetlUploadUtils.getPreviewMapObject();
	}

	/**
	 * Indica se foi feita a conexao
	 * @return Indica se foi feita a conexao
	 */
	public boolean hasConnection() {
		// Delegates to jetlUploadUtils; needs the main constructor, since the other leaves it
		// null.
		return jetlUploadUtils.hasConnection();
	}
	
	/**
	 * Limpa os objetos de upload
	 */
	public void clearUploadObjects() {
		// Delegates to jetlUploadUtils; needs the main constructor, since the other leaves it
		// null.
		jetlUploadUtils.clearUploadObjects();
	}
	
	
}
