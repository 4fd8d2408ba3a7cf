package com.alnora.etl.client.desktop.common;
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
import java.net.Socket;
import java.net.UnknownHostException;

import javax.swing.SwingWorker;

/**
 * The Class JiangETLMultiClient.
 * 
 * Cliente que faz acessa o servidor do ETL e executa os comandos
 */
public class JiangETLMultiClient {

	Logger logger = new Logger();

	String strServidor = "";
	String strPorta = "";
	String strVersion = "";

	JLoading jLoading;

	String strMessage = "";

	public void reloadThreadJobChanged(String strNomeUsuario) {

		jLoading = new JLoading();

		// Executa os RELOAD_THREAD_JOBCHANGED
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			// This shadows the outer strMessage field; done() reads this copy, and the field is
			// never set.
			String strMessage = "";

			public Void doInBackground() {

				Socket clientSocket = null;
				PrintWriter out;
				BufferedReader in;
				String fromServer = "";
				String fromUser = "";
				ObjectInputStream ois;

				try {
					// strServidor and strPorta start empty; parseInt("") throws
					// NumberFormatException, caught as 12.11.
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
					out = new PrintWriter(clientSocket.getOutputStream(), true);
					in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					// The ObjectInputStream constructor reads the stream header, so this blocks
					// until the server has written it.
					ois = openStringInputStream(clientSocket.getInputStream());

					// The greeting line is read only to move past it; line 69 overwrites it.
					fromServer = in.readLine();

					logger.info(JiangUtilsV2.messageFormat("12.1"));

					// This sends the instance field strVersion, while the stop methods send
					// JiangConstants.strVersion.
					fromUser = strVersion;
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);

					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

					// Neither the null branch nor the mismatch branch sends a command, so the
					// server's version reply becomes the message shown. The version is accepted as
					// "VERSAO_OK" alone or followed by "||" fields: "VERSAO_OK||x" splits to
					// ["VERSAO_OK", "x"].
					if (fromServer == null) {
						// Se nao vier a versao do servidor
					} else if (!(fromServer.equals("VERSAO_OK") || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK")))) {
						// Se a versao do servidor for diferente da informada no
						// cliente
					} else {

						fromUser = "RELOAD_THREAD_JOBCHANGED";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);

						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

						// A null reply here throws NullPointerException, which ends in the generic
						// 12.11 message.
						if (fromServer.equals("COMANDO_ACEITO")) {
							fromUser = strNomeUsuario;
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);

							fromServer = (String) ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						}
					}

					// The streams are closed only on success; the finally block closes the socket
					// on every path.
					ois.close();
					out.close();
					in.close();
					strMessage = fromServer;
					// If the server sent null, equals throws here and the catch below replaces the
					// message with 12.11.
					if (strMessage.equals("true"))
						strMessage = JiangUtilsV2.messageFormat("1.119");

				} catch (UnknownHostException e) {
					strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
					logger.error(strMessage);
				} catch (java.io.IOException e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} catch (Exception e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} finally {
					try {
						if (clientSocket != null)
							clientSocket.close();
					} catch (IOException e) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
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

		// The worker is started before the loading window is shown; done() hides it again.
		worker.execute();

		jLoading.setVisible(true);
	}

	public void stopScheduleLog(String strNomeUsuario) {

		jLoading = new JLoading();

		// Executa os STOP_SCHEDULE_LOG
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			String strMessage = "";

			public Void doInBackground() {

				Socket clientSocket = null;
				PrintWriter out;
				BufferedReader in;
				String fromServer = "";
				String fromUser = "";
				ObjectInputStream ois;

				try {
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
					out = new PrintWriter(clientSocket.getOutputStream(), true);
					in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					ois = openStringInputStream(clientSocket.getInputStream());

					fromServer = in.readLine();

					logger.info(JiangUtilsV2.messageFormat("12.1"));

					fromUser = JiangConstants.strVersion;
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);

					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

					if (fromServer == null) {
						// Se nao vier a versao do servidor
					} else if (!(fromServer.equals("VERSAO_OK") || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK")))) {
						// Se a versao do servidor for diferente da informada no
						// cliente
					} else {

						fromUser = "STOP_SCHEDULE_LOG";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);

						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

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
				} catch (java.io.IOException e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} catch (Exception e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} finally {
					try {
						if (clientSocket != null)
							clientSocket.close();
					} catch (IOException e) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
						logger.error(strMessage);
					}
				}
				return null;
			}

			@Override
			public void done() {
				jLoading.setVisible(false);
				// Unlike reloadThreadJobChanged, no dialog is shown for a null reply or the text
				// "null".
				if (strMessage != null && !strMessage.equals("null")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
				}
			}
		};

		worker.execute();

		jLoading.setVisible(true);
	}

	/**
	 * This runs on the calling thread and blocks until the exchange ends; errors are shown in
	 * dialogs here and not returned.
	 */
	public void stopScheduleLogWithoutLoading(String strNomeUsuario) {
		Socket clientSocket = null;
		PrintWriter out;
		BufferedReader in;
		String fromServer = "";
		String fromUser = "";
		ObjectInputStream ois;
		jLoading = new JLoading();
		try {
			clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
			out = new PrintWriter(clientSocket.getOutputStream(), true);
			in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			ois = openStringInputStream(clientSocket.getInputStream());

			fromServer = in.readLine();

			logger.info(JiangUtilsV2.messageFormat("12.1"));

			fromUser = JiangConstants.strVersion;
			logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
			out.println(fromUser);

			fromServer = (String) ois.readObject();
			logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

			if (fromServer == null) {
				// Se nao vier a versao do servidor
			} else if (!(fromServer.equals("VERSAO_OK") || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK")))) {
				// Se a versao do servidor for diferente da informada no
				// cliente
			} else {

				fromUser = "STOP_SCHEDULE_LOG";
				logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
				out.println(fromUser);

				fromServer = (String) ois.readObject();
				logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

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

		} catch (UnknownHostException e) {
			logger.error(JiangUtilsV2.messageFormat("12.8", strServidor));
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.8", strServidor));
		} catch (java.io.IOException e) {
			logger.error(JiangUtilsV2.messageFormat("12.11", strServidor));
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.11", strServidor));
		} catch (Exception e) {
			logger.error(JiangUtilsV2.messageFormat("12.11", strServidor));
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.11", strServidor));
		} finally {
			try {
				if (clientSocket != null)
					clientSocket.close();
			} catch (IOException e) {
				logger.error(JiangUtilsV2.messageFormat("12.10"));
				logger.error(JiangUtilsV2.messageFormat("1.32", e.toString()));
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", e.toString()));
			}
		}

	}

	/**
	 * Replies are read as serialized objects. Any class descriptor not named java.lang.String, and
	 * every proxy class, is rejected with InvalidClassException before the object is built. That
	 * is an IOException, so callers report it as message 12.11.
	 */
	private static ObjectInputStream openStringInputStream(InputStream input) throws IOException {
		return new ObjectInputStream(input) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (!String.class.getName().equals(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "Unexpected class in stream");
				}
				return super.resolveClass(desc);
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				throw new InvalidClassException("Unexpected proxy class in stream");
			}
		};
	}
}
