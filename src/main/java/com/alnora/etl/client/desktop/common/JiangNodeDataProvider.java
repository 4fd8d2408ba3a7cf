/*
 * Supplies children for a lazily expanded tree by asking a server over a socket. loadChilds joins
 * the current profiles' access strings, then calls getMenuChild with the user name, the parent
 * node and the filter, and passes the returned nodes to the tree's listener. getMenuChild runs a
 * fixed exchange (version, then command, then request line) and reads the answer as a serialized
 * LinkedList of JiangNode. Each class is checked against a package prefix list before it is
 * loaded. isLeaf decides from the node type which nodes can expand.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.extended.tree.AbstractAsyncTreeDataProvider;
import com.alee.extended.tree.ChildsListener;
import com.alee.utils.CollectionUtils;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class JiangNodeDataProvider extends AbstractAsyncTreeDataProvider<JiangNode> {

	Logger logger = new Logger();

	HashMap<String, String> mapJobParameter = new HashMap<String, String>();

	JiangUtils jUtils;

	JiangNode rootNode = null;

	/**
	 * Filter text sent as the fifth field of every request; it is changed through setFilterTree.
	 */
	String strFilterNode = "";

	LinkedHashMap<JiangNode, ChildsListener<JiangNode>> mapQueue = new LinkedHashMap<JiangNode, ChildsListener<JiangNode>>();

	public JiangNode getRoot() {
		return rootNode;
	}

	public JiangNodeDataProvider(JiangNode rootNode) {
		this.rootNode = rootNode;
	}

	@Override
	public void loadChilds(JiangNode parent, ChildsListener<JiangNode> listener) {
		{

			try {
				String strAccess = "";
				// Joins every profile's value with semicolons, in key-set order; for values X and
				// Y the result is "X;Y", and with no profiles it stays empty.
				for(String strProfile : JMainWindow.mapProfiles.keySet()) {
					if(strAccess.equals(""))
						strAccess = JMainWindow.mapProfiles.get(strProfile);
					else
						strAccess += ";" + JMainWindow.mapProfiles.get(strProfile);
				}

				LinkedList<JiangNode> mapJiangNode = getMenuChild(JMainWindow.strUserName, parent, strFilterNode, strAccess);
				if(mapJiangNode==null) 	    			
					mapJiangNode = new LinkedList<JiangNode>();
				else {
					// A single node of type failed carries the server's error text as its user
					// object value; it is logged here but still handed to the listener below like
					// any other child.
					if(mapJiangNode.size()==1) {
						JiangNode nodeCheck = mapJiangNode.get(0);
						if(nodeCheck.getType()==JiangNodeType.failed) {
							Exception ex = new Exception(((JiangComboItem)nodeCheck.getUserObject()).getValue());
							logger.error(ex.toString());
						}
					}
				}
				listener.childsLoadCompleted (CollectionUtils.copy(mapJiangNode));
				return;
			} catch (Exception ex) {
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, 
						JiangUtilsV2.messageFormat("1.32", ex.toString()));
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));

			}
		}
	}


	@Override
	public boolean isLeaf(JiangNode node) {
		// Types that match neither branch, including leaf, stay leaves; only root, folder,
		// jobJobGroup and any type whose name starts with "folder" can expand.
		boolean blnIsLeaf = true;
		if(node.getType().equals(JiangNodeType.leaf)) {
			blnIsLeaf = true;
		} else if(node.getType().equals(JiangNodeType.root) || 
				node.getType().equals(JiangNodeType.folder) ||
				node.getType().equals(JiangNodeType.jobJobGroup) || 
				node.getType().toString().startsWith("folder")) {
			blnIsLeaf = false;
		} 
		return blnIsLeaf;
	}

	public HashMap<String, String> getJobParameter() {
		return mapJobParameter;
	}

	/**
	 * Changing the filter also empties mapQueue, so isLoading then reports false.
	 */
	public void setFilterTree(String strFilterNode) {
		this.strFilterNode = strFilterNode;
		mapQueue.clear();
	}

	public boolean isLoading() {
		if (mapQueue.size() > 0) {
			return true;
    		}
		return false;
	}

	private static final String[] ALLOWED_CLASS_PREFIXES = {
			"java.lang.", "java.util.", "java.awt.", "javax.swing.", "com.alee.", "com.alnora." };

	private static ObjectInputStream createObjectInputStream(InputStream is) throws IOException {
		return new ObjectInputStream(is) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// Strips array markers so that element types are checked: "[Ljava.lang.String;"
				// becomes "java.lang.String", while "[I" or "[[I" reduce to "I".
				String strName = desc.getName().replaceFirst("^\\[+L?", "").replaceFirst(";$", "");
				// A one-letter remainder from an array name is a primitive element type, which is
				// resolved without a prefix check.
				if (strName.length() == 1 && desc.getName().startsWith("[")) {
					return super.resolveClass(desc);
				}
				for (String strPrefix : ALLOWED_CLASS_PREFIXES) {
					if (strName.startsWith(strPrefix)) {
						return super.resolveClass(desc);
					}
				}
				// Any class outside the listed prefixes stops deserialization here, so readObject
				// throws before the object is built.
				throw new InvalidClassException(desc.getName(), "Class not allowed");
			}
		};
	}

	@SuppressWarnings("unchecked")
	public LinkedList<JiangNode> getMenuChild(String strUserName, JiangNode nodeParent, String strFilterNode, String strAccess) {
		String fromServer = "";
		String fromUser = "";

		Socket clientSocket = null;
		LinkedList<JiangNode> mapJiangNode = null;
		String strServidor = JMainWindow.multiClient.getServidor();
		String strPorta = JMainWindow.multiClient.getPorta();
		String strVersion = JiangConstants.strVersion;
		String strMessage = "";

		try {

			clientSocket = new Socket();
			// The connect times out after 10000 ms; a non-numeric port makes parseInt throw, which
			// leads into the retry path.
			clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);
			PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
			BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));

			ObjectInputStream ois = createObjectInputStream(clientSocket.getInputStream());

			// The server greets with a text line; every later reply is read as a serialized
			// object.
			fromServer = in.readLine();
			logger.info(JiangUtilsV2.messageFormat("12.1"));

			/***Version***/
			fromUser = strVersion;
			logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
			out.println(fromUser);

			fromServer = (String) ois.readObject();
			logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

			// The version is accepted whether the reply is exactly VERSAO_OK or has further
			// "||"-separated fields after it, as in "VERSAO_OK||x".
			if(fromServer!=null && 
					(fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {

				fromUser = "GET_MENU_CHILD";

				logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
				out.println(fromUser);

				fromServer = (String) ois.readObject();
				logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

				// Only an accepted command leads to the request line of six "||"-separated fields:
				// user, parent name, the parent's JiangComboItem value (empty when it has none),
				// parent type, filter, and access (empty if null).
				if(fromServer.equals("COMANDO_ACEITO")) {


					/***User***/
					fromUser = strUserName + 
							"||" + nodeParent.getName() +
							"||" + (nodeParent.getUserObject()==null ? "" : ((JiangComboItem)nodeParent.getUserObject()).getValue()) +
							"||" + nodeParent.getType().toString() +
							"||" + strFilterNode +
							"||" + (strAccess==null ? "" : strAccess);

					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);

					//Resposta do comando
					mapJiangNode = (LinkedList<JiangNode>) ois.readObject();

				}

			}
			ois.close();
			out.close();
			in.close();

		} catch (Exception e) {

			// Retry once over a new connection
			try {
				// Any failure in the first attempt repeats the whole exchange once on a fresh
				// socket; if that also fails, the logged message uses the first exception's
				// message.
				clientSocket = new Socket();
				clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);
				PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
				BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));

				ObjectInputStream ois = createObjectInputStream(clientSocket.getInputStream());

				fromServer = in.readLine();
				logger.info(JiangUtilsV2.messageFormat("12.1"));

				/***Version***/
				fromUser = strVersion;
				logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
				out.println(fromUser);

				fromServer = (String) ois.readObject();
				logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

				if(fromServer!=null && 
						(fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {

					fromUser = "GET_MENU_CHILD";

					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);

					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

					if(fromServer.equals("COMANDO_ACEITO")) {


						/***User***/
						fromUser = strUserName + 
								"||" + nodeParent.getName() +
								"||" + (nodeParent.getUserObject()==null ? "" : ((JiangComboItem)nodeParent.getUserObject()).getValue()) +
								"||" + nodeParent.getType().toString() +
								"||" + strFilterNode +
								"||" + (strAccess==null ? "" : strAccess);
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);

						//Resposta do comando
						mapJiangNode = (LinkedList<JiangNode>) ois.readObject();

					}

				}
				ois.close();
				out.close();
				in.close();

			} catch (Exception ex2) {
				strMessage = JiangUtilsV2.messageFormat("12.11", e.getMessage());
				logger.error(strMessage);
			}

		} finally {


			// A close failure also sets strMessage, so the dialog below appears even when nodes
			// were read.
			try {
				if(clientSocket!=null) clientSocket.close();

			} catch (IOException e) {
				logger.error(JiangUtilsV2.messageFormat("12.10"));
				strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
				logger.error(strMessage);

			}

		}

		if(!strMessage.equals(""))
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, 
					JiangUtilsV2.messageFormat("12.15")
					);

		// Null when the version or command was not accepted or both attempts failed; loadChilds
		// turns null into an empty list.
		return mapJiangNode;
	}
}
