/*
 * Integration tests that drive the desktop client's JiangETLMultiClient against a real
 * JiangETLMultiServer backed by a freshly started repository database. startServer runs once
 * before any test: it starts the repository on a free port, moves the port in the configured
 * connection string to that port, stores the string in the repository's config table, then starts
 * the server on a second free port and waits for it to listen. The login, menu and job tests go
 * through that server. The refusal tests instead point a client at answering, a small socket
 * server that replays a fixed handshake and then returns any object given to it, so the client's
 * handling of an unexpected reply class can be checked. The static settings map and server port
 * are the state the tests share.
 */
package com.alnora.etl.client.desktop.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.launcherJETL;
import com.alnora.etl.server.common.JiangETLMultiServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The server stand-in, with its repository on a free port, driven through the client's own
 * JiangETLMultiClient.
 */
class JiangETLMultiServerTest {

	/**
	 * Server configuration whose connection string has been moved to the test repository's port;
	 * connect uses it, and the login test compares against it.
	 */
	static HashMap<String, String> mapSettings;

	/**
	 * Port of the JiangETLMultiServer started in startServer, kept as text because getConexao
	 * takes the port as a string.
	 */
	static String strServerPort;

	/**
	 * The order matters: the repository must run before its config row can be updated, and the
	 * server is started only after that row names this repository.
	 */
	@BeforeAll
	static void startServer() throws Exception {
		File fileData = new File("target/server-test-repository");
		// Deleting the folder first leaves nothing of an earlier run in the repository's folder.
		FileUtils.deleteDirectory(fileData);
		int intRepositoryPort = freePort();
		JiangETLMultiServer.startMariaDBServer(fileData.getAbsolutePath(), intRepositoryPort);
		mapSettings = JiangUtilsV2.readConfProperties(launcherJETL.getHomeDir() + JiangConstants.strServerConfFile);
		// Every ":digits/" in the URL is replaced, so a URL ending ":3306/bdjetl" with a
		// repository port of 40123 becomes ":40123/bdjetl".
		mapSettings.put("string-conexao", mapSettings.get("string-conexao").replaceAll(":\\d+/", ":" + intRepositoryPort + "/"));
		// the repository names itself as the metadata database: point that setting at this instance
		execute("UPDATE JETL_U_CONFIG SET VALUE = ? WHERE SHDESC = 'JETL_SERVER_METADATA_URL_CONNECION'", mapSettings.get("string-conexao"));
		int intServerPort = freePort();
		strServerPort = String.valueOf(intServerPort);
		listenInBackground(mapSettings, intServerPort);
		// Polls for at most about 10 seconds (100 × 100 ms); if the flag never turns true the loop
		// just ends, and the tests then fail on their own calls.
		for (int i = 0; i < 100 && !JiangETLMultiServer.listening; i++) Thread.sleep(100);
	}

	/**
	 * The server stand-in answering on the port, on a daemon thread of its own.
	 */
	static void listenInBackground(HashMap<String, String> mapSettings, int intServerPort) {
		Thread thrServer = new Thread(() -> {
			try {
				JiangETLMultiServer.listen(mapSettings, intServerPort);
			} catch (Exception ex) {
				// A failure of listen is only printed here, so a server that cannot start shows up
				// as failing tests.
				ex.printStackTrace();
			}
		});
		// A daemon thread does not keep the JVM alive once the tests finish.
		thrServer.setDaemon(true);
		thrServer.start();
	}

	/**
	 * Whether something accepts connections on the port of this machine.
	 */
	static boolean listening(int intPort) {
		// Succeeds as soon as a TCP connection is accepted; try-with-resources closes the socket
		// again right away.
		try (Socket socket = new Socket("127.0.0.1", intPort)) {
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Runs once, after all tests of the class.
	 */
	@AfterAll
	static void stopServer() {
		JiangETLMultiServer.interrupt();
	}

	@Test
	void loginAcceptsTheAdministratorAndAnswersAWrongPasswordWithItsCode() throws Exception {
		JiangETLMultiClient multiClient = login("admin", "admin");
		// The user name comes back in upper case even though "admin" was typed.
		assertEquals("ADMIN", multiClient.getNomeUsuario());
		assertEquals("ADMINISTRATOR", multiClient.getProfile());
		// The server hands the client the repository connection string it was configured with.
		assertEquals(mapSettings.get("string-conexao"), multiClient.getConnectionParameter().get("string-conexao"));

		// A refused login still returns a client; the refusal is read from its connection
		// parameters as the text of message 12.5.
		assertEquals(JiangUtilsV2.messageFormat("12.5"), login("admin", "wrong").getConnectionParameter().get("message"));
	}

	@Test
	void menuChildListsTheRepositoryFoldersAndTheirObjects() throws Exception {
		JiangETLMultiClient multiClient = login("admin", "admin");
		// Asking for the children of the root node returns the top-level folders of the repository
		// tree.
		LinkedList<JiangNode> lstFolder = multiClient.getMenuChild("ADMIN", new JiangNode("JETL", JiangNodeType.root), "", "ADMINISTRATOR");
		// get() throws if no job folder is listed, which fails the test.
		JiangNode nodeJobs = lstFolder.stream().filter(n -> n.getType() == JiangNodeType.folderJob).findFirst().get();
		assertEquals(JiangUtilsV2.messageFormat("4.3"), nodeJobs.getName());
		assertTrue(lstFolder.stream().anyMatch(n -> n.getType() == JiangNodeType.folderETL && n.getName().equals(JiangUtilsV2.messageFormat("4.4"))));

		// The children of the job folder are job groups, with DEFAULT first.
		LinkedList<JiangNode> lstGroup = multiClient.getMenuChild("ADMIN", nodeJobs, "", "ADMINISTRATOR");
		assertEquals("DEFAULT", lstGroup.get(0).getName());
		assertEquals(JiangNodeType.jobJobGroup, lstGroup.get(0).getType());
	}

	@Test
	void startJobRecordsARunThatTheDetailedLogReturns() throws Exception {
		// INSERT ... SELECT looks up the job type by SHDESC 'SQL'; if no such type existed,
		// nothing would be inserted and execute would return the row count 0 instead of a job id.
		String strJobId = String.valueOf(execute("INSERT INTO JETL_T_JOB (JOB_NAME, JOB_GROUP_ID, JOB_TYPE_ID, FG_ATV, COMMAND) "
				+ "SELECT 'LOAD_SALES', 1, JOB_TYPE_ID, 'S', '1' FROM JETL_R_JOB_TYPE WHERE SHDESC = 'SQL'"));
		JiangETLMultiClient multiClient = login("admin", "admin");
		multiClient.startJob("ADMIN", strJobId, "14/12/2026");

		String strPseq;
		try (Connection conn = connect(); PreparedStatement pstmt = conn.prepareStatement("SELECT PSEQ, STATUS, CREATED_BY FROM JETL_E_JOB_LOG WHERE JOB_ID = ?")) {
			pstmt.setInt(1, Integer.parseInt(strJobId));
			ResultSet rs = pstmt.executeQuery();
			assertTrue(rs.next());
			// The test expects the new run's log row to carry STATUS 2 and the starting user.
			assertEquals(2, rs.getInt("STATUS"));
			assertEquals("ADMIN", rs.getString("CREATED_BY"));
			strPseq = rs.getString("PSEQ");
		}
		multiClient.buscarLogDetalhado("ADMIN", strPseq);
		// The detailed log is kept as lines of "date||STATUS||text"; the whole log is the failure
		// message.
		assertTrue(multiClient.strLogDetalhado.contains("||RUNNING||Job LOAD_SALES started by ADMIN"), multiClient.strLogDetalhado);
	}

	@Test
	void jobChainRefusesAClassTheJobMapDoesNotCarry() throws Exception {
		HashMap<String, Object> mapJob = new HashMap<String, Object>();
		mapJob.put("JOB_NAME", "LOAD_SALES");
		mapJob.put("LAST_RUN", new Date());
		LinkedHashMap<String, HashMap<String, Object>> mapChain = new LinkedHashMap<String, HashMap<String, Object>>();
		mapChain.put("1", mapJob);
		// The chain map carries a java.util.Date value, and the client is expected to return an
		// empty chain for it.
		assertTrue(clientOf(answering(mapChain)).buscarCadeiaJobs("1", "ADMIN", false).isEmpty());
	}

	@Test
	void connectionTestRefusesAReplyThatIsNoString() throws Exception {
		HashMap<String, String> mapConnection = new HashMap<String, String>();
		mapConnection.put("string-conexao", "jdbc:mariadb://127.0.0.1:3306/bdjetl");
		mapConnection.put("senha", "JIANGADM");
		// A Date where a String reply is expected must give message 12.11 formatted with the
		// server host.
		assertEquals(JiangUtilsV2.messageFormat("12.11", "127.0.0.1"), clientOf(answering(new Date())).connectionTest("ADMIN", mapConnection));
	}

	@Test
	void menuChildRefusesAClassTheTreeNodesDoNotCarry() throws Exception {
		JiangETLMultiClient multiClient = clientOf(answering(new LinkedList<Object>(List.of(new Date()))));
		// Counting the messages first lets the check look only at those shown during this call.
		int intMessages = MainWindowJobsTest.lstMessages.size();
		LinkedList<JiangNode> lstNode = answeringMessages(() -> multiClient.getMenuChild("ADMIN", new JiangNode("JETL", JiangNodeType.root), "", "ADMINISTRATOR"));
		assertTrue(lstNode.isEmpty(), String.valueOf(lstNode));
		assertTrue(MainWindowJobsTest.lstMessages.subList(intMessages, MainWindowJobsTest.lstMessages.size()).contains(JiangUtilsV2.messageFormat("12.15")), String.valueOf(MainWindowJobsTest.lstMessages));
	}

	@Test
	void fileListRefusesAClassTheListDoesNotCarry() throws Exception {
		HashMap<String, Object> mapFileList = new HashMap<String, Object>();
		mapFileList.put("CURRENT_FOLDER", "/");
		mapFileList.put("MODIFIED_DATE", new Date());
		JiangETLMultiClient multiClient = clientOf(answering(mapFileList));
		int intMessages = MainWindowJobsTest.lstMessages.size();
		// A file list whose map holds a Date must give null and show message 12.16.
		assertNull(answeringMessages(() -> multiClient.getFileListFromConnection("ADMIN", "/", 1)));
		assertTrue(MainWindowJobsTest.lstMessages.subList(intMessages, MainWindowJobsTest.lstMessages.size()).contains(JiangUtilsV2.messageFormat("12.16")), String.valueOf(MainWindowJobsTest.lstMessages));
	}

	/**
	 * Runs the call while a timer answers each message box it shows with OK, recording its text in
	 * MainWindowJobsTest.lstMessages.
	 */
	static <T> T answeringMessages(Callable<T> call) throws Exception {
		// The timer fires every 200 ms on the event thread, so a modal message box opened by the
		// call is answered while call.call() blocks.
		javax.swing.Timer timerMessages = new javax.swing.Timer(200, event -> MainWindowJobsTest.answerMessageDialogs());
		timerMessages.start();
		try {
			return call.call();
		} finally {
			// Stopped in finally so the timer does not keep answering dialogs in later tests.
			timerMessages.stop();
		}
	}

	/**
	 * A server on a free port that takes each request as the stand-in does (greeting, VERSAO_OK,
	 * COMANDO_ACEITO) and answers the command with objReply.
	 */
	static String answering(Object objReply) throws Exception {
		// Port 0 lets the system choose a free port, which is then handed back as the client's
		// port.
		ServerSocket serverSocket = new ServerSocket(0);
		Thread thrServer = new Thread(() -> {
			while (true) {
				try (Socket socket = serverSocket.accept()) {
					// The object stream header is flushed first, then the greeting line goes out
					// as raw bytes on the same socket stream, so the client receives them in that
					// order.
					ObjectOutputStream oos = new ObjectOutputStream(socket.getOutputStream());
					oos.flush();
					socket.getOutputStream().write("JETL Server\n".getBytes());
					BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
					// For each line the client sends, one object is written back: VERSAO_OK, then
					// COMANDO_ACEITO, then objReply; the contents of the lines are never read.
					for (Object objAnswer : new Object[] { "VERSAO_OK", "COMANDO_ACEITO", objReply }) {
						in.readLine();
						oos.writeObject(objAnswer);
						oos.flush();
					}
				} catch (Exception ex) {
					// the next request gets the same answers
				}
			}
		});
		// Daemon, so the endless accept loop does not keep the JVM running.
		thrServer.setDaemon(true);
		thrServer.start();
		return String.valueOf(serverSocket.getLocalPort());
	}

	/** A client of the server on 127.0.0.1:strPort, without logging in. */
	static JiangETLMultiClient clientOf(String strPort) {
		JiangETLMultiClient multiClient = new JiangETLMultiClient(true);
		multiClient.setServidor("127.0.0.1");
		multiClient.setPorta(strPort);
		return multiClient;
	}

	static JiangETLMultiClient login(String strUser, String strPassword) throws Exception {
		JiangETLMultiClient multiClient = new JiangETLMultiClient(true);
		// getConexao updates the progress bar in background mode too, and that constructor makes none
		multiClient.jLoadingProgress = new JLoadingProgressBar();
		// The password goes through the launcher's encrypt before getConexao; the client keeps its
		// state even when the login is refused.
		multiClient.getConexao("JETL", strUser, launcherJETL.getEncryptDecrypt().encrypt(strPassword), "127.0.0.1", strServerPort, "BASIC", "MARIADB");
		return multiClient;
	}

	static Connection connect() throws Exception {
		return DriverManager.getConnection(mapSettings.get("string-conexao"), mapSettings.get("usuario"), mapSettings.get("senha"));
	}

	/** Runs a statement; returns the generated key of an insert. */
	static int execute(String strSQL, String... arrParameter) throws Exception {
		try (Connection conn = connect(); PreparedStatement pstmt = conn.prepareStatement(strSQL, Statement.RETURN_GENERATED_KEYS)) {
			// Every parameter is bound as a string, in order, starting at index 1.
			for (int i = 0; i < arrParameter.length; i++) pstmt.setString(i + 1, arrParameter[i]);
			int intCount = pstmt.executeUpdate();
			ResultSet rsKey = pstmt.getGeneratedKeys();
			// An INSERT returns its first generated key; statements without one, such as the
			// UPDATE in startServer, return the affected row count.
			return rsKey.next() ? rsKey.getInt(1) : intCount;
		}
	}

	static int freePort() throws Exception {
		// Binding port 0 makes the system pick an unused port; the socket is closed on return,
		// leaving the port free for the caller to bind.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}
