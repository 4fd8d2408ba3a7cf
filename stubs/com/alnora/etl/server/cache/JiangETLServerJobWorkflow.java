/*
 * Stand-in of the product's server (not the product's code): the job-workflow cache server of the
 * ETL server. Only the member the shared code reads is here: the repository connection map that
 * JiangUtilsV2.getConnection falls back to when the connection pool gives no connection. The
 * server stand-in (JiangETLMultiServer) sets it when it starts.
 */
package com.alnora.etl.server.cache;

import java.util.HashMap;

public class JiangETLServerJobWorkflow {

	/**
	 * Repository connection (string-conexao, usuario, senha, driver-class).
	 */
	public static HashMap<String, String> mapConnection = new HashMap<String, String>();
}
