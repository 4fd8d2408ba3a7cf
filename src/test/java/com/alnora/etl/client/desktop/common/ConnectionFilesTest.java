/*
 * Checks the transmission editor's folder chooser against real file servers started per test on
 * 127.0.0.1. Class setup starts MonitoringTest's server and builds a small folder tree. It then
 * points the launcher's home at a copy whose settings name the test repository, and teardown
 * restores the old home. Each test starts one server, then browseAndOpenIn writes a connection row
 * of that type, opens a new INPUT transmission and clicks its folder button. It checks the listed
 * names before and after a double click on "in", made by open. Windows are closed after every
 * test, so the next chooser is found fresh.
 */
package com.alnora.etl.client.desktop.common;

import static com.alnora.etl.client.desktop.common.AdministrationTest.onSwing;
import static com.alnora.etl.client.desktop.common.MonitoringTest.awaitWindow;
import static com.alnora.etl.client.desktop.common.MonitoringTest.execute;
import static com.alnora.etl.client.desktop.common.MonitoringTest.find;
import static com.alnora.etl.client.desktop.common.MonitoringTest.shownMessages;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.launcherJETL;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.apache.commons.io.FileUtils;
import org.apache.ftpserver.FtpServer;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.hdfs.MiniDFSCluster;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The transmission editor's folder button on SFTP/SSH, FTP, SMB and HDFS connections: the chooser
 * lists the folder through GET_LIST_FILES_FROM_CONNECTION, which the server stand-in that
 * MonitoringTest starts answers, and opens a subfolder. The servers run on this machine: Apache
 * MINA SSHD's SFTP server, Apache FtpServer and Hadoop's MiniDFSCluster in this JVM, Debian's
 * smbd on a configuration of its own (it runs as root).
 */
class ConnectionFilesTest {

	/**
	 * Everything the tests write goes here, and it is deleted at class start.
	 */
	static File folderTest = new File("target/connection-files-test").getAbsoluteFile();

	/** What each server shows: a folder "in" with "a.csv" and "sub", and "b.txt". */
	static File folderHome = new File(folderTest, "home");

	/**
	 * Launcher home found at setup, put back in stop for later classes.
	 */
	static String strHomeDir;

	@BeforeAll
	static void start() throws Exception {
		// MonitoringTest's setup runs first; the lines below read JMainWindow.mapConnection after
		// it.
		MonitoringTest.start();
		FileUtils.deleteDirectory(folderTest);
		// mkdirs makes in and sub in one call; with the two files this gives the tree names() is
		// checked against.
		new File(folderHome, "in/sub").mkdirs();
		Files.writeString(new File(folderHome, "in/a.csv").toPath(), "x");
		Files.writeString(new File(folderHome, "b.txt").toPath(), "y");
		// the stand-in's listing (JETLConnectionListFiles) reads the repository from the server
		// settings of the home folder: a copy of it names this test's repository
		strHomeDir = launcherJETL.getHomeDir();
		File folderServerHome = new File(folderTest, "server-home");
		for (String strName : new String[] {"conf", "i18n"}) FileUtils.copyDirectory(new File(strHomeDir, strName), new File(folderServerHome, strName));
		// Only the repository line of the copied settings changes: .* stops at the line end, so
		// the other settings stay as they were.
		Files.writeString(new File(folderServerHome, JiangConstants.strServerConfFile).toPath(), Files.readString(new File(strHomeDir, JiangConstants.strServerConfFile).toPath())
				.replaceAll("jetl.mdconnstring=.*", "jetl.mdconnstring=" + JMainWindow.mapConnection.get("string-conexao")));
		launcherJETL.setHomeDir(folderServerHome.getPath());
		// The launcher's connection map gets the same URL as the written file.
		launcherJETL.getMapConnection().put("string-conexao", JMainWindow.mapConnection.get("string-conexao"));
	}

	@AfterEach
	void closeWindows() throws Exception {
		// Reuses MonitoringTest's window cleanup through a throwaway instance.
		new MonitoringTest().closeWindows();
	}

	@AfterAll
	static void stop() throws Exception {
		launcherJETL.setHomeDir(strHomeDir);
		MonitoringTest.stop();
	}

	@Test
	void sftpFolderListsAndOpensASubfolder() throws Exception {
		SshServer server = SshServer.setUpDefaultServer();
		server.setHost("127.0.0.1");
		server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(new File(folderTest, "host.key").toPath()));
		// Only etl with password secret logs in, matching the row browseAndOpenIn writes.
		server.setPasswordAuthenticator((strUser, strPassword, session) -> strUser.equals("etl") && strPassword.equals("secret"));
		server.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
		// The virtual file system roots every session at folderHome, so "/" lists the test tree.
		server.setFileSystemFactory(new VirtualFileSystemFactory(folderHome.toPath()));
		server.start();
		try {
			browseAndOpenIn("SFTP/SSH", "127.0.0.1:" + server.getPort(), "/");
		} finally {
			// true stops at once without waiting for sessions to close.
			server.stop(true);
		}
	}

	@Test
	void ftpFolderListsAndOpensASubfolder() throws Exception {
		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listenerFactory = new ListenerFactory();
		listenerFactory.setServerAddress("127.0.0.1");
		// A free port avoids clashing with anything already listening.
		listenerFactory.setPort(JiangETLMultiServerTest.freePort());
		serverFactory.addListener("default", listenerFactory.createListener());
		BaseUser user = new BaseUser();
		user.setName("etl");
		user.setPassword("secret");
		// The user's home is the test tree, so the chooser starts at "/" there.
		user.setHomeDirectory(folderHome.getPath());
		serverFactory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		serverFactory.getUserManager().save(user);
		FtpServer server = serverFactory.createServer();
		server.start();
		try {
			browseAndOpenIn("FTP", "127.0.0.1:" + listenerFactory.getPort() + "#PASSIVE_MODE", "/");
		} finally {
			server.stop();
		}
	}

	@Test
	void smbShareListsAndOpensASubfolder() throws Exception {
		File folderSmb = new File(folderTest, "smb");
		folderSmb.mkdirs();
		int intPort = JiangETLMultiServerTest.freePort();
		File fileConf = new File(folderSmb, "smb.conf");
		// A private smbd configuration: its own port on loopback only, no NetBIOS or printers,
		// every state, lock, log and password path under the test folder, and folderHome shared
		// read-only as files.
		Files.writeString(fileConf.toPath(), String.join("\n", "[global]", "server role = standalone server", "smb ports = " + intPort,
				"interfaces = 127.0.0.1", "bind interfaces only = yes", "disable netbios = yes", "load printers = no", "printcap name = /dev/null",
				"disable spoolss = yes", "passdb backend = tdbsam:" + folderSmb + "/passdb.tdb", "log file = " + folderSmb + "/log.smbd",
				"ncalrpc dir = " + folderSmb + "/ncalrpc", "pid directory = " + folderSmb, "lock directory = " + folderSmb, "state directory = " + folderSmb,
				"cache directory = " + folderSmb, "private dir = " + folderSmb, "[files]", "path = " + folderHome, "read only = yes", ""));
		// the share's user is root: smbd maps it to a user of this machine
		Process processPassword = new ProcessBuilder("smbpasswd", "-c", fileConf.getPath(), "-s", "-a", "root").redirectErrorStream(true).start();
		// -s makes smbpasswd read the new password twice from standard input; closing the stream
		// ends that input.
		processPassword.getOutputStream().write("secret\nsecret\n".getBytes(StandardCharsets.UTF_8));
		processPassword.getOutputStream().close();
		// A nonzero exit fails the test with smbpasswd's output as the message.
		assertEquals(0, processPassword.waitFor(), new String(processPassword.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		Process processServer = new ProcessBuilder("/usr/sbin/smbd", "--foreground", "-s", fileConf.getPath())
				.redirectErrorStream(true).redirectOutput(new File(folderSmb, "smbd.out")).start();
		try {
			// Waits up to ten seconds for smbd to listen before browsing.
			for (int i = 0; i < 100 && !JiangETLMultiServerTest.listening(intPort); i++) Thread.sleep(100);
			// For a share the chooser starts at the share path, so /files/ is the expected start
			// folder.
			JCustomFileChoose chooser = browseAndOpenIn("NETWORK_SHARE", "smb://127.0.0.1:" + intPort + "/files/", "/files/");
			// ".." back to the share, and ".." at the share's root lists that root again
			JTable table = find(chooser.getContentPane(), JTable.class, t -> true);
			open(table, "..");
			open(table, "..");
			// No box may have appeared during the two steps up.
			assertEquals("[]", shownMessages());
			assertEquals("/files/", chooser.txtCurrentFolder.getText());
			assertEquals(Set.of(".", "..", "in", "b.txt"), names(table.getModel()));
		} finally {
			// smbd's child processes are stopped first, then smbd itself; waitFor lets it end
			// before the next test.
			processServer.descendants().forEach(ProcessHandle::destroy);
			processServer.destroy();
			processServer.waitFor();
		}
	}

	@Test
	void hdfsFolderListsAndOpensASubfolder() throws Exception {
		int intPort = JiangETLMultiServerTest.freePort();
		// An in-process HDFS with one data node on a free name node port, keeping its data under
		// the test folder.
		MiniDFSCluster cluster = new MiniDFSCluster.Builder(new Configuration(), new File(folderTest, "hdfs")).nameNodePort(intPort).numDataNodes(1).build();
		try {
			FileSystem fileSystem = cluster.getFileSystem();
			// HDFS does not see folderHome, so the same tree is written into it.
			fileSystem.mkdirs(new Path("/in/sub"));
			try (FSDataOutputStream out = fileSystem.create(new Path("/in/a.csv"))) {
				out.writeBytes("x");
			}
			try (FSDataOutputStream out = fileSystem.create(new Path("/b.txt"))) {
				out.writeBytes("y");
			}
			browseAndOpenIn("HDFS", "127.0.0.1:" + intPort, "/");
		} finally {
			cluster.shutdown();
		}
	}

	/**
	 * Opens the folder button of a new transmission (INPUT) on a connection of the type, checks the
	 * listed start folder and opens "in" with a double click; returns the chooser.
	 */
	static JCustomFileChoose browseAndOpenIn(String strType, String strUrl, String strFolder) throws Exception {
		// The name is the type with non-word characters removed, so SFTP/SSH gives L19_SFTPSSH;
		// the old row is deleted so reruns do not duplicate it.
		String strName = "L19_" + strType.replaceAll("\\W", "");
		execute("DELETE FROM JETL_T_CONNECTION WHERE CONNECTION_NAME = ?", strName);
		execute("INSERT INTO JETL_T_CONNECTION (CONNECTION_NAME, CONNECTION_TYPE_ID, CONNECTION_URL, CONNECTION_USER, CONNECTION_PASSWORD, FG_ATV) "
				+ "SELECT ?, CONNECTION_TYPE_ID, ?, ?, ?, 'S' FROM JETL_R_CONNECTION_TYPE WHERE SHDESC = ?",
				strName, strUrl, strType.equals("NETWORK_SHARE") ? "root" : "etl", launcherJETL.getEncryptDecrypt().encrypt("secret"), strType);
		PanelTransmission panel = onSwing(() -> new PanelTransmission(0, JMainWindow.toolWindowManager, false, false, null));
		SwingUtilities.invokeAndWait(() -> {
			panel.cmbInputOutput.setSelectedItem("INPUT");
			// Selection uses a new JiangComboItem with an empty second value, so it relies on
			// items matching by key.
			panel.cmbConnectionType.setSelectedItem(new JiangComboItem(strType, ""));
		});
		// The source combo fills in the background after the type is chosen; polls up to ten
		// seconds for the new connection.
		for (int i = 0; i < 100 && ((javax.swing.DefaultComboBoxModel<?>) panel.cmbSourceConnection.getModel()).getIndexOf(new JiangComboItem(strName, "")) < 0; i++) Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> panel.cmbSourceConnection.setSelectedItem(new JiangComboItem(strName, "")));
		// The click is posted, not waited on, since it may block while the chooser is open.
		SwingUtilities.invokeLater(panel.btnSourceFolderFile::doClick);

		JCustomFileChoose chooser = (JCustomFileChoose) awaitWindow(JCustomFileChoose.class);
		JTable table = find(chooser.getContentPane(), JTable.class, t -> true);
		// Failures carry shownMessages, so an error box explains a wrong folder.
		assertEquals(strFolder, chooser.txtCurrentFolder.getText(), shownMessages());
		assertEquals(Set.of(".", "..", "in", "b.txt"), names(table.getModel()));

		open(table, "in");
		// Listing the subfolder ends later, so the folder text is polled for up to ten seconds.
		for (int i = 0; i < 100 && !chooser.txtCurrentFolder.getText().equals(strFolder + "in/"); i++) Thread.sleep(100);
		assertEquals(strFolder + "in/", chooser.txtCurrentFolder.getText(), shownMessages());
		assertEquals(Set.of(".", "..", "a.csv", "sub"), names(table.getModel()));
		return chooser;
	}

	/** Double-clicks the row named strName; the chooser's loading window holds the click until the listing is done. */
	static void open(JTable table, String strName) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// With no match intRow stays -1 and setRowSelectionInterval throws; with several
			// matches the last one is used.
			int intRow = -1;
			for (int i = 0; i < table.getRowCount(); i++) {
				if (MonitoringTest.cellText(table.getValueAt(i, 1)).equals(strName)) intRow = i;
			}
			table.setRowSelectionInterval(intRow, intRow);
			Rectangle rect = table.getCellRect(intRow, 1, true);
			// A MOUSE_CLICKED with click count 2 and button 1, 5 px inside the name cell, is
			// dispatched straight to the table as a double click.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, rect.x + 5, rect.y + 5, 2, false, MouseEvent.BUTTON1));
		});
	}

	static Set<String> names(TableModel model) {
		Set<String> setNames = new TreeSet<String>();
		// Column 1 holds JiangComboItems keyed by name; the TreeSet drops order and duplicates, so
		// the checks compare plain sets of names.
		for (int i = 0; i < model.getRowCount(); i++) setNames.add(((JiangComboItem) model.getValueAt(i, 1)).getKey());
		return setNames;
	}
}
