package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.panel.WebPanel;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.MxGraphUtils;
import com.mxgraph.model.mxGraphModel;
import com.mxgraph.swing.mxGraphComponent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * Tab with a job's chain (its dependencies and dependents), drawn by MxGraphUtils from the job map
 * JiangUtils.getJobMapWithDepedencyCache gives. The tab title is message 1.39, " - " and the id
 * kept in JMainWindow.mapJobWorkflow, which the job and lock monitors read back from the title.
 */
public class PanelJobWorkflow {

	int intJobWorkflowId;
	ContentManager contentManager;
	Content content;
	WebPanel panelJobWorkflow;
	WebPanel panelGraph;
	MxGraphUtils mxGraphUtils;
	String strJobId = "";
	Logger logger = new Logger();

	public PanelJobWorkflow(int _intJobWorkflowId, final ToolWindowManager toolWindowManager) {

		intJobWorkflowId = _intJobWorkflowId;
		contentManager = toolWindowManager.getContentManager();

		panelJobWorkflow = new WebPanel(new BorderLayout());
		panelGraph = new WebPanel(new BorderLayout());

		WebPanel panelButtons = new WebPanel(new FlowLayout(FlowLayout.LEFT));
		WebButton btnRefresh = new WebButton(JiangUtilsV2.messageFormat("10.4"));
		btnRefresh.setFont(JMainWindow.smallFont);
		btnRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!strJobId.equals("")) drawJob(strJobId);
			}
		});
		panelButtons.add(btnRefresh);

		// Moving the chain's jobs into one job group needs SAVE_JOB, as saving a job does.
		WebButton btnMigrateFlow = new WebButton(JiangUtilsV2.messageFormat("39.18"));
		btnMigrateFlow.setFont(JMainWindow.smallFont);
		btnMigrateFlow.setEnabled(JMainWindow.mapPermissoes != null && JMainWindow.mapPermissoes.get("SAVE_JOB") != null);
		btnMigrateFlow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				migrateFlow();
			}
		});
		panelButtons.add(btnMigrateFlow);

		panelJobWorkflow.add(panelButtons, BorderLayout.NORTH);
		panelJobWorkflow.add(panelGraph, BorderLayout.CENTER);

		content = contentManager.addContent("JobWorkflow:" + intJobWorkflowId, JiangUtilsV2.messageFormat("1.39") + " - " + intJobWorkflowId,
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.cadeiaJobsIcon))), panelJobWorkflow);
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		content.setSelected(true);
	}

	/**
	 * An empty tab draws the chain of strJobIdNew. A tab whose chain holds the job selects it and
	 * scrolls to it. Any other tab refuses the job (false), so the caller tries the next one.
	 */
	public boolean setScreenJob(String strJobIdNew) {
		if (mxGraphUtils == null) {
			drawJob(strJobIdNew);
			return true;
		}
		Object cell = ((mxGraphModel) mxGraphUtils.getMxGraph().getModel()).getCell("JOB_" + strJobIdNew);
		if (cell == null) return false;
		mxGraphUtils.getMxGraph().setSelectionCell(cell);
		mxGraphUtils.getGraphComponent().scrollCellToVisible(cell, true);
		content.setSelected(true);
		return true;
	}

	/**
	 * Draws the chain in a worker while the progress bar MxGraphUtils advances is shown.
	 */
	void drawJob(final String strJobIdNew) {
		strJobId = strJobIdNew;
		final MxGraphUtils mxGraphUtilsTmp = new MxGraphUtils(JMainWindow.strLogProperties, JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
		// The bar exists before the worker starts, as drawGraph advances it.
		JMainWindow.jLoadingProgressBar = new JLoadingProgressBar();
		final JLoadingProgressBar jLoadingProgressBar = JMainWindow.jLoadingProgressBar;
		Thread threadDraw = new Thread(new Runnable() {
			public void run() {
				try {
					mxGraphUtilsTmp.drawGraph(strJobIdNew, false, null);
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						jLoadingProgressBar.setVisible(false);
						jLoadingProgressBar.dispose();
					}
				});
			}
		});
		threadDraw.start();
		// Modal: on the event thread it shows until the worker hides it.
		if (SwingUtilities.isEventDispatchThread()) jLoadingProgressBar.setVisible(true);
		try {
			threadDraw.join();
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}

		mxGraphUtils = mxGraphUtilsTmp;
		panelGraph.removeAll();
		panelGraph.add(mxGraphUtils.getGraphComponent(), BorderLayout.CENTER);
		panelGraph.revalidate();
		panelGraph.repaint();

		Object cell = ((mxGraphModel) mxGraphUtils.getMxGraph().getModel()).getCell("JOB_" + strJobIdNew);
		if (cell != null) {
			mxGraphUtils.getMxGraph().setSelectionCell(cell);
			mxGraphUtils.getGraphComponent().scrollCellToVisible(cell, true);
		} else {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("39.17", strJobIdNew));
		}
	}

	/**
	 * Moves the chain's jobs the user keeps checked into the job group chosen in
	 * JCustomConfirmMigrateFlowDialog, then draws the chain again.
	 */
	@SuppressWarnings("unchecked")
	void migrateFlow() {
		if (mxGraphUtils == null) return;
		LinkedHashMap<String, HashMap<String, String>> lstItems = mxGraphUtils.getWorkflowObjectList(strJobId, "",
				(LinkedHashMap<String, HashMap<String, Object>>) mxGraphUtils.getMaps().get("mapJobParameter"));
		JCustomConfirmMigrateFlowDialog dialog = new JCustomConfirmMigrateFlowDialog(lstItems, JiangUtilsV2.messageFormat("39.19", strJobId));
		dialog.setVisible(true);
		if (dialog.getConfirmCancel()) return;
		try {
			int intJobGroupId = dialog.getJobGroup();
			JiangUtils jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
			// The dialog lists the chain's jobs without check boxes: every listed job moves.
			int intCount = jUtils.updateJobGroupFlow(new LinkedList<String>(lstItems.keySet()), intJobGroupId);
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("39.20", String.valueOf(intCount)));
			drawJob(strJobId);
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
	}

	public Content getContent() {
		return content;
	}
}
