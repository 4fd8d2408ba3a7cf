package com.alnora.etl.client.desktop.common;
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
 * Sends start, stop and reload commands to the ETL server over a socket. Each command runs on a
 * SwingWorker so the UI thread never blocks on the network.
 */
public class JiangETLMultiClient {
	Logger logger = new Logger();
	String strServidor = "";
	String strPorta = "";
	String strVersion = "";

	JLoading jLoading;
	String strMessage = "";

	/**
	 * Sequence: connect, send strVersion, expect VERSAO_OK, send START_WEBSERVER, expect
	 * COMANDO_ACEITO, send the user name, then read one final reply. Each step runs only if the
	 * previous reply matched.
	 */
	public void startWebserver(String strNomeUsuario) {
		jLoading = new JLoading();
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			String strMessage = "";

			@Override
			public Void doInBackground() {
				String fromServer = "";
				String fromUser = "";
				Socket clientSocket = null;

				try {
					// A non-numeric strPorta throws NumberFormatException, which the generic catch
					// below reports as 12.11.
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
					PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
					BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					ObjectInputStream ois = createStringInputStream(clientSocket.getInputStream());	
					// The server's first text line is read here and then overwritten; only the
					// object replies below decide the outcome.
					fromServer = in.readLine();

					logger.info(JiangUtilsV2.messageFormat("12.1"));
					fromUser = strVersion;
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);
					
					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
					// The server may answer "VERSAO_OK" alone or with extra fields after "||". For
					// example, "VERSAO_OK||x" splits into ["VERSAO_OK", "x"] and is still
					// accepted.
					if(fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
						//Deu tudo certo com a versão
						fromUser = "START_WEBSERVER";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);

						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						if(fromServer.equals("COMANDO_ACEITO")) {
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

					// Whatever the last reply was is shown to the user, including a rejected
					// version or command reply. Only "true" is replaced by the success text.
					strMessage = fromServer;
					if(strMessage.equals("true")) {
						strMessage = JiangUtilsV2.messageFormat("1.116");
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
					// A failed close overwrites any earlier result with the 1.32 message.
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
				// Runs on the event thread after doInBackground returns. It reads the worker's own
				// strMessage, which hides the outer field of the same name.
				jLoading.setVisible(false);
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
			}
		};
		worker.execute();
		// The loading dialog is shown after the worker starts, and done() hides it again.
		jLoading.setVisible(true);
	}

	/**
	 * Same exchange as startWebserver, but it sends STOP_WEBSERVER and maps "true" to message
	 * 1.117.
	 */
	public void stopWebserver(String strNomeUsuario) {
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
					ObjectInputStream ois = createStringInputStream(clientSocket.getInputStream());	
					fromServer = in.readLine();

					logger.info(JiangUtilsV2.messageFormat("12.1"));
					fromUser = strVersion;
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);
					
					fromServer = (String) ois.readObject();	
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
					if(fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
						//Deu tudo certo com a versão
						fromUser = "STOP_WEBSERVER";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);

						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						if(fromServer.equals("COMANDO_ACEITO")) {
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
					if(strMessage.equals("true")) {
						strMessage = JiangUtilsV2.messageFormat("1.117");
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
		worker.execute();
		jLoading.setVisible(true);
	}

	/**
	 * Same exchange as startWebserver, but it sends RELOAD_THREAD_SOCKET and maps "true" to
	 * message 1.119.
	 */
	public void reloadThreadSocket(String strNomeUsuario) {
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
					ObjectInputStream ois = createStringInputStream(clientSocket.getInputStream());	
					fromServer = in.readLine();

					logger.info(JiangUtilsV2.messageFormat("12.1"));
					fromUser = strVersion;
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);

					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
					if(fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
						//Deu tudo certo com a versão
						fromUser = "RELOAD_THREAD_SOCKET";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);

						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						if(fromServer.equals("COMANDO_ACEITO")) {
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
					if(strMessage.equals("true")) {
						strMessage = JiangUtilsV2.messageFormat("1.119");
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
		worker.execute();
		jLoading.setVisible(true);
	}

	/**
	 * Wraps the socket stream so every readObject reply can only be a String (or null). The
	 * constructor reads the serialization header, so it blocks until the server sends one.
	 */
	private ObjectInputStream createStringInputStream(InputStream is) throws IOException {
		return new ObjectInputStream(is) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// Only class descriptors named java.lang.String are accepted. Any other serialized
				// object fails with InvalidClassException, an IOException, so it ends in the 12.11
				// message rather than being built.
				if (!String.class.getName().equals(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "Unexpected class in server response");
				}
				return super.resolveClass(desc);
			}
		};
	}

}
