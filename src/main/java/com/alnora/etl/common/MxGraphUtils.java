/*
 * Builds and lays out a JGraphX diagram of ETL jobs, their dependency links and their job groups,
 * and answers related job lookups. The constructors store connection details and call loadConfig,
 * which registers the named vertex and edge styles and, when the graphic interface flag is set,
 * creates the Swing component with custom selection handlers. drawGraph fills mapJobParameter from
 * SQL, from JiangUtils or from the caller, then adds vertices through the recursive addJob. It
 * then wraps jobs into group containers, spreads overlapping containers with moveContainer and
 * redraws the dependency edges with state-based styles. mapJob, mapGroup and mapJobParameter carry
 * the state between these steps, so drawGraph must run before getMaps or the overlay helpers read
 * them.
 */
package com.alnora.etl.common;

import com.alnora.etl.client.desktop.common.JMainWindow;
import com.alnora.etl.client.desktop.common.JiangUtils;
import com.mxgraph.io.mxCodec;
import com.mxgraph.layout.hierarchical.mxHierarchicalLayout;
import com.mxgraph.model.mxCell;
import com.mxgraph.model.mxGeometry;
import com.mxgraph.swing.handler.mxCellHandler;
import com.mxgraph.swing.handler.mxEdgeHandler;
import com.mxgraph.swing.handler.mxElbowEdgeHandler;
import com.mxgraph.swing.handler.mxVertexHandler;
import com.mxgraph.swing.mxGraphComponent;
import com.mxgraph.swing.util.mxCellOverlay;
import com.mxgraph.util.mxConstants;
import com.mxgraph.util.mxPoint;
import com.mxgraph.util.mxRectangle;
import com.mxgraph.util.mxUtils;
import com.mxgraph.view.mxCellState;
import com.mxgraph.view.mxEdgeStyle;
import com.mxgraph.view.mxGraph;
import com.mxgraph.view.mxStylesheet;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import org.apache.commons.lang.StringEscapeUtils;
import org.w3c.dom.Node;

/**
 * Nothing in the class clears mapJob or mapGroup, so a second drawGraph on the same instance adds
 * to the cells already recorded there.
 */
public class MxGraphUtils {
	/**
	 * Created by loadConfig; every job vertex, group container and edge below lives in this
	 * graph's model.
	 */
	mxGraph graph;
	/**
	 * Job id to vertex cell. drawGraph also stores the graph's default parent here under the key
	 * "defaultParent", which addJob reads as the parent for new group containers.
	 */
	LinkedHashMap<String, Object> mapJob = new LinkedHashMap<String, Object>();
	/**
	 * Group name (the JOB_GROUP text, not its id) to its swimlane container vertex. Insertion
	 * order decides the order in which drawGraph lays groups out and moveContainer checks them.
	 */
	LinkedHashMap<String, Object> mapGroup = new LinkedHashMap<String, Object>();
	/**
	 * Job id to its attribute map (JOB_NAME, JOB_GROUP, STATUS, DEPENDENCY and so on). Replaced
	 * wholesale by drawGraph and getWorkflowObjectList; its JOB_ID values must parse as integers
	 * because both methods sort on them.
	 */
	LinkedHashMap<String, HashMap<String, Object>> mapJobParameter = new LinkedHashMap<String, HashMap<String, Object>>();
	LinkedHashMap<String, HashMap<String, Object>> mapJobConditionPending = new LinkedHashMap<String, HashMap<String, Object>>();
	/**
	 * Only created when blnGraphicInterface is true; each overlay call either checks that flag or
	 * assumes the component exists.
	 */
	mxGraphComponent graphComponent;
	Object edgeClickedAnterior = null;
	String edgeCellStyleAnterior;
	/**
	 * Colour and 2-pixel stroke returned by the vertex handler and the non-elbow edge handler
	 * built in loadConfig, so selected cells are outlined in red.
	 */
	Color selectionColor = Color.RED;
	Stroke selectionStroke = new BasicStroke(2);
	Logger logger = new Logger();
	
	ArrayList<Object> mapMovedContainer;
	JiangUtils jUtils;
	/**
	 * Set to one minute (60000 ms) before the current time whenever the refresh cutoff is
	 * computed.
	 */
	long lastUpdate = 0;
	
	String strLogProperties;
	HashMap<String, String> mapConnection;
	String strUserName;
	String strHomeDir;
	boolean blnGraphicInterface = false;
	/**
	 * Starts true so the spreading loop in drawGraph runs at least once; moveContainer sets it to
	 * true after any move, and the loop ends with it false.
	 */
	boolean blnMovedContainer = true;
	
	/**
	 * Fields are stored before loadConfig runs because loadConfig reads blnGraphicInterface to
	 * decide whether to build graphComponent; calling it first would see the default false and
	 * never build the component.
	 */
	public MxGraphUtils(String _strLogProperties, HashMap<String, String> _mapConnection, String _strUserName, String _strHomeDir, boolean _blnGraphicInterface) {
		strLogProperties = _strLogProperties;
		mapConnection = _mapConnection;
		strUserName = _strUserName;
		strHomeDir = _strHomeDir;
		blnGraphicInterface = _blnGraphicInterface;
		loadConfig();
		
	}
	
	/**
	 * Same as the five-argument constructor with the graphic interface switched on.
	 */
	public MxGraphUtils(String _strLogProperties, HashMap<String, String> _mapConnection, String _strUserName, String _strHomeDir) {
		strLogProperties = _strLogProperties;
		mapConnection = _mapConnection;
		strUserName = _strUserName;
		strHomeDir = _strHomeDir;
		blnGraphicInterface = true;
		loadConfig();
		
	}
	
	/**
	 * Assigns a fresh graph, and with the interface a fresh component, on each call; mapJob and
	 * mapGroup are left as they are.
	 */
	public void loadConfig() {
		graph = new mxGraph() {
        	@Override
        	public boolean isCellSelectable(Object cell) {
        		// Edges are never selectable, so clicks select only job vertices and group
        		// containers; all other cells fall through to the library rule.
        		if (cell != null && cell instanceof mxCell) {
            		mxCell myCell = (mxCell) cell;
					if (myCell.isEdge())
						return false;
        		}

				return super.isCellSelectable(cell);
        	}
        };
        
        // Every ROUNDED_* style shares shape, rounding, font colour, spacing and a 1-pixel black
        // stroke and differs only in fill colour; addJob picks one from the job's STATUS, e.g. OK
        // maps to ROUNDED_EXECUTED and RUNNING to ROUNDED_RUNNING.
        mxStylesheet stylesheet;
		stylesheet = graph.getStylesheet();
		Hashtable<String, Object> style = new Hashtable<String, Object>();
		style.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_RECTANGLE);
		style.put(mxConstants.STYLE_ROUNDED, true);
		style.put(mxConstants.STYLE_OPACITY, 100);
		style.put(mxConstants.STYLE_FONTCOLOR, "#774400");
		style.put(mxConstants.STYLE_SPACING, "10");
		style.put(mxConstants.STYLE_FILLCOLOR, "#cdebff");
		style.put(mxConstants.STYLE_STROKECOLOR, "#000000"); 
	    style.put(mxConstants.STYLE_STROKEWIDTH, "1");
		stylesheet.putCellStyle("ROUNDED", style);
		
		style = new Hashtable<String, Object>();
		style.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_RECTANGLE);
		style.put(mxConstants.STYLE_ROUNDED, true);
		style.put(mxConstants.STYLE_OPACITY, 100);
		style.put(mxConstants.STYLE_FONTCOLOR, "#774400");
		style.put(mxConstants.STYLE_SPACING, "10");
		style.put(mxConstants.STYLE_FILLCOLOR, "#89e383");
		style.put(mxConstants.STYLE_STROKECOLOR, "#000000"); 
	    style.put(mxConstants.STYLE_STROKEWIDTH, "1");
		stylesheet.putCellStyle("ROUNDED_EXECUTED", style);
		
		style = new Hashtable<String, Object>();
		style.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_RECTANGLE);
		style.put(mxConstants.STYLE_ROUNDED, true);
		style.put(mxConstants.STYLE_OPACITY, 100);
		style.put(mxConstants.STYLE_FONTCOLOR, "#774400");
		style.put(mxConstants.STYLE_SPACING, "10");
		style.put(mxConstants.STYLE_FILLCOLOR, "#D3CDFF");
		style.put(mxConstants.STYLE_STROKECOLOR, "#000000");
		style.put(mxConstants.STYLE_STROKEWIDTH, "1");
		stylesheet.putCellStyle("ROUNDED_WAITING", style);
		
		style = new Hashtable<String, Object>();
		style.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_RECTANGLE);
		style.put(mxConstants.STYLE_ROUNDED, true);
		style.put(mxConstants.STYLE_OPACITY, 100);
		style.put(mxConstants.STYLE_FONTCOLOR, "#774400");
		style.put(mxConstants.STYLE_SPACING, "10");
		style.put(mxConstants.STYLE_FILLCOLOR, "#fffc65");
		style.put(mxConstants.STYLE_STROKECOLOR, "#000000");
		style.put(mxConstants.STYLE_STROKEWIDTH, "1");
		stylesheet.putCellStyle("ROUNDED_RUNNING", style);
		
		style = new Hashtable<String, Object>();
		style.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_RECTANGLE);
		style.put(mxConstants.STYLE_ROUNDED, true);
		style.put(mxConstants.STYLE_OPACITY, 100);
		style.put(mxConstants.STYLE_FONTCOLOR, "#774400");
		style.put(mxConstants.STYLE_SPACING, "10");
		style.put(mxConstants.STYLE_FILLCOLOR, "#f59092");
		style.put(mxConstants.STYLE_STROKECOLOR, "#000000");
		style.put(mxConstants.STYLE_STROKEWIDTH, "1");
		stylesheet.putCellStyle("ROUNDED_ERROR", style);
		
		style = new Hashtable<String, Object>();
		style.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_RECTANGLE);
		style.put(mxConstants.STYLE_ROUNDED, true);
		style.put(mxConstants.STYLE_OPACITY, 100);
		style.put(mxConstants.STYLE_FONTCOLOR, "#774400");
		style.put(mxConstants.STYLE_SPACING, "10");
		style.put(mxConstants.STYLE_FILLCOLOR, "#d1a880");
		style.put(mxConstants.STYLE_STROKECOLOR, "#000000");
		style.put(mxConstants.STYLE_STROKEWIDTH, "1");
		stylesheet.putCellStyle("ROUNDED_ERROR_RETRY", style);
		
		style = new Hashtable<String, Object>();
		style.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_RECTANGLE);
		style.put(mxConstants.STYLE_ROUNDED, true);
		style.put(mxConstants.STYLE_OPACITY, 100);
		style.put(mxConstants.STYLE_FONTCOLOR, "#774400");
		style.put(mxConstants.STYLE_SPACING, "10");
		style.put(mxConstants.STYLE_FILLCOLOR, "#ffbf80");
		style.put(mxConstants.STYLE_STROKECOLOR, "#000000");
		style.put(mxConstants.STYLE_STROKEWIDTH, "1");
		stylesheet.putCellStyle("ROUNDED_ERROR_EXPECTED", style);
		
		// Inactive jobs are half transparent with a white fill and black text, and set no stroke
		// colour or width of their own.
		style = new Hashtable<String, Object>();
		style.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_RECTANGLE);
		style.put(mxConstants.STYLE_ROUNDED, true);
		style.put(mxConstants.STYLE_OPACITY, 50);
		style.put(mxConstants.STYLE_FONTCOLOR, "#000000");
		style.put(mxConstants.STYLE_SPACING, "10");
		style.put(mxConstants.STYLE_FILLCOLOR, "#FFFFFF");
	    stylesheet.putCellStyle("ROUNDED_INACTIVE", style);
	    
	    // Group containers are swimlanes with a centred label; drawGraph sizes them through
	    // groupCells and resizeCell rather than through this style.
	    style = new Hashtable<String, Object>();
	    style.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_SWIMLANE);
	    style.put(mxConstants.STYLE_ALIGN, mxConstants.ALIGN_CENTER);
	    style.put(mxConstants.STYLE_VERTICAL_ALIGN, mxConstants.ALIGN_MIDDLE);
	    style.put(mxConstants.STYLE_FILLCOLOR, "#FF9103");
	    style.put(mxConstants.STYLE_GRADIENTCOLOR, "#F8C48B");
	    style.put(mxConstants.STYLE_STROKECOLOR, "#E86A00");
	    style.put(mxConstants.STYLE_FONTCOLOR, "#000000");
	    style.put(mxConstants.STYLE_ROUNDED, true);
	    style.put(mxConstants.STYLE_SPACING, 10);
	    style.put(mxConstants.STYLE_OPACITY, 50);
	    stylesheet.putCellStyle("JOB_GROUP", style);
		
		//Estilo de linha
		
		Map<String, Object> edgeStyle = new HashMap<String, Object>();
		// Edge styles come in pairs: the _AND style ends in a classic arrow and the _OR style in a
		// diamond, while the colour shows the link state. EDGE_DEFAULT_AND is also made the
		// default, so an edge inserted without a style looks like a plain AND link.
		edgeStyle.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_CONNECTOR);
		edgeStyle.put(mxConstants.STYLE_ENDARROW, mxConstants.ARROW_CLASSIC);
		edgeStyle.put(mxConstants.STYLE_STROKECOLOR, "#008000");
		edgeStyle.put(mxConstants.STYLE_FONTCOLOR, "#008000");
		edgeStyle.put(mxConstants.STYLE_LABEL_BACKGROUNDCOLOR, "#ffffff");
		edgeStyle.put(mxConstants.STYLE_STROKEWIDTH, "2");
	    stylesheet.putCellStyle("EDGE_DEFAULT_AND", edgeStyle);
	    stylesheet.setDefaultEdgeStyle(edgeStyle);
		
		edgeStyle = new HashMap<String, Object>();
		edgeStyle.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_CONNECTOR);
		edgeStyle.put(mxConstants.STYLE_ENDARROW, mxConstants.ARROW_DIAMOND);
		edgeStyle.put(mxConstants.STYLE_STROKECOLOR, "#008000");
		edgeStyle.put(mxConstants.STYLE_FONTCOLOR, "#008000");
		edgeStyle.put(mxConstants.STYLE_LABEL_BACKGROUNDCOLOR, "#ffffff");
		edgeStyle.put(mxConstants.STYLE_STROKEWIDTH, "2");
	    stylesheet.putCellStyle("EDGE_DEFAULT_OR", edgeStyle);
		
		edgeStyle = new HashMap<String, Object>();
		edgeStyle.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_CONNECTOR);
		edgeStyle.put(mxConstants.STYLE_ENDARROW, mxConstants.ARROW_CLASSIC);
		edgeStyle.put(mxConstants.STYLE_STROKECOLOR, "#FF0000");
		edgeStyle.put(mxConstants.STYLE_FONTCOLOR, "#FF0000");
		edgeStyle.put(mxConstants.STYLE_LABEL_BACKGROUNDCOLOR, "#ffffff");
		edgeStyle.put(mxConstants.STYLE_STROKEWIDTH, "2");
		stylesheet.putCellStyle("EDGE_ERROR_AND", edgeStyle);
		
		edgeStyle = new HashMap<String, Object>();
		edgeStyle.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_CONNECTOR);
		edgeStyle.put(mxConstants.STYLE_ENDARROW, mxConstants.ARROW_DIAMOND);
		edgeStyle.put(mxConstants.STYLE_STROKECOLOR, "#FF0000");
		edgeStyle.put(mxConstants.STYLE_FONTCOLOR, "#FF0000");
		edgeStyle.put(mxConstants.STYLE_LABEL_BACKGROUNDCOLOR, "#ffffff");
		edgeStyle.put(mxConstants.STYLE_STROKEWIDTH, "2");
		stylesheet.putCellStyle("EDGE_ERROR_OR", edgeStyle);
		
		edgeStyle = new HashMap<String, Object>();
		edgeStyle.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_CONNECTOR);
		edgeStyle.put(mxConstants.STYLE_ENDARROW, mxConstants.ARROW_CLASSIC);
		edgeStyle.put(mxConstants.STYLE_STROKECOLOR, "#d1a880");
		edgeStyle.put(mxConstants.STYLE_FONTCOLOR, "#d1a880");
		edgeStyle.put(mxConstants.STYLE_LABEL_BACKGROUNDCOLOR, "#ffffff");
		edgeStyle.put(mxConstants.STYLE_STROKEWIDTH, "2");
		stylesheet.putCellStyle("EDGE_ERROR_RETRY_AND", edgeStyle);
		
		edgeStyle = new HashMap<String, Object>();
		edgeStyle.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_CONNECTOR);
		edgeStyle.put(mxConstants.STYLE_ENDARROW, mxConstants.ARROW_DIAMOND);
		edgeStyle.put(mxConstants.STYLE_STROKECOLOR, "#d1a880");
		edgeStyle.put(mxConstants.STYLE_FONTCOLOR, "#d1a880");
		edgeStyle.put(mxConstants.STYLE_LABEL_BACKGROUNDCOLOR, "#ffffff");
		edgeStyle.put(mxConstants.STYLE_STROKEWIDTH, "2");
		stylesheet.putCellStyle("EDGE_ERROR_RETRY_OR", edgeStyle);
		
		edgeStyle = new HashMap<String, Object>();
        edgeStyle.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_CONNECTOR);
        edgeStyle.put(mxConstants.STYLE_ENDARROW, mxConstants.ARROW_CLASSIC);
        edgeStyle.put(mxConstants.STYLE_STROKECOLOR, "#ffbf80");
        edgeStyle.put(mxConstants.STYLE_FONTCOLOR, "#ffbf80");
        edgeStyle.put(mxConstants.STYLE_LABEL_BACKGROUNDCOLOR, "#ffffff");
        edgeStyle.put(mxConstants.STYLE_STROKEWIDTH, "2");
        stylesheet.putCellStyle("EDGE_ERROR_EXPECTED_AND", edgeStyle);
        
        edgeStyle = new HashMap<String, Object>();
        edgeStyle.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_CONNECTOR);
        edgeStyle.put(mxConstants.STYLE_ENDARROW, mxConstants.ARROW_DIAMOND);
        edgeStyle.put(mxConstants.STYLE_STROKECOLOR, "#ffbf80");
        edgeStyle.put(mxConstants.STYLE_FONTCOLOR, "#ffbf80");
        edgeStyle.put(mxConstants.STYLE_LABEL_BACKGROUNDCOLOR, "#ffffff");
        edgeStyle.put(mxConstants.STYLE_STROKEWIDTH, "2");
        stylesheet.putCellStyle("EDGE_ERROR_EXPECTED_OR", edgeStyle);
		
		edgeStyle = new HashMap<String, Object>();
		edgeStyle.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_CONNECTOR);
		edgeStyle.put(mxConstants.STYLE_ENDARROW, mxConstants.ARROW_CLASSIC);
		edgeStyle.put(mxConstants.STYLE_STROKECOLOR, "#E2D111");
		edgeStyle.put(mxConstants.STYLE_FONTCOLOR, "#E2D111");
		edgeStyle.put(mxConstants.STYLE_LABEL_BACKGROUNDCOLOR, "#ffffff");
		edgeStyle.put(mxConstants.STYLE_STROKEWIDTH, "3");
		// The SELECTED pair is the only one drawn 3 pixels wide.
		stylesheet.putCellStyle("EDGE_SELECTED_AND", edgeStyle);
		
		edgeStyle = new HashMap<String, Object>();
		edgeStyle.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_CONNECTOR);
		edgeStyle.put(mxConstants.STYLE_ENDARROW, mxConstants.ARROW_DIAMOND);
		edgeStyle.put(mxConstants.STYLE_STROKECOLOR, "#E2D111");
		edgeStyle.put(mxConstants.STYLE_FONTCOLOR, "#E2D111");
		edgeStyle.put(mxConstants.STYLE_LABEL_BACKGROUNDCOLOR, "#ffffff");
		edgeStyle.put(mxConstants.STYLE_STROKEWIDTH, "3");
		stylesheet.putCellStyle("EDGE_SELECTED_OR", edgeStyle);
		
		edgeStyle = new HashMap<String, Object>();
		edgeStyle.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_CONNECTOR);
		edgeStyle.put(mxConstants.STYLE_ENDARROW, mxConstants.ARROW_CLASSIC);
		edgeStyle.put(mxConstants.STYLE_STROKECOLOR, "#CCCCCC");
		edgeStyle.put(mxConstants.STYLE_FONTCOLOR, "#CCCCCC");
		edgeStyle.put(mxConstants.STYLE_LABEL_BACKGROUNDCOLOR, "#ffffff");
		edgeStyle.put(mxConstants.STYLE_STROKEWIDTH, "2");
		// Inactive links are grey and dashed with a dash pattern of 4, so they stand apart from
		// every state colour.
		edgeStyle.put(mxConstants.STYLE_DASHED, true);
		edgeStyle.put(mxConstants.STYLE_DASH_PATTERN, 4);
		stylesheet.putCellStyle("EDGE_INACTIVE_AND", edgeStyle);
		
		edgeStyle = new HashMap<String, Object>();
		edgeStyle.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_CONNECTOR);
		edgeStyle.put(mxConstants.STYLE_ENDARROW, mxConstants.ARROW_DIAMOND);
		edgeStyle.put(mxConstants.STYLE_STROKECOLOR, "#CCCCCC");
		edgeStyle.put(mxConstants.STYLE_FONTCOLOR, "#CCCCCC");
		edgeStyle.put(mxConstants.STYLE_LABEL_BACKGROUNDCOLOR, "#ffffff");
		edgeStyle.put(mxConstants.STYLE_STROKEWIDTH, "2");
		edgeStyle.put(mxConstants.STYLE_DASHED, true);
		edgeStyle.put(mxConstants.STYLE_DASH_PATTERN, 4);
		stylesheet.putCellStyle("EDGE_INACTIVE_OR", edgeStyle);
		
		graph.setStylesheet(stylesheet);

		// Labels are parsed as HTML, which is why drawGraph escapes markup characters in job names
		// before they become labels.
		graph.setHtmlLabels(true);
        
        // Headless use leaves graphComponent null, so only graph-model work is possible then.
        if (blnGraphicInterface) {
        
	        graphComponent = new mxGraphComponent(graph){
	
				private static final long serialVersionUID = 8631890709592227446L;
	        	
	        	// Chooses the handler drawn for a selected cell; vertices get the red 2-pixel
	        	// outline from the fields above.
	        	public mxCellHandler createHandler(mxCellState state)
			    {
			        if (graph.getModel().isVertex(state.getCell()))
			        {
			            return new mxVertexHandler(this, state)
			            {
			                public Color getSelectionColor()
			                {
			                    return MxGraphUtils.this.selectionColor;
			                }
			                
			                public Stroke getSelectionStroke()
			                {
			                    return MxGraphUtils.this.selectionStroke;
			                }
			            };
			        }
			        else if (graph.getModel().isEdge(state.getCell()))
			        {
			            // The edge style function is resolved from the cell state; self-loops and
			            // elbow, side-to-side or top-to-bottom routes get the elbow handler, which
			            // keeps the library's default colours.
			            mxEdgeStyle.mxEdgeStyleFunction style = graph
			            .getView().getEdgeStyle(state, null, null, null);
			            
			            if (graph.isLoop(state)
			                    || style == mxEdgeStyle.ElbowConnector
			                    || style == mxEdgeStyle.SideToSide
			                    || style == mxEdgeStyle.TopToBottom)
			            {
			                return new mxElbowEdgeHandler(this, state);
			            }
			            else
			            {
			                // Straight connectors get the same red outline as vertices.
			                return new mxEdgeHandler(this, state)
					        {
			                    public Color getSelectionColor()
			                    {
			                        return MxGraphUtils.this.selectionColor;
			                    }
			                    
			                    public Stroke getSelectionStroke()
			                    {
			                        return MxGraphUtils.this.selectionStroke;
			                    }
					        };
			            }
			        }
			        else
			        {
			            // A cell that is neither vertex nor edge gets a plain handler.
			            return new mxCellHandler(this,state);
			        }
			    }
	         };
	         
         }

	}
	
	/**
	 * An empty strJobId loads every job straight from the database; otherwise blnJobGroup chooses
	 * which JiangUtils loader receives strJobId, unless _mapJobParameter is given, in which case
	 * that map is drawn without any loading. Loading failures are logged and drawing goes on with
	 * whatever mapJobParameter holds at that point.
	 */
	public void drawGraph(String strJobId, boolean blnJobGroup, LinkedHashMap<String, HashMap<String, Object>> _mapJobParameter){
		
		// Must precede every addJob call, since addJob reads this entry as the parent of new group
		// containers.
		mapJob.put("defaultParent", graph.getDefaultParent());
		Connection connSQL = null;
		
		try {
						
			// The three mapConnection entries become DriverManager's URL, user and password
			// arguments; the finally block closes this connection.
			connSQL = DriverManager.getConnection(mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"));
			jUtils = new JiangUtils(mapConnection, strUserName, true, strHomeDir);
			
			connSQL.setAutoCommit(false);
			Statement stmt = connSQL.createStatement();
			
			String strRefreshAutomaticoHoraMinuto = "";
			String strSQL;
			
			// The REFRESH_AUTOMATICO value holds an hour and minute; removing the colon turns e.g.
			// 06:30 into 0630 so it can be compared with the clock formatted as HHmm.
			strSQL = "SELECT CONFIG_ID, SHDESC, VALUE FROM JETL_U_CONFIG WHERE SHDESC = 'REFRESH_AUTOMATICO'"; 
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			if (rsConexao.next()) {
				strRefreshAutomaticoHoraMinuto = rsConexao.getString("VALUE").replace(":", "");
			}
			
			rsConexao.close();
			stmt.close();
			
			// The cutoff is the latest past occurrence of that hour and minute. At 14:00 with
			// 0630, 1400 >= 630 gives today at 06:30; at 05:10, 510 < 630 gives yesterday at
			// 06:30. Seconds and milliseconds keep the current clock's values. Without a config
			// row the value cannot be parsed, so parseInt throws and the catch below skips all
			// loading.
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
			if (Integer.parseInt(sdf.format(cal.getTime()).toString()) >= Integer.parseInt(strRefreshAutomaticoHoraMinuto)) {
			    // After the colon is removed the value needs at least four digits: the first two
			    // are read as the hour, the next two as the minute.
			    cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strRefreshAutomaticoHoraMinuto.substring(0, 2)));
			    cal.set(Calendar.MINUTE, Integer.parseInt(strRefreshAutomaticoHoraMinuto.substring(2, 4)));
			} else {
				cal.add(Calendar.DATE, -1);
				cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strRefreshAutomaticoHoraMinuto.substring(0, 2)));
			    cal.set(Calendar.MINUTE, Integer.parseInt(strRefreshAutomaticoHoraMinuto.substring(2, 4)));
			}
			lastUpdate = Calendar.getInstance().getTimeInMillis() - 60000;
			
			// An empty job id means all jobs are read from the database; any other id goes through
			// JiangUtils.
			if (strJobId.equals("")) {
	
				
				strSQL = "SELECT COUNT(0) QTD FROM JETL_T_JOB";
				Statement stmtJobCount = connSQL.createStatement();
				ResultSet rsJobCount = stmtJobCount.executeQuery(strSQL);
				rsJobCount.close();
				rsJobCount = null;
				stmtJobCount.close();
				stmtJobCount = null;
	
				
				//Select principal para Jobs
				strSQL = "SELECT A.JOB_ID, A.JOB_NAME, A.COMMAND, A.SCHEDULE, A.COMMENTS, B.JOB_GROUP_ID, B.SHDESC JOB_GROUP, C.SHDESC JOB_TYPE, RTRIM(CASE WHEN A.FG_ATV = 'N' THEN 'INACTIVE' WHEN E.CREATED_DATE > ? AND E.STATUS = 2 THEN 'RUNNING' WHEN E.CREATED_DATE > ? AND STATUS = 3 THEN 'OK' WHEN E.CREATED_DATE > ? AND STATUS = '4' THEN 'ERROR' WHEN E.CREATED_DATE > ? AND STATUS = '5' THEN 'ERROR_RETRY' WHEN E.CREATED_DATE > ? AND STATUS = '6' THEN 'ERROR_EXPECTED' ELSE '' END) STATUS, E.FLG_MANUAL, E.CREATED_BY EXECUTED_BY, (CASE WHEN E.CREATED_BY = 'JETL' THEN 'S' ELSE E.FLG_DEPENDENCY END) FLG_DEPENDENCY, G.FULL_NAME EXECUTED_BY_FULL_NAME, CASE WHEN H.JOB_ID IS NOT NULL THEN 'S' ELSE 'N' END FLG_LOCKED, I.SHDESC DATA_LAKE_ZONE_TYPE, J.SHDESC IMPORTANCE FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_GROUP B ON A.JOB_GROUP_ID = B.JOB_GROUP_ID INNER JOIN JETL_R_JOB_TYPE C ON A.JOB_TYPE_ID = C.JOB_TYPE_ID LEFT OUTER JOIN JETL_T_CONNECTION D ON A.CONNECTION_ID = D.CONNECTION_ID LEFT OUTER JOIN JETL_E_JOB_LOG E ON A.JOB_ID = E.JOB_ID AND E.FG_ATV = 'S'  AND NOT EXISTS (SELECT 1 FROM JETL_E_JOB_LOG F WHERE E.JOB_ID = F.JOB_ID AND E.PSEQ < F.PSEQ AND F.FG_ATV = 'S') LEFT OUTER JOIN JETL_T_USER G ON E.CREATED_BY = G.LOGIN LEFT OUTER JOIN JETL_T_JOB_LOCK H ON A.JOB_ID = H.JOB_ID LEFT OUTER JOIN JETL_R_DATA_LAKE_ZONE_TYPE I ON A.DATA_LAKE_ZONE_TYPE_ID = I.DATA_LAKE_ZONE_TYPE_ID LEFT OUTER JOIN JETL_R_IMPORTANCE J ON A.IMPORTANCE_ID = J.IMPORTANCE_ID ORDER BY 1"; 
				// All five placeholders take the cutoff. A job's latest active log row (highest
				// PSEQ with FG_ATV 'S') yields RUNNING, OK, ERROR, ERROR_RETRY or ERROR_EXPECTED
				// only when created after it, otherwise STATUS is blank; FG_ATV 'N' on the job
				// yields INACTIVE whatever the log says. FLG_LOCKED is 'S' when a lock row exists,
				// and ORDER BY 1 sorts on JOB_ID.
				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				pstmt.setTimestamp(1, new Timestamp(cal.getTimeInMillis()));
				pstmt.setTimestamp(2, new Timestamp(cal.getTimeInMillis()));
				pstmt.setTimestamp(3, new Timestamp(cal.getTimeInMillis()));
				pstmt.setTimestamp(4, new Timestamp(cal.getTimeInMillis()));
				pstmt.setTimestamp(5, new Timestamp(cal.getTimeInMillis()));
				
				lastUpdate = Calendar.getInstance().getTimeInMillis() - 60000;
				rsConexao = pstmt.executeQuery();
				// One extra query per job loads its dependency links, so the number of queries
				// grows with the job count.
				while (rsConexao.next()) {
					
					// Both columns named JOB_ID_DEPENDENCY hold the same value, because C is
					// joined on B.JOB_ID_DEPENDENCY.
					strSQL = "SELECT A.JOB_NAME, B.JOB_ID, B.JOB_ID_DEPENDENCY, C.JOB_ID JOB_ID_DEPENDENCY, C.JOB_NAME JOB_NAME_DEPENDENCY, D.SHDESC JOB_TYPE, RTRIM(CASE WHEN B.STATUS = 2 THEN 'RUNNING' WHEN B.STATUS = 3 THEN 'OK' WHEN B.STATUS = '4' THEN 'ERROR' WHEN B.STATUS = '5' THEN 'ERROR_RETRY' WHEN B.STATUS = '6' THEN 'ERROR_EXPECTED' ELSE '' END) STATUS, B.CONDITION_TYPE, E.MODIFIED_DATE DEPENDENCY_MODIFIED_DATE, F.SHDESC DATA_LAKE_ZONE_TYPE, G.SHDESC IMPORTANCE FROM JETL_T_JOB A INNER JOIN JETL_L_JOB_DEPENDENCY B ON A.JOB_ID = B.JOB_ID INNER JOIN JETL_T_JOB C ON B.JOB_ID_DEPENDENCY = C.JOB_ID INNER JOIN JETL_R_JOB_TYPE D ON A.JOB_TYPE_ID = D.JOB_TYPE_ID LEFT OUTER JOIN JETL_E_JOB_DEPENDENCY_PENDING E ON B.JOB_ID = E.JOB_ID AND B.JOB_ID_DEPENDENCY = E.JOB_ID_DEPENDENCY LEFT OUTER JOIN JETL_R_DATA_LAKE_ZONE_TYPE F ON A.DATA_LAKE_ZONE_TYPE_ID = F.DATA_LAKE_ZONE_TYPE_ID LEFT OUTER JOIN JETL_R_IMPORTANCE G ON A.IMPORTANCE_ID = G.IMPORTANCE_ID WHERE A.JOB_ID = '" + rsConexao.getInt("JOB_ID") + "'";
					stmt = connSQL.createStatement();
					
					ResultSet rsConexao2 = stmt.executeQuery(strSQL);
					
					// Each dependency is stored as JOB_TYPE||STATUS||CONDITION_TYPE||JOB_NAME_DEPENDENCY||OK/NOK
					HashMap<String, Object> mapJobConditionTmp = new HashMap<String, Object>();
					while (rsConexao2.next()) {
						
						// The map is keyed by the dependency's job id, so a second row for the
						// same dependency overwrites the first. Later code splits the value on
						// "||". Field 1 is the link STATUS. Field 2 is the condition type, "E" or
						// "OU". Field 3 is the dependency name. Field 4 is OK when
						// DEPENDENCY_MODIFIED_DATE is not null, that is when a pending-dependency row
						// exists for the pair.
						mapJobConditionTmp.put(rsConexao2.getString("JOB_ID_DEPENDENCY"), rsConexao2.getString("JOB_TYPE") + "||" + rsConexao2.getString("STATUS") + "||" + rsConexao2.getString("CONDITION_TYPE") + "||" + rsConexao2.getString("JOB_NAME_DEPENDENCY") + "||" + ((rsConexao2.getString("DEPENDENCY_MODIFIED_DATE") == null) ? "NOK" : "OK"));
						
					}
					rsConexao2.close();
					rsConexao2 = null;
					stmt.close();
					
					// Null columns become empty strings, except JOB_ID, which becomes the Integer
					// 0, and FLG_LOCKED, DATA_LAKE_ZONE_TYPE and IMPORTANCE, which become "N".
					HashMap<String, Object> mapTmp = new HashMap<String, Object>();
					mapTmp.put("JOB_ID", (rsConexao.getString("JOB_ID") == null) ? 0 : rsConexao.getString("JOB_ID"));
					mapTmp.put("JOB_NAME", (rsConexao.getString("JOB_NAME") == null) ? "" : rsConexao.getString("JOB_NAME"));
					mapTmp.put("JOB_GROUP", (rsConexao.getString("JOB_GROUP") == null) ? "" : rsConexao.getString("JOB_GROUP"));
					mapTmp.put("JOB_GROUP_ID", (rsConexao.getString("JOB_GROUP_ID") == null) ? "" : rsConexao.getString("JOB_GROUP_ID"));
					mapTmp.put("JOB_TYPE", (rsConexao.getString("JOB_TYPE") == null) ? "" : rsConexao.getString("JOB_TYPE"));
					mapTmp.put("SCHEDULE", (rsConexao.getString("SCHEDULE") == null) ? "" : rsConexao.getString("SCHEDULE"));
					mapTmp.put("COMMAND", (rsConexao.getString("COMMAND") == null) ? "" : rsConexao.getString("COMMAND"));
					mapTmp.put("COMMENTS", (rsConexao.getString("COMMENTS") == null) ? "" : rsConexao.getString("COMMENTS"));
					// A CHECK job keeps its links under JOB_CHECK_DEPENDENCY and gets an empty
					// DEPENDENCY, so no edges are drawn into it; every other job has its links
					// under DEPENDENCY and an empty JOB_CHECK_DEPENDENCY.
					mapTmp.put("DEPENDENCY", (!rsConexao.getString("JOB_TYPE").equals("CHECK")) ? mapJobConditionTmp : new HashMap<String, Object>());
					mapTmp.put("JOB_CHECK_DEPENDENCY", (rsConexao.getString("JOB_TYPE").equals("CHECK")) ? mapJobConditionTmp : new HashMap<String, Object>());
					// STATUS is blank for jobs with no log row after the cutoff, so addJob draws
					// them with the plain ROUNDED style.
					mapTmp.put("STATUS", (rsConexao.getString("STATUS") == null) ? "" : rsConexao.getString("STATUS"));
					mapTmp.put("FLG_MANUAL", (rsConexao.getString("FLG_MANUAL") == null) ? "" : rsConexao.getString("FLG_MANUAL"));
					// EXECUTED_BY prefers the user's full name, falls back to the login and
					// finally to an empty string.
					mapTmp.put("EXECUTED_BY", (rsConexao.getString("EXECUTED_BY_FULL_NAME") == null)? ((rsConexao.getString("EXECUTED_BY") == null) ? "" : rsConexao.getString("EXECUTED_BY")) : rsConexao.getString("EXECUTED_BY_FULL_NAME"));
					mapTmp.put("FLG_DEPENDENCY", (rsConexao.getString("FLG_DEPENDENCY") == null) ? "" : rsConexao.getString("FLG_DEPENDENCY"));
					mapTmp.put("FLG_LOCKED", (rsConexao.getString("FLG_LOCKED") == null) ? "N" : rsConexao.getString("FLG_LOCKED"));
					mapTmp.put("DATA_LAKE_ZONE_TYPE", (rsConexao.getString("DATA_LAKE_ZONE_TYPE") == null) ? "N" : rsConexao.getString("DATA_LAKE_ZONE_TYPE"));
					mapTmp.put("IMPORTANCE", (rsConexao.getString("IMPORTANCE") == null) ? "N" : rsConexao.getString("IMPORTANCE"));
	
					// Keyed by the JOB_ID text; with the query's ORDER BY, the LinkedHashMap keeps
					// jobs in JOB_ID order.
					mapJobParameter.put(rsConexao.getString("JOB_ID"), mapTmp);
				}

				// The finally block closes the connection again; under JDBC a second close has no
				// effect.
				pstmt.close();
				connSQL.close();
			} else {
				// The interface flag picks the JiangUtils constructor: the desktop form takes
				// strHomeDir, the headless form the "homeDir" entry of mapConnection.
				JiangUtils jutils = null;
				
				if (blnGraphicInterface) {
					jutils = new JiangUtils(mapConnection, strUserName, strHomeDir);
				} else {
					jutils = new JiangUtils(mapConnection, strUserName, true, mapConnection.get("homeDir"));
				}
				 
				// With no map from the caller, data is loaded for strJobId with the cutoff in
				// milliseconds; a supplied map, even an empty one, skips the database entirely.
				if (_mapJobParameter == null) {
					jutils.startConnectionDB();
					// Only the group path advances the progress bar to 20.
					if (blnJobGroup) {
						mapJobParameter = jutils.getJobMapWithDepedencyByGroupCache(strJobId, new LinkedHashMap<String, HashMap<String, Object>>(), cal.getTimeInMillis());
						
						if (blnGraphicInterface) {
							JMainWindow.jLoadingProgressBar.updateProgressBar(20);
						}
					} else {
						mapJobParameter = jutils.getJobMapWithDepedencyCache(strJobId, new LinkedHashMap<String, HashMap<String, Object>>(), cal.getTimeInMillis(), false);
					}
					jutils.stopConnectionDB();
				} else {
					mapJobParameter = _mapJobParameter;
				}
				
				// Re-sorts by numeric JOB_ID, so "9" comes before "10" where a text sort would put
				// "10" first. A JOB_ID that does not parse as an integer throws into the catch
				// after mapJobParameter has already been replaced with the unsorted map.
				List<Map.Entry<String, HashMap<String, Object>>> entries = 
				        new ArrayList<Map.Entry<String, HashMap<String, Object>>>(mapJobParameter.entrySet());

				    Collections.sort(entries, new Comparator<Map.Entry<String, HashMap<String, Object>>>() {
				 
				        @Override
				        public int compare(Map.Entry<String, HashMap<String, Object>> first,
				                Map.Entry<String, HashMap<String, Object>> second) {
				            return Integer.valueOf(first.getValue().get("JOB_ID").toString()).compareTo(Integer.valueOf(second.getValue().get("JOB_ID").toString()));
				        }
				    });

				    Map<String, HashMap<String, Object>> sortedMap = new LinkedHashMap<String, HashMap<String, Object>>();
				    for (Map.Entry<String, HashMap<String, Object>> entry : entries) {
				        sortedMap.put(entry.getKey(), entry.getValue());
				    }

				    // The cast holds because sortedMap was created as a LinkedHashMap.
				    mapJobParameter = (LinkedHashMap<String, HashMap<String, Object>>) sortedMap;
			}
		
		} catch (Exception ex) {
			// Message key 1.32 is filled with the exception text; the drawing steps below still
			// run.
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		} finally {
			if (connSQL != null) {
				try { connSQL.close(); } catch (Exception exClose) { }
			}
		}
		
		//Inserir todos os jobs sem vinculo
		for (String key : mapJobParameter.keySet()){	
			
			// Names are escaped in place inside mapJobParameter because labels are HTML:
			// apostrophes become &quot; and a name containing < or > is HTML-escaped as a whole.
			// The stored JOB_NAME stays escaped afterwards.
			if (String.valueOf(mapJobParameter.get(key).get("JOB_NAME")).indexOf("'") > -1) {
				mapJobParameter.get(key).replace("JOB_NAME", String.valueOf(mapJobParameter.get(key).get("JOB_NAME")).replace("'", "&quot;"));
			}
			if (String.valueOf(mapJobParameter.get(key).get("JOB_NAME")).indexOf("<") > -1 || String.valueOf(mapJobParameter.get(key).get("JOB_NAME")).indexOf(">") > -1) {
				mapJobParameter.get(key).replace("JOB_NAME", StringEscapeUtils.escapeHtml(String.valueOf(mapJobParameter.get(key).get("JOB_NAME"))));
			}

			// addJob inserts dependencies before linking them, so iteration order decides which
			// job's id a group container is named after and the order groups enter mapGroup.
			addJob(key, (String)mapJobParameter.get(key).get("JOB_NAME"), (HashMap<String, String>) mapJobParameter.get(key).get("DEPENDENCY"));
		}
		
		if (blnGraphicInterface) {
			JMainWindow.jLoadingProgressBar.updateProgressBar(40);
		}
		
		// This first layout runs over the default parent before groupCells reparents any job, so
		// it arranges all jobs by their edges across groups.
		mxHierarchicalLayout hierarchicalLayout = new mxHierarchicalLayout(graph);
		hierarchicalLayout.setMoveParent(true);
		hierarchicalLayout.execute(graph.getDefaultParent());
		
		// From here on new cells size to their labels and moves cannot take cells to negative
		// coordinates.
		graph.setAutoSizeCells(true);
		graph.setDefaultOverlap(0);
		graph.setAllowNegativeCoordinates(false);
		
		//Envolver elementos
		for (String key : mapGroup.keySet()){
			// Per group: jobs on y 0 are lowered by 70, members are wrapped with a 10-pixel border
			// and laid out again inside the container, then members move down 20 and right 40
			// while the container grows 80 wider and 10 taller. E.g. a 200-wide container becomes
			// 280 and its members shift 40 to the right.
			ArrayList<Object> arrObjJob = new ArrayList<Object>();
			ArrayList<String> arrObjKey = new ArrayList<String>();
			boolean blnCellMoved = false;
			for (String keyJob : mapJobParameter.keySet()){
				if (mapJobParameter.get(keyJob).get("JOB_GROUP").toString().equals(key)) {
					arrObjJob.add(mapJob.get(keyJob));
					arrObjKey.add(keyJob);
					// blnCellMoved records whether any member started on y 0; if none did, the
					// whole container is lowered by 70 at the end of this pass.
					if (graph.getCellGeometry(mapJob.get(keyJob)).getY() == 0) {
						graph.moveCells(new Object[]{mapJob.get(keyJob)}, 0, 70);
						blnCellMoved = true;
					}
				}
			}
			// groupCells makes the container the parent of these jobs and fits it to their bounds
			// plus the 10-pixel border, so member geometry from here on is relative to the
			// container.
			graph.groupCells(mapGroup.get(key), 10, arrObjJob.toArray());
			// The second layout runs inside the container only, arranging its members by the edges
			// among them.
			hierarchicalLayout.execute(mapGroup.get(key));
			for (String keyJob : mapJobParameter.keySet()){
				if (mapJobParameter.get(keyJob).get("JOB_GROUP").toString().equals(key)) {
					graph.moveCells(new Object[]{mapJob.get(keyJob)}, 0, 20);
				}
			}
			// getCellGeometry returns the cell's geometry object; it is enlarged and passed back
			// through resizeCell so the model records the new size.
			mxGeometry rectangleContainer = graph.getCellGeometry(mapGroup.get(key));
			rectangleContainer.setWidth(rectangleContainer.getWidth() + 80);
			rectangleContainer.setHeight(rectangleContainer.getHeight() + 10);
			graph.resizeCell(mapGroup.get(key), rectangleContainer);
			
			for (String keyJob : mapJobParameter.keySet()){
				if (mapJobParameter.get(keyJob).get("JOB_GROUP").toString().equals(key)) {
					// The 40-pixel shift centres the members within the 80 pixels added to the
					// width.
					graph.moveCells(new Object[]{mapJob.get(keyJob)}, 40, 0);
					
					// Pushes right any sibling whose top-left corner this job overlaps.
					checkIntersection(keyJob, key);
				}
			}
			
			// Keeps each container's top at least at y 10.
			if (graph.getCellGeometry(mapGroup.get(key)).getY() < 10) {
				graph.moveCells(new Object[]{mapGroup.get(key)}, 0, 10);
			}
			
			if (!blnCellMoved) {
				graph.moveCells(new Object[]{mapGroup.get(key)}, 0, 70);
			}
			
			mapMovedContainer = new ArrayList<Object>();
			
			
		}
		
		if (blnGraphicInterface) {
			JMainWindow.jLoadingProgressBar.updateProgressBar(50);
		}
		
		// Repeat until no group container overlaps another horizontally
		while (blnMovedContainer) {
			// Cleared before each pass; a pass in which moveContainer moves nothing ends the loop.
			// Each move shifts a container at least 10 pixels to the right, so containers only
			// travel rightward.
			blnMovedContainer = false;
			for (String key : mapGroup.keySet()){
				moveContainer(key);
			}
		}
		
		if (blnGraphicInterface) {
			JMainWindow.jLoadingProgressBar.updateProgressBar(60);
		}
		
		// Second pass after spreading: re-clamps y to at least 10 and centres groups that hold a
		// single job.
		for (String key : mapGroup.keySet()){
			if (graph.getCellGeometry(mapGroup.get(key)).getY() < 10) {
				graph.moveCells(new Object[]{mapGroup.get(key)}, 0, 10);
			}
			
			int qtdJobGroup = 0;
			for (String keyJob : mapJobParameter.keySet()){
				if (mapJobParameter.get(keyJob).get("JOB_GROUP").toString().equals(key)) {
					qtdJobGroup++;
				}
			}

			// A one-job group centres its job: with a 280 by 100 container and a 120 by 40 job, x
			// = (280 - 120) / 2 = 80 and y = (100 - 40) / 2 + 24 = 54, both relative to the
			// container.
			if (qtdJobGroup == 1) {

				mxGeometry rectangleContainer = graph.getCellGeometry(mapGroup.get(key));
				for (String keyJob : mapJobParameter.keySet()){
					if (mapJobParameter.get(keyJob).get("JOB_GROUP").toString().equals(key)) {
						mxGeometry rectangleJob = graph.getCellGeometry(mapJob.get(keyJob));
						double moveCenterWidth = (rectangleContainer.getWidth() - rectangleJob.getWidth()) / 2;
						double moveCenterHeight = (rectangleContainer.getHeight() - rectangleJob.getHeight()) / 2;
						rectangleJob.setX(moveCenterWidth);
						rectangleJob.setY(moveCenterHeight + 24);
						graph.resizeCell(mapJob.get(keyJob), rectangleJob);
					}
				}
			}
			
		}

		if (blnGraphicInterface) {
			JMainWindow.jLoadingProgressBar.updateProgressBar(70);
		}
		
		// Replaces the edges addJob drew: for each dependency that has a cell, every edge between
		// the pair is removed and one new edge is inserted from the dependency to the job. The
		// style tests run in order, so an inactive job or dependency wins over a link error state,
		// and error states win over the plain AND or OR style.
		for (String keyJob : mapJobParameter.keySet()){
			
			HashMap<String, String> mapJobConditionTmp = (HashMap<String, String>) mapJobParameter.get(keyJob).get("DEPENDENCY");
			if (mapJobConditionTmp != null) {
				if (mapJobConditionTmp.size() > 0) {
					for (String tmpItem : mapJobConditionTmp.keySet()) {
						// A cell in mapJob implies its id is a key of mapJobParameter, because
						// addJob only creates cells for such ids, so the dependency's STATUS
						// lookup below finds an entry.
						if (mapJob.get(tmpItem) != null) {
							graph.removeCells(graph.getEdgesBetween(mapJob.get(tmpItem), mapJob.get(keyJob)));
	
							// No edge is drawn into a CHECK job, nor for a condition type other
							// than E or OU. Example: job STATUS blank, dependency INACTIVE and
							// type OU give EDGE_INACTIVE_OR even when the link status is ERROR.
							if (!mapJobParameter.get(keyJob).get("JOB_TYPE").toString().equals("CHECK") && ((mapJobParameter.get(keyJob).get("STATUS").toString().equals("INACTIVE") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("E")) || (mapJobParameter.get(tmpItem.toString()).get("STATUS").equals("INACTIVE") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("E")))) {
								graph.insertEdge(null, null, null, mapJob.get(tmpItem), mapJob.get(keyJob), "EDGE_INACTIVE_AND");
							} else if (!mapJobParameter.get(keyJob).get("JOB_TYPE").toString().equals("CHECK") && ((mapJobParameter.get(keyJob).get("STATUS").toString().equals("INACTIVE") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("OU")) || (mapJobParameter.get(tmpItem.toString()).get("STATUS").equals("INACTIVE") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("OU")))) {
								graph.insertEdge(null, null, null, mapJob.get(tmpItem), mapJob.get(keyJob), "EDGE_INACTIVE_OR");
							} else if (!mapJobParameter.get(keyJob).get("JOB_TYPE").toString().equals("CHECK") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[1].equals("ERROR") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("E")) {
								graph.insertEdge(null, null, null, mapJob.get(tmpItem), mapJob.get(keyJob), "EDGE_ERROR_AND");
							} else if (!mapJobParameter.get(keyJob).get("JOB_TYPE").toString().equals("CHECK") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[1].equals("ERROR") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("OU")) {
								graph.insertEdge(null, null, null, mapJob.get(tmpItem), mapJob.get(keyJob), "EDGE_ERROR_OR");
							} else if (!mapJobParameter.get(keyJob).get("JOB_TYPE").toString().equals("CHECK") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[1].equals("ERROR_RETRY") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("E")) {
								graph.insertEdge(null, null, null, mapJob.get(tmpItem), mapJob.get(keyJob), "EDGE_ERROR_RETRY_AND");
							} else if (!mapJobParameter.get(keyJob).get("JOB_TYPE").toString().equals("CHECK") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[1].equals("ERROR_RETRY") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("OU")) {
								graph.insertEdge(null, null, null, mapJob.get(tmpItem), mapJob.get(keyJob), "EDGE_ERROR_RETRY_OR");
							} else if (!mapJobParameter.get(keyJob).get("JOB_TYPE").toString().equals("CHECK") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[1].equals("ERROR_EXPECTED") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("E")) {
								graph.insertEdge(null, null, null, mapJob.get(tmpItem), mapJob.get(keyJob), "EDGE_ERROR_EXPECTED_AND");
							} else if (!mapJobParameter.get(keyJob).get("JOB_TYPE").toString().equals("CHECK") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[1].equals("ERROR_EXPECTED") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("OU")) {
								graph.insertEdge(null, null, null, mapJob.get(tmpItem), mapJob.get(keyJob), "EDGE_ERROR_EXPECTED_OR");
							} else if (!mapJobParameter.get(keyJob).get("JOB_TYPE").toString().equals("CHECK") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("E")) {
								graph.insertEdge(null, null, null, mapJob.get(tmpItem), mapJob.get(keyJob), "EDGE_DEFAULT_AND");
							} else if (!mapJobParameter.get(keyJob).get("JOB_TYPE").toString().equals("CHECK") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("OU")) {
								graph.insertEdge(null, null, null, mapJob.get(tmpItem), mapJob.get(keyJob), "EDGE_DEFAULT_OR");
							}
						}
					}
				}
			}
		}
		
		if (blnGraphicInterface) {
			JMainWindow.jLoadingProgressBar.updateProgressBar(80);
		}
		
		// Final interaction rules: moving a job keeps its edges attached, and cells cannot be
		// edited or resized by the user.
		graph.setDisconnectOnMove(false);
		graph.setCellsEditable(false);
		graph.setCellsResizable(false);
		
	}
	
	/**
	 * Pushes group containers apart along x only; y is ignored, so containers in different rows
	 * are separated too. Against each other group B: if A's left edge lies within B's span, A
	 * moves so its left edge sits 10 right of B's right edge; otherwise, if A's right edge lies
	 * within B's span, B moves to start 10 right of A. Example: A at x 100, B from 50 to 170, so A
	 * moves by 170 + 10 - 100 = 80 to x 180.
	 */
	public void moveContainer(String strGroupName) {
		
		for (String key : mapGroup.keySet()) {

			if (strGroupName.equals(key)) {
				continue;
			} else {
				
				// Geometries are read afresh on every iteration, because the recursive calls may
				// have moved either container.
				mxGeometry rectangleGroupA = graph.getCellGeometry(mapGroup.get(strGroupName));
				mxGeometry rectangleGroupB = graph.getCellGeometry(mapGroup.get(key));

				if (((rectangleGroupA.getX() >= rectangleGroupB.getX()) && (rectangleGroupA.getX() <= rectangleGroupB.getX() + rectangleGroupB.getWidth()))) {
					double moveSize = (rectangleGroupB.getX() + rectangleGroupB.getWidth() + 10) - rectangleGroupA.getX();
					// moveSize is at least 10 here, since A's left edge is at most B's right edge;
					// the moved group is then checked again against all others by recursion.
					graph.moveCells(new Object[]{mapGroup.get(strGroupName)}, moveSize, 0);
					moveContainer(strGroupName);
					// Tells drawGraph's loop that another full pass is needed.
					blnMovedContainer = true;
				} else if (((rectangleGroupA.getX() + rectangleGroupA.getWidth() >= rectangleGroupB.getX()) && (rectangleGroupA.getX() + rectangleGroupA.getWidth() <= rectangleGroupB.getX() + rectangleGroupB.getWidth()))) {
					double moveSize = (rectangleGroupA.getX() + rectangleGroupA.getWidth() + 10) - rectangleGroupB.getX();
					// Likewise at least 10, since A's right edge is at or past B's left edge; B is
					// then rechecked by recursion.
					graph.moveCells(new Object[]{mapGroup.get(key)}, moveSize, 0);
					moveContainer(key);
					blnMovedContainer = true;
				}
				
			}
		}
	}
	
    /**
     * Creates the vertex for a job and, depth first, for each dependency found in mapJobParameter,
     * then links each dependency to it. The vertex is inserted before the recursion, so a cycle
     * ends: addJob(A) adds A and recurses into B, and B finds A already in mapJob and only draws
     * the edge. A job already in mapJob gets no new cell. A NullPointerException inside the try is
     * logged with message key 39.17 and the job name.
     */
    public void addJob(String strJobId, String strJobName, HashMap<String, String> mapJobConditionTmp) {

    	// Nested begin and end calls from the recursion only raise and lower the model's update
    	// level; changes are published when the outermost endUpdate runs.
    	graph.getModel().beginUpdate();
		
    	if (strJobId.equals("11712529")) {
    		System.out.println("Aqui");
    	}
    	
    	// One container per non-empty group name, with id "GROUP_" plus the id of the first job
    	// seen in that group, placed at (20, 20) with zero size until groupCells fits it.
    	if (!mapGroup.containsKey(mapJobParameter.get(strJobId).get("JOB_GROUP").toString()) && (!mapJobParameter.get(strJobId).get("JOB_GROUP").toString().equals(""))) {
    		mapGroup.put(mapJobParameter.get(strJobId).get("JOB_GROUP").toString(), graph.insertVertex(mapJob.get("defaultParent"), "GROUP_" + strJobId, mapJobParameter.get(strJobId).get("JOB_GROUP").toString(), 20, 20, 0, 0, "JOB_GROUP"));
    	}
		
 	    if (!mapJob.containsKey(strJobId)) {

			if (strJobId.equals("11722762")) {
				logger.debug("Aqui");
				
			}
			
		    try { 
				if (mapJobConditionTmp != null && mapJobConditionTmp.size() >= 0) {
					
				    // STATUS picks the style; a blank or unknown status falls to ROUNDED. The
				    // three error states also get a warning icon overlay with the library's
				    // default placement when the interface exists.
				    switch(mapJobParameter.get(strJobId).get("STATUS").toString()) {
				    	case "RUNNING":
				    		// Inserted at 0, 0 with zero size; updateCellSize at the end fits the
				    		// vertex to its label.
				    		mapJob.put(strJobId, graph.insertVertex(null, "JOB_" + strJobId, strJobName, 0, 0, 0, 0, "ROUNDED_RUNNING"));		
							break;
						case "OK":
							mapJob.put(strJobId, graph.insertVertex(null, "JOB_" + strJobId, strJobName, 0, 0, 0, 0, "ROUNDED_EXECUTED"));
							break;
						case "ERROR":
							mapJob.put(strJobId, graph.insertVertex(null, "JOB_" + strJobId, strJobName, 0, 0, 0, 0, "ROUNDED_ERROR"));	
				    		if (blnGraphicInterface) {
								// The icon is loaded from the classpath path held in
								// JiangConstants.warningIcon; the tooltip names the status.
								graphComponent.addCellOverlay(mapJob.get(strJobId), createOverlay(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.warningIcon))), "Status: ERROR"));
				    		}
							break;
						case "ERROR_RETRY":
							mapJob.put(strJobId, graph.insertVertex(null, "JOB_" + strJobId, strJobName, 0, 0, 0, 0, "ROUNDED_ERROR_RETRY"));
				    		if (blnGraphicInterface) {
								graphComponent.addCellOverlay(mapJob.get(strJobId), createOverlay(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.warningIcon))), "Status: RETRY"));
				    		}
							break;
					    case "ERROR_EXPECTED":
					        mapJob.put(strJobId, graph.insertVertex(null, "JOB_" + strJobId, strJobName, 0, 0, 0, 0, "ROUNDED_ERROR_EXPECTED"));
				    		if (blnGraphicInterface) {
							    graphComponent.addCellOverlay(mapJob.get(strJobId), createOverlay(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.warningIcon))), "Status: ERROR_EXPECTED"));
				    		}
							break;
						case "WAITING":
							mapJob.put(strJobId, graph.insertVertex(null, "JOB_" + strJobId, strJobName, 0, 0, 0, 0, "ROUNDED_WAITING"));		
							break;	
						case "INACTIVE":
							mapJob.put(strJobId, graph.insertVertex(null, "JOB_" + strJobId, strJobName, 0, 0, 0, 0, "ROUNDED_INACTIVE"));		
							break;
						default:	
							mapJob.put(strJobId, graph.insertVertex(null, "JOB_" + strJobId, strJobName, 0, 0, 0, 0, "ROUNDED"));		    			    	
				    }
					
				    // Dependencies absent from mapJobParameter get neither a cell nor an edge. A
				    // newly added dependency vertex takes its label from the name field of the
				    // condition string, not from its own JOB_NAME.
				    for(String tmpItem:mapJobConditionTmp.keySet()){
				    	
				    	if (!mapJob.containsKey(tmpItem)) {
							if (mapJobParameter.get(tmpItem)	 != null) {
						    	addJob(tmpItem, mapJobConditionTmp.get(tmpItem).split("\\|\\|")[3], (HashMap<String, String>) mapJobParameter.get(tmpItem).get("DEPENDENCY"));
							}
				    	}
				    	
				    	if (mapJobParameter.get(tmpItem) != null) {
				    		// Same ordered style rules as the edge pass in drawGraph. The edge id
				    		// is "EDGE_" plus this job's id, an underscore and the dependency id,
				    		// e.g. EDGE_42_17 for job 42 depending on job 17.
				    		if (!mapJobParameter.get(strJobId).get("JOB_TYPE").toString().equals("CHECK") && ((mapJobParameter.get(strJobId).get("STATUS").toString().equals("INACTIVE") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("E")) || (mapJobParameter.get(tmpItem).get("STATUS").toString().equals("INACTIVE") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("E")))) {
						    	graph.insertEdge(null, "EDGE_" + strJobId + "_" + tmpItem, null, mapJob.get(tmpItem), mapJob.get(strJobId), "EDGE_INACTIVE_AND");
						    } else if (!mapJobParameter.get(strJobId).get("JOB_TYPE").toString().equals("CHECK") && ((mapJobParameter.get(strJobId).get("STATUS").toString().equals("INACTIVE") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("OU")) || (mapJobParameter.get(tmpItem).get("STATUS").toString().equals("INACTIVE") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("OU")))) {
						    	graph.insertEdge(null, "EDGE_" + strJobId + "_" + tmpItem, null, mapJob.get(tmpItem), mapJob.get(strJobId), "EDGE_INACTIVE_OR");
						    } else if (!mapJobParameter.get(strJobId).get("JOB_TYPE").toString().equals("CHECK") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[1].equals("ERROR") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("E")) {  	
					    		graph.insertEdge(null, "EDGE_" + strJobId + "_" + tmpItem, null, mapJob.get(tmpItem), mapJob.get(strJobId), "EDGE_ERROR_AND");
					    	} else if (!mapJobParameter.get(strJobId).get("JOB_TYPE").toString().equals("CHECK") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[1].equals("ERROR") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("OU")) { 
					    		graph.insertEdge(null, "EDGE_" + strJobId + "_" + tmpItem, null, mapJob.get(tmpItem), mapJob.get(strJobId), "EDGE_ERROR_OR");
					    	} else if (!mapJobParameter.get(strJobId).get("JOB_TYPE").toString().equals("CHECK") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[1].equals("ERROR_RETRY") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("E")) {
					    		graph.insertEdge(null, "EDGE_" + strJobId + "_" + tmpItem, null, mapJob.get(tmpItem), mapJob.get(strJobId), "EDGE_ERROR_RETRY_AND");
					    	} else if (!mapJobParameter.get(strJobId).get("JOB_TYPE").toString().equals("CHECK") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[1].equals("ERROR_RETRY") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("OU")) {
					    		graph.insertEdge(null, "EDGE_" + strJobId + "_" + tmpItem, null, mapJob.get(tmpItem), mapJob.get(strJobId), "EDGE_ERROR_RETRY_OR");
					    	} else if (!mapJobParameter.get(strJobId).get("JOB_TYPE").toString().equals("CHECK") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[1].equals("ERROR_EXPECTED") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("E")) {
					    		graph.insertEdge(null, "EDGE_" + strJobId + "_" + tmpItem, null, mapJob.get(tmpItem), mapJob.get(strJobId), "EDGE_ERROR_EXPECTED_AND");
					    	} else if (!mapJobParameter.get(strJobId).get("JOB_TYPE").toString().equals("CHECK") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[1].equals("ERROR_EXPECTED") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("OU")) {
					    		graph.insertEdge(null, "EDGE_" + strJobId + "_" + tmpItem, null, mapJob.get(tmpItem), mapJob.get(strJobId), "EDGE_ERROR_EXPECTED_OR");
					    	} else if (!mapJobParameter.get(strJobId).get("JOB_TYPE").toString().equals("CHECK") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("E")) {
					    		graph.insertEdge(null, "EDGE_" + strJobId + "_" + tmpItem, null, mapJob.get(tmpItem), mapJob.get(strJobId), "EDGE_DEFAULT_AND");
					    	} else if (!mapJobParameter.get(strJobId).get("JOB_TYPE").toString().equals("CHECK") && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[2].equals("OU")) {	
					    		graph.insertEdge(null, "EDGE_" + strJobId + "_" + tmpItem, null, mapJob.get(tmpItem), mapJob.get(strJobId), "EDGE_DEFAULT_OR");
					    	}
					    		
				    	}
				    	
						
					}

				} else {

					
					// With a null dependency map only the vertex is created, with the same status
					// styles and overlays.
					switch(mapJobParameter.get(strJobId).get("STATUS").toString()) {
			    	case "RUNNING":
			    		mapJob.put(strJobId, graph.insertVertex(null, "JOB_" + strJobId, strJobName, 0, 0, 0, 0, "ROUNDED_RUNNING"));		
						break;
					case "OK":
						mapJob.put(strJobId, graph.insertVertex(null, "JOB_" + strJobId, strJobName, 0, 0, 0, 0, "ROUNDED_EXECUTED"));
						break;
					case "ERROR":
						mapJob.put(strJobId, graph.insertVertex(null, "JOB_" + strJobId, strJobName, 0, 0, 0, 0, "ROUNDED_ERROR"));	
						if (blnGraphicInterface) {
			    			graphComponent.addCellOverlay(mapJob.get(strJobId), createOverlay(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.warningIcon))), "Status: ERROR"));
						}
						break;
					case "ERROR_RETRY":
						mapJob.put(strJobId, graph.insertVertex(null, "JOB_" + strJobId, strJobName, 0, 0, 0, 0, "ROUNDED_ERROR_RETRY"));
						if (blnGraphicInterface) {
			    			graphComponent.addCellOverlay(mapJob.get(strJobId), createOverlay(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.warningIcon))), "Status: RETRY"));
				    	}
						break;
				    case "ERROR_EXPECTED":
				        mapJob.put(strJobId, graph.insertVertex(null, "JOB_" + strJobId, strJobName, 0, 0, 0, 0, "ROUNDED_ERROR_EXPECTED"));
						if (blnGraphicInterface) {
			    			graphComponent.addCellOverlay(mapJob.get(strJobId), createOverlay(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.warningIcon))), "Status: ERROR_EXPECTED"));
				    	}
				        break;
					case "WAITING":
						mapJob.put(strJobId, graph.insertVertex(null, "JOB_" + strJobId, strJobName, 0, 0, 0, 0, "ROUNDED_WAITING"));		
						break;	
					case "INACTIVE":
						mapJob.put(strJobId, graph.insertVertex(null, "JOB_" + strJobId, strJobName, 0, 0, 0, 0, "ROUNDED_INACTIVE"));		
						break;
					default:	
						mapJob.put(strJobId, graph.insertVertex(null, "JOB_" + strJobId, strJobName, 0, 0, 0, 0, "ROUNDED"));		    			    	
			    	}
		    		
				}
		    	    
		    	// A locked job ("S") gets a lock icon whose HTML table tooltip shows LOCKED_BY,
		    	// the full name in parentheses when present, DESCRIPTION_LOCK and REASON_LOCK,
		    	// labelled by message keys 53.10 to 53.12.
		    	if (mapJobParameter.get(strJobId).get("FLG_LOCKED") != null && mapJobParameter.get(strJobId).get("FLG_LOCKED").equals("S")) {
		    		String strToolTipLocked = "<html>";
		    		strToolTipLocked += "<table border='0' cellpadding='0' style='font-size:12pt;font-family:Calibri'>";
		    		strToolTipLocked += "<tr><td>" + JiangUtilsV2.messageFormat("53.10") + "</td><td width='10'>&nbsp;</td><td><b>"
		    		+ mapJobParameter.get(strJobId).get("LOCKED_BY") + ((mapJobParameter.get(strJobId).get("LOCKED_BY_FULL_NAME") != null && !mapJobParameter.get(strJobId).get("LOCKED_BY_FULL_NAME").equals("")) ? " (" + mapJobParameter.get(strJobId).get("LOCKED_BY_FULL_NAME") + ")" : "") + "</b></td></tr>";
		    		strToolTipLocked += "<tr><td>" + JiangUtilsV2.messageFormat("53.11") + "</td><td width='10'>&nbsp;</td><td><b>" + mapJobParameter.get(strJobId).get("DESCRIPTION_LOCK") + "</b></td></tr>";
		    		strToolTipLocked += "<tr><td>" + JiangUtilsV2.messageFormat("53.12") + "</td><td width='10'>&nbsp;</td><td><b>" + mapJobParameter.get(strJobId).get("REASON_LOCK") + "</b></td></tr>";
		    		strToolTipLocked += "</table>";
		    		strToolTipLocked += "</html>";
		    		
					if (blnGraphicInterface) {
						// Anchored at the bottom-right corner and offset 2.1 icon widths left and
						// 1.1 heights up: with the 12-pixel icon at scale 1 its left edge sits
						// 25.2 pixels left of the corner, beside the condition icon placed at 1.1
						// (13.2 pixels).
						graphComponent.addCellOverlay(mapJob.get(strJobId), createOverlay(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.lockIcon))), strToolTipLocked, "bottom", "bottom", 2.1, 1.1));
		    		}
		    	}
		    	
		    	
		    	// Refreshes the group container's size and fits the job's vertex to its label
		    	// text.
		    	graph.updateCellSize(mapGroup.get(mapJobParameter.get(strJobId).get("JOB_GROUP").toString()));
		    	graph.updateCellSize(mapJob.get(strJobId));
		    	
	    	} catch(NullPointerException ex) {
	    		logger.error(JiangUtilsV2.messageFormat("39.17", strJobName));
	    		logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
	    	}
 	    }
		
		// Closes the update opened at the top; it is also reached after a logged
		// NullPointerException.
		graph.getModel().endUpdate();
		
		
	}
    
    /**
     * Overlay with the library's default alignment and the image at its own size.
     */
    public mxCellOverlay createOverlay(ImageIcon image, String tooltip){
        
        return new mxCellOverlay(image, tooltip);
    }
    
    /**
     * Overlay with the icon scaled to 12 by 12 and custom placement: strAlignHorizontal and
     * strAlignVertical choose the anchor point, and defaultOverlapH and defaultOverlapV shift the
     * icon left and up by that many icon sizes.
     */
    public mxCellOverlay createOverlay(ImageIcon image, String tooltip, String strAlignHorizontal, String strAlignVertical, double defaultOverlapH, double defaultOverlapV){
    	mxCellOverlay overlay = new mxCellOverlay(new ImageIcon(image.getImage().getScaledInstance(12, 12, java.awt.Image.SCALE_SMOOTH)), tooltip) {
    		
			private static final long serialVersionUID = 1L;

			// Setters for the inherited alignment fields, called once each after construction
			// below.
			public void setAlign(Object value) {
        		this.align = value;
        	}

        	public void setVerticalAlign(Object value) {
        		this.verticalAlign = value;
        	}
        	
        	// Edges anchor on their absolute points: an odd count takes index count / 2 + 1, an
        	// even count averages the two central points, e.g. four points average points 1 and 2.
        	// Vertices anchor by alignment: LEFT gives the left edge, CENTER the centre and any
        	// other value the right edge; TOP, MIDDLE or anything else give top, middle or bottom
        	// for y.
        	public mxRectangle getBounds(mxCellState state)
        	{
        		// Overlays on top of edges is only supported if the
        		// cell state has an absolute points array where the
        		// middle point can be used for attaching the overlay
        		boolean isEdge = state.getView().getGraph()
        				.getModel().isEdge(state.getCell());
        		double scale = state.getView().getScale();
        		mxPoint pt = null;
        		// The size is that of the 12 by 12 scaled image, not the original icon.
        		int iconWidth = imageIcon.getIconWidth();
				int iconHeight = imageIcon.getIconHeight();

				if (isEdge)
        		{
        			int pointCount = state.getAbsolutePointCount();

        			if (pointCount % 2 == 1)
        			{
        				pt = state
        						.getAbsolutePoint(pointCount / 2 + 1);
        			}
        			else
        			{
        				int idx = pointCount / 2;
        				mxPoint ptPrev = state.getAbsolutePoint(idx - 1);
        				mxPoint ptNext = state.getAbsolutePoint(idx);
        				pt = new mxPoint(ptPrev.getX()
        						+ (ptNext.getX() - ptPrev.getX()) / 2, ptPrev.getY()
        						+ (ptNext.getY() - ptPrev.getY()) / 2);
        			}
        		}
        		else
        		{
					pt = new mxPoint();

					if (align.equals(mxConstants.ALIGN_LEFT)) {
						pt.setX(state.getX());
					}else if (align.equals(mxConstants.ALIGN_CENTER)) {
						pt.setX(state.getX() + state.getWidth()/2);
					} else {
						pt.setX(state.getX() + state.getWidth());
					}

					if (verticalAlign.equals(mxConstants.ALIGN_TOP)) {

						pt.setY(state.getY());
					} else if (verticalAlign.equals(mxConstants.ALIGN_MIDDLE)) {
						pt.setY(state.getY() + state.getHeight()/2);
					} else {
						pt.setY(state.getY() + state.getHeight());
					}

				}

        		// The icon's top-left is the anchor minus icon size times overlap, scaled with the
        		// view: at scale 2, a 12-pixel icon with overlap 1.1 starts 26.4 pixels left of
        		// the anchor and is drawn 24 pixels wide.
        		return new mxRectangle(pt.getX()
        				- iconWidth * defaultOverlapH * scale, pt.getY()
        				- iconHeight * defaultOverlapV * scale,
        				iconWidth * scale, iconHeight * scale);

        	}
        };
        
        // getBounds compares these strings for vertex cells; "bottom" matches neither LEFT nor
        // CENTER, so callers passing it for both anchor at the bottom-right corner.
        overlay.setVerticalAlign(strAlignVertical);
        overlay.setAlign(strAlignHorizontal);
        
        return overlay;
    }
     
    /**
     * Builds an HTML tooltip with one line per dependency: its name (field 3) followed by message
     * 53.2 when field 4 is OK, else 53.3. Needs drawGraph's maps for strJobId with a non-null
     * DEPENDENCY map.
     */
    public void addConditionOverlay(String strJobId) {
    	String strToolTip = "<html>Conditions : ";
    	HashMap<String, String> mapJobConditionTmp = (HashMap<String, String>) mapJobParameter.get(strJobId).get("DEPENDENCY");
		for(String tmpItem:mapJobConditionTmp.keySet()){
			strToolTip += "<br/>" + mapJobConditionTmp.get(tmpItem).split("\\|\\|")[3]  + " - " + ((mapJobConditionTmp.get(tmpItem).split("\\|\\|")[4] != null && mapJobConditionTmp.get(tmpItem).split("\\|\\|")[4].equals("OK")) ? JiangUtilsV2.messageFormat("53.2") : JiangUtilsV2.messageFormat("53.3"));
		}
		
		// CHECK jobs keep their links under JOB_CHECK_DEPENDENCY, so those are listed too.
		if (mapJobParameter.get(strJobId).get("JOB_TYPE").toString().equals("CHECK")) {
	    	HashMap<String, String> mapJobConditionCheckTmp = (HashMap<String, String>) mapJobParameter.get(strJobId).get("JOB_CHECK_DEPENDENCY");
			for(String tmpItem:mapJobConditionCheckTmp.keySet()){
				strToolTip += "<br/>" + mapJobConditionCheckTmp.get(tmpItem).split("\\|\\|")[3]  + " - " + ((mapJobConditionCheckTmp.get(tmpItem).split("\\|\\|")[4] != null && mapJobConditionCheckTmp.get(tmpItem).split("\\|\\|")[4].equals("OK")) ? JiangUtilsV2.messageFormat("53.2") : JiangUtilsV2.messageFormat("53.3"));
			}
		}
		
		
		// If no line was added the tooltip still equals the bare prefix and no overlay is created;
		// otherwise the condition icon sits 1.1 icon sizes in from the bottom-right corner.
		if (!strToolTip.equals("<html>Conditions : ")) {
			strToolTip += "</html>";
			if (blnGraphicInterface) {
				graphComponent.addCellOverlay(mapJob.get(strJobId), createOverlay(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.conditionIcon))), strToolTip, "bottom", "bottom", 1.1, 1.1));
			}
		}
    }
    
    /**
     * Adds the lock icon in the same bottom-right slot as the condition overlay; it uses
     * graphComponent directly, so it needs the graphic interface.
     */
    public void addLockOverlay(String strJobId) {
    	String strToolTip = "<html>Conditions : ";
    	
		graphComponent.addCellOverlay(mapJob.get(strJobId), createOverlay(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.lockIcon))), strToolTip, "bottom", "bottom", 1.1, 1.1));
    }
    
    public mxGraph getMxGraph() {
    	return graph;
    }
    
    /**
     * The component showing the graph with its overlays (built only with the graphic interface).
     */
    public mxGraphComponent getGraphComponent() {
    	return graphComponent;
    }
    
    /**
     * Returns the parameter maps as shallow clones, so the inner job maps are shared with this
     * object, plus the graph model encoded by mxCodec as pretty-printed XML under the key "XML".
     */
    public HashMap<String, Object> getMaps() {
    	
    	HashMap<String, Object> maps = new HashMap<String, Object>();
    	maps.put("mapJobParameter", mapJobParameter.clone());
		maps.put("mapJobConditionPending", mapJobConditionPending.clone());
		mxCodec codec = new mxCodec();
		String strXML = "";
        Node mainNode = codec.encode(graph.getModel());
        strXML = mxUtils.getPrettyXml(mainNode);
		maps.put("XML", strXML);
    	return maps;
    }
    
    /**
     * Lists jobs as string maps of JOB_ID, JOB_NAME, JOB_GROUP, JOB_GROUP_ID and JOB_TYPE, keyed
     * by job id in numeric id order. mapJobParameter is replaced along the way, which changes what
     * getMaps and addConditionOverlay see afterwards. On any exception the error is logged and the
     * items gathered so far are returned.
     */
    public LinkedHashMap<String, HashMap<String, String>> getWorkflowObjectList(String strJobId, String strJobGroupId, LinkedHashMap<String, HashMap<String, Object>> mapJobParameterReturnTmp) {
    	
    	LinkedHashMap<String, HashMap<String, String>> lstItems = new LinkedHashMap<String, HashMap<String, String>>(); 
    	
    	Connection connSQL = null;
    	try {
    		
    		// This connection only reads the refresh setting; the job data is loaded through
    		// jUtils between startConnectionDB and stopConnectionDB.
    		connSQL = DriverManager.getConnection(mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"));
			jUtils = new JiangUtils(mapConnection, strUserName, true, strHomeDir);
			
			connSQL.setAutoCommit(false);
			Statement stmt = connSQL.createStatement();
			
			String strRefreshAutomaticoHoraMinuto = "";
			String strSQL;
			
			strSQL = "SELECT CONFIG_ID, SHDESC, VALUE FROM JETL_U_CONFIG WHERE SHDESC = 'REFRESH_AUTOMATICO'"; 
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			if (rsConexao.next()) {
				strRefreshAutomaticoHoraMinuto = rsConexao.getString("VALUE").replace(":", "");
			}
			
			rsConexao.close();
			stmt.close();
			
			// Same cutoff rule as drawGraph: the latest past occurrence of the configured hour and
			// minute.
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
			if (Integer.parseInt(sdf.format(cal.getTime()).toString()) >= Integer.parseInt(strRefreshAutomaticoHoraMinuto)) {
			    cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strRefreshAutomaticoHoraMinuto.substring(0, 2)));
			    cal.set(Calendar.MINUTE, Integer.parseInt(strRefreshAutomaticoHoraMinuto.substring(2, 4)));
			} else {
				cal.add(Calendar.DATE, -1);
				cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strRefreshAutomaticoHoraMinuto.substring(0, 2)));
			    cal.set(Calendar.MINUTE, Integer.parseInt(strRefreshAutomaticoHoraMinuto.substring(2, 4)));
			}
			lastUpdate = Calendar.getInstance().getTimeInMillis() - 60000;
						
			// Unlike drawGraph, an empty supplied map is treated like none and triggers a load for
			// strJobId.
			if (mapJobParameterReturnTmp == null || mapJobParameterReturnTmp.size() == 0) {
    			jUtils.startConnectionDB();
				mapJobParameter = jUtils.getJobMapWithDepedencyCache(strJobId, new LinkedHashMap<String, HashMap<String, Object>>(), cal.getTimeInMillis(), false);
				jUtils.stopConnectionDB();
    			
			} else {
				mapJobParameter = mapJobParameterReturnTmp;
			}
			
			// Numeric JOB_ID sort, as in drawGraph; a non-integer JOB_ID throws into the catch.
			List<Map.Entry<String, HashMap<String, Object>>> entries = 
			        new ArrayList<Map.Entry<String, HashMap<String, Object>>>(mapJobParameter.entrySet());

			    Collections.sort(entries, new Comparator<Map.Entry<String, HashMap<String, Object>>>() {
			 
			        @Override
			        public int compare(Map.Entry<String, HashMap<String, Object>> first,
			                Map.Entry<String, HashMap<String, Object>> second) {
			            return Integer.valueOf(first.getValue().get("JOB_ID").toString()).compareTo(Integer.valueOf(second.getValue().get("JOB_ID").toString()));
			        }
			    });

			    Map<String, HashMap<String, Object>> sortedMap = new LinkedHashMap<String, HashMap<String, Object>>();
			    for (Map.Entry<String, HashMap<String, Object>> entry : entries) {
			        sortedMap.put(entry.getKey(), entry.getValue());
			    }

			    mapJobParameter = (LinkedHashMap<String, HashMap<String, Object>>) sortedMap;
			
			
			for(String keyTmp : mapJobParameter.keySet()) {
				
    			// A null or empty strJobGroupId keeps every job; otherwise only jobs whose
    			// JOB_GROUP_ID text equals it, e.g. "7" keeps group 7 and drops group 70.
    			if ((strJobGroupId != null && !strJobGroupId.equals("") && mapJobParameter.get(keyTmp).get("JOB_GROUP_ID").toString().equals(strJobGroupId)) || (strJobGroupId == null || strJobGroupId.equals(""))) {
    				HashMap<String, String> mapItemsTmp = new HashMap<String, String>();
    				mapItemsTmp.put("JOB_ID", mapJobParameter.get(keyTmp).get("JOB_ID").toString());
    				mapItemsTmp.put("JOB_NAME", mapJobParameter.get(keyTmp).get("JOB_NAME").toString());
    				mapItemsTmp.put("JOB_GROUP", mapJobParameter.get(keyTmp).get("JOB_GROUP").toString());
    				mapItemsTmp.put("JOB_GROUP_ID", mapJobParameter.get(keyTmp).get("JOB_GROUP_ID").toString());
    				mapItemsTmp.put("JOB_TYPE", mapJobParameter.get(keyTmp).get("JOB_TYPE").toString());
    				lstItems.put(keyTmp, mapItemsTmp);
				}
			}
			
			// Returned from inside the try; the finally block still closes the connection first.
			return lstItems;
			
		} catch (Exception ex) {
			
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			
		} finally {
			if (connSQL != null) {
				try { connSQL.close(); } catch (Exception exClose) { }
			}
		}
  	
    	return lstItems;
    }
    
    /**
     * Handles one overlap pattern inside a group: a sibling B moves right when this job's top-left
     * lies strictly above and left of B's and its bottom-right lies strictly inside B. Example:
     * job at x 0, w 100, y 0, h 40 and B at x 60, w 100, y 20, h 40 pass all six tests, so B moves
     * by (0 + 100 - 60) + 40 = 80 to x 140, 40 clear of the job. Other overlaps are left as they
     * are.
     */
    public void checkIntersection(String keyCell, String keyParent) {

    	// The job's own bounds are read once, so sibling moves inside the loop do not change what
    	// the later siblings are compared against.
    	mxRectangle cellRectangleTmp = graph.getCellGeometry(mapJob.get(keyCell));
    	double startLeft = cellRectangleTmp.getPoint().getX();
    	double width = cellRectangleTmp.getWidth();
    	double startTop = cellRectangleTmp.getPoint().getY();
    	double height = cellRectangleTmp.getHeight();
    	
    	double startLeft2 = -1;
    	double width2 = -1;
    	double startTop2 = -1;
    	double height2 = -1;
    	
    	
    	for (String keyJob : mapJobParameter.keySet()){
			if (mapJobParameter.get(keyJob).get("JOB_GROUP").toString().equals(keyParent)) {
				if (keyCell != keyJob) {
					mxRectangle cellRectangleTmp2 = graph.getCellGeometry(mapJob.get(keyJob));
					startLeft2 = cellRectangleTmp2.getPoint().getX();
					width2 = cellRectangleTmp2.getWidth();
					startTop2 = cellRectangleTmp2.getPoint().getY();
					height2 = cellRectangleTmp2.getHeight();
					
					if ((startLeft + width > startLeft2) && (startLeft < startLeft2) && (startLeft + width < startLeft2 + width2) && (startTop + height > startTop2) && (startTop < startTop2) && (startTop + height < startTop2 + height2)) {
		    			graph.moveCells(new Object[]{mapJob.get(keyJob)}, (cellRectangleTmp.getX() + cellRectangleTmp.getWidth() - cellRectangleTmp2.getX()) + 40, 0);
		    		}
				}
    		}
    	}
    	
    }

}
