/*
 * Stand-in of the product's server (not the product's code): one worker of the full job-workflow
 * load. JiangUtilsV2.getJobMapWithDepedency starts one per job group and merges the maps they
 * return; each worker builds its group's map through its own JiangUtilsV2 on the repository.
 */
package com.alnora.etl.server.cache;

import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.launcherJETL;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ThreadJobWorkflowCacheFull extends Thread {

	Logger logger = new Logger();

	private int intJobGroupId;

	private LinkedHashMap<String, HashMap<String, Object>> mapJob = new LinkedHashMap<String, HashMap<String, Object>>();

	public void setJobGroupId(int intJobGroupId) {
		this.intJobGroupId = intJobGroupId;
	}

	/**
	 * The jobs of the group with their dependencies; empty until the thread has ended.
	 */
	public LinkedHashMap<String, HashMap<String, Object>> getJobMap() {
		return mapJob;
	}

	@Override
	public void run() {
		JiangUtilsV2 jUtilsV2 = new JiangUtilsV2(JiangETLServerJobWorkflow.mapConnection, "JETL", true, launcherJETL.getHomeDir(), logger);
		jUtilsV2.startConnectionDB();
		try {
			mapJob = jUtilsV2.getJobMapWithDepedencyByGroup(String.valueOf(intJobGroupId), new LinkedHashMap<String, HashMap<String, Object>>(), 0);
		} finally {
			jUtilsV2.stopConnectionDB();
		}
	}
}
