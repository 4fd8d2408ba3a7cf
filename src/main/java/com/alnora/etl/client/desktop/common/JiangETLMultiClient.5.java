package com.alnora.etl.client.desktop.common;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.SleepUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.swing.SwingWorker;

/**
 * Client for the ETL server's MariaDB backup and restore commands. Every call opens its own socket
 * and runs the same exchange: read a greeting line, send the version, send the command name, send
 * the arguments. Requests go out as text lines and replies come back as serialized Strings.
 */
public class JiangETLMultiClient {

	Logger logger = new Logger();

	/**
	 * These fields must be set before any call. With the default empty port, Integer.parseInt
	 * throws, and the catch-all branch reports that as message 12.11.
	 */
	String strServidor = "";
	String strPorta = "";
	String strVersion = "";
	JLoading jLoading;
	
	String strMessage = "";

	/**
	 * The filter accepts java.lang.String and rejects every other class ("!*"). Any other reply
	 * object fails readObject with an IOException, so it ends up as 12.11. Building the stream
	 * reads the serialization header, so this blocks until the server has written one, before the
	 * greeting line is read.
	 */
	private static ObjectInputStream openObjectInput(Socket socket) throws IOException {
		ObjectInputStream ois = new ObjectInputStream(socket.getInputStream());
		ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.String;!*"));
		return ois;
	}

	public void restoreMariaDBServer(String strNomeUsuario, String strRestoreFile, String strCustomPort) {
		
		jLoading = new JLoading();

		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			// This field shadows the outer strMessage. done() shows this one, so the outer field
			// is never set by the worker.
			String strMessage = "";

			@Override
			public Void doInBackground() {

				String fromServer = "";
				String fromUser = "";

				Socket clientSocket = null;

				try {
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
					PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
					BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					ObjectInputStream ois = openObjectInput(clientSocket);

					// Informa que um cliente está conectado
					fromServer = in.readLine();

					// 1º COMUNICAÇÃO - Testa a versão
					logger.info(JiangUtilsV2.messageFormat("12.1"));
					fromUser = strVersion;

					// Envia a versão do cliente ao servidor
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);

					// Recebe a mensagem de retorno do servidor
					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

					// 2º COMUNICAÇÃO
					if ((fromServer != null) && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
						fromUser = "RESTORE_BACKUP_MARIADB";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);
						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

						// 3º COMUNICAÇÃO
						if (fromServer.equals("COMANDO_ACEITO")) {
							// Arguments are joined with "||", the same delimiter the version reply
							// is split on. For example, user "ana", file "b.sql" and port "3307"
							// give "ana||b.sql||3307".
							fromUser = strNomeUsuario + "||" + strRestoreFile + "||" + strCustomPort;
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);
							fromServer = (String) ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						}

					}

					ois.close();
					out.close();
					in.close();
					
					// This is the server's last reply, or the version or command reply if an
					// earlier step did not match.
					strMessage = fromServer;
					
					if (strMessage.equals("MariaDB restore started...")) {
						// Polls once per second, each time over a fresh connection with a full
						// handshake. There is no timeout. The loop stops on the first reply that
						// is neither in-progress text, including an error message from the status
						// call.
						while (strMessage != null && ((strMessage.equals("Restore in Progress...")) || (strMessage.equals("MariaDB restore started...")))) {
							SleepUtils sleepUtils = new SleepUtils();
							sleepUtils.sleep(1000);
							
							strMessage = getStatusRestoreMariaDBServer(strNomeUsuario);
						}
					}
					
					// Only these two replies are turned into the localized success text. Any other
					// text is shown to the user as received.
					if (strMessage.equals("true") || (strMessage.equals("MariaDB restore was finished. Please restart JETL Server..."))) {
						strMessage = JiangUtilsV2.messageFormat("1.122");
					}

				} catch (UnknownHostException e) {
					strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
					logger.error(strMessage);
				} catch (IOException e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} catch (Exception e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} finally {
					try {
						if (clientSocket != null)
							clientSocket.close();
					} catch (IOException ex) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						// A failed close replaces whatever result was already stored, including a
						// success message.
						strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
						logger.error(strMessage);
					}

				}

				return null;
			}

			@Override
			public void done() {
				jLoading.setVisible(false);
				// SwingWorker calls done() on the event dispatch thread, so the dialog is touched
				// only there.
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
			}
		};

		// The worker is started before the loading dialog is shown, and done() is what hides it
		// again.
		worker.execute();

		jLoading.setVisible(true);
	}

	/**
	 * Runs one status exchange on the calling thread. It returns the server's reply as received,
	 * or a formatted error text when connecting or reading fails.
	 */
	public String getStatusRestoreMariaDBServer(String strNomeUsuario) {

		String strMessage = "";

		String fromServer = "";
		String fromUser = "";

		Socket clientSocket = null;

		try {
			clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
			PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
			BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			ObjectInputStream ois = openObjectInput(clientSocket);

			// Informa que um cliente está conectado
			fromServer = in.readLine();

			// 1º COMUNICAÇÃO - Testa a versão
			logger.info(JiangUtilsV2.messageFormat("12.1"));
			fromUser = strVersion;

			// Envia a versão do cliente ao servidor
			logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
			out.println(fromUser);

			// Recebe a mensagem de retorno do servidor
			fromServer = (String) ois.readObject();
			logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

			// 2º COMUNICAÇÃO
			if ((fromServer != null) && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
				fromUser = "GET_STATUS_RESTORE_BACKUP_MARIADB";
				logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
				out.println(fromUser);
				fromServer = (String) ois.readObject();
				logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

				// 3º COMUNICAÇÃO
				if (fromServer.equals("COMANDO_ACEITO")) {
					// Only the user name is sent, so the server looks up the restore status by
					// user.
					fromUser = strNomeUsuario;
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);
					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
				}

			}

			ois.close();
			out.close();
			in.close();
			
			strMessage = fromServer;

		} catch (UnknownHostException e) {
			strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
			logger.error(strMessage);
		} catch (IOException e) {
			strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
			logger.error(strMessage);
		} catch (Exception e) {
			strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
			logger.error(strMessage);
		} finally {
			try {
				if (clientSocket != null)
					clientSocket.close();
			} catch (IOException ex) {
				logger.error(JiangUtilsV2.messageFormat("12.10"));
				strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
				logger.error(strMessage);
			}

		}

		return strMessage;
	}

	
	/**
	 * Same exchange as the restore, with the command BACKUP_MARIADB and the arguments
	 * "user||file". For example, "ana||b.sql".
	 */
	public void backupMariaDBServer(String strNomeUsuario, String strBackupFile) {
		
		jLoading = new JLoading();

		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			String strMessage = "";

			@Override
			public Void doInBackground() {

				String fromServer = "";
				String fromUser = "";

				Socket clientSocket = null;

				try {
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
					PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
					BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					ObjectInputStream ois = openObjectInput(clientSocket);

					// Informa que um cliente está conectado
					fromServer = in.readLine();

					// 1º COMUNICAÇÃO - Testa a versão
					logger.info(JiangUtilsV2.messageFormat("12.1"));
					fromUser = strVersion;

					// Envia a versão do cliente ao servidor
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);

					// Recebe a mensagem de retorno do servidor
					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

					// 2º COMUNICAÇÃO
					if ((fromServer != null) && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
						fromUser = "BACKUP_MARIADB";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);
						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

						// 3º COMUNICAÇÃO
						if (fromServer.equals("COMANDO_ACEITO")) {
							fromUser = strNomeUsuario + "||" + strBackupFile;
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);
							fromServer = (String) ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						}

					}

					ois.close();
					out.close();
					in.close();
					
					strMessage = fromServer;
					
					if (strMessage.equals("MariaDB backup started...")) {
						// Same one-second polling as the restore, ending on any reply other than
						// the two in-progress texts.
						while (strMessage != null && ((strMessage.equals("Backup in Progress...")) || (strMessage.equals("MariaDB backup started...")))) {
							SleepUtils sleepUtils = new SleepUtils();
							sleepUtils.sleep(1000);
							
							strMessage = getStatusBackupMariaDBServer(strNomeUsuario);
						}
					}
					
					// Backup success uses message 1.127, not the restore's 1.122.
					if (strMessage.equals("true") || (strMessage.equals("MariaDB backup was finished."))) {
						strMessage = JiangUtilsV2.messageFormat("1.127");
					}

				} catch (UnknownHostException e) {
					strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
					logger.error(strMessage);
				} catch (IOException e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} catch (Exception e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} finally {
					try {
						if (clientSocket != null)
							clientSocket.close();
					} catch (IOException ex) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
						logger.error(strMessage);
					}

				}

				return null;
			}

			@Override
			public void done() {
				jLoading.setVisible(false);
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
			}
		};

		worker.execute();

		jLoading.setVisible(true);
	}
	
	/**
	 * Status query for the backup. It has the same exchange and error mapping as
	 * getStatusRestoreMariaDBServer.
	 */
	public String getStatusBackupMariaDBServer(String strNomeUsuario) {

		String strMessage = "";

		String fromServer = "";
		String fromUser = "";

		Socket clientSocket = null;

		try {
			clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
			PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
			BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			ObjectInputStream ois = openObjectInput(clientSocket);

			// Informa que um cliente está conectado
			fromServer = in.readLine();

			// 1º COMUNICAÇÃO - Testa a versão
			logger.info(JiangUtilsV2.messageFormat("12.1"));
			fromUser = strVersion;

			// Envia a versão do cliente ao servidor
			logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
			out.println(fromUser);

			// Recebe a mensagem de retorno do servidor
			fromServer = (String) ois.readObject();
			logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

			// 2º COMUNICAÇÃO
			if ((fromServer != null) && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
				fromUser = "GET_STATUS_BACKUP_MARIADB";
				logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
				out.println(fromUser);
				fromServer = (String) ois.readObject();
				logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

				// 3º COMUNICAÇÃO
				if (fromServer.equals("COMANDO_ACEITO")) {
					fromUser = strNomeUsuario;
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);
					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
				}

			}

			ois.close();
			out.close();
			in.close();
			
			strMessage = fromServer;

		} catch (UnknownHostException e) {
			strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
			logger.error(strMessage);
		} catch (IOException e) {
			strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
			logger.error(strMessage);
		} catch (Exception e) {
			strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
			logger.error(strMessage);
		} finally {
			try {
				if (clientSocket != null)
					clientSocket.close();
			} catch (IOException ex) {
				logger.error(JiangUtilsV2.messageFormat("12.10"));
				strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
				logger.error(strMessage);
			}

		}

		return strMessage;
	}


}
