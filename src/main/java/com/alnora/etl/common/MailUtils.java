/*
 * Sends HTML mail over SMTP with retries, and copies attachments from messages in a mail store
 * folder to a local directory. enviaEmail builds a session, with an authenticator when a user is
 * given, and tries to send several times. When credentials were supplied, each failed try falls
 * back to a second session with STARTTLS and auth switched off. receberEmail connects to the store
 * and opens a folder read-only. It filters messages on the client by subject, body text, sent date
 * and sender, using getTextContent for the body text, then saves file attachments and embedded
 * messages. The static losStdOut, when set, receives the mail library's debug output from every
 * session these methods create.
 */
package com.alnora.etl.common;

import com.alnora.etl.client.desktop.common.JLoading;

import java.io.File;
import java.io.PrintStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.search.SearchTerm;

import org.apache.commons.exec.LogOutputStream;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.lang3.StringUtils;

public class MailUtils {

	/**
	 * Default logger, which the two argument-taking constructors replace with the caller's.
	 */
	Logger logger = new Logger();

	JLoading jLoading;

	/**
	 * Shared by all instances; while null, sessions keep the mail library's default debug output.
	 */
	static LogOutputStream losStdOut;
	
	/**
	 * Runs a single receive with fixed filters and connection values, and prints any exception
	 * instead of rethrowing it.
	 */
	public static void main(String[] args) {
	
		try {

			MailUtils mailUtils = new MailUtils();
			mailUtils.receberEmail("Discuss dynamic dashboard for Self-Evaluation & Manager Evaluation", "", "sender@mail.example", "JETL_Test", "", "outlook.office365.com", "993", "user@mail.example", "<password>", "imaps", "C:\\opt\\biweboperacao\\MailAttachments", true);

		} catch (Exception ex) {

			System.out.println(new StringBuilder ("Error - ").append(ex.toString()).toString());

		}
	}
	
	public MailUtils() {

		
	}
	
	/**
	 * A loading indicator is created only when blnLoading is true; otherwise jLoading stays null.
	 */
	public MailUtils(String strHomeDir, boolean blnLoading, Logger logger) {
		this.logger = logger;

		
		if (blnLoading)
			this.jLoading = new JLoading();
	}
	
	public MailUtils(String strHomeDir, Logger logger) {
		this.logger = logger;
	}

	/**
	 * Sends strMensagem as text/html to every semicolon-separated address in strDestinatario,
	 * making up to intRetryEmailCount + 1 attempts. Failures are only logged, so the method
	 * returns normally even if nothing was sent.
	 */
	public void enviaEmail(String strAssunto, String strMensagem, String strDestinatario, String strSmtpServer, String strSmtpServerPort, String strSmtpUser, final String strSmtpPassword, int intRetryEmailCount, String strSender) throws Exception {
	
		Properties properties = new Properties();
	
		properties.put("mail.smtp.host", strSmtpServer);
		
		// With no port given, the SMTP default port of the mail library applies.
		if (strSmtpServerPort != null && !strSmtpServerPort.equals(""))
			properties.put("mail.smtp.port", strSmtpServerPort);
		
		final String strSmtpUser2 = strSmtpUser;
		
	    Session session; 
		
		if (strSmtpUser != null && !strSmtpUser.equals("")) {
			
			// A user named "anonymous" (any case) still gets an authenticator, but neither
			// STARTTLS nor SMTP auth is enabled for it.
			if (!strSmtpUser.toLowerCase().equals("anonymous")) {
			
				properties.put("mail.smtp.starttls.enable", "true");
			    properties.put("mail.smtp.auth", "true");
			    
			}
		    
		    session = Session.getInstance(properties, new Authenticator() {
		                    
		        protected PasswordAuthentication getPasswordAuthentication() {
		                             
		                    return new PasswordAuthentication(strSmtpUser2, strSmtpPassword);
		                     
		            }
		    });
		     
		} else {
			
			session = Session.getInstance(properties);
			
		}
		
		if (losStdOut != null)
			session.setDebugOut(new PrintStream(losStdOut));
		
		
		
		
		// Debug output is always on for sending, whatever losStdOut holds.
		session.setDebug(true);
			        
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(strSender));

		// "a@x;b@y" yields two TO recipients; a trailing semicolon adds no empty entry, because
		// split drops trailing empty strings.
		String[] arrDestinatario = strDestinatario.split(";");
		
		for (int contadorEmail=0; contadorEmail < arrDestinatario.length; contadorEmail++) {
			
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(arrDestinatario[contadorEmail]));
							
		}
					
		message.setSubject(strAssunto);
		message.setContent(strMensagem, "text/html");
			
		boolean blnSentEmail = false;
		
		int intRetryEmailCountTmp = 0;
		
		// With intRetryEmailCount = 2 the attempts are numbered 0, 1 and 2, giving three tries; a
		// value of 0 still gives one try.
		while (blnSentEmail != true && intRetryEmailCountTmp <= intRetryEmailCount) {
			
			try {
					     
			    // Send message
				if (strSmtpUser != null && !strSmtpUser.equals("") && !strSmtpUser.toLowerCase().equals("anonymous") && strSmtpPassword != null && !strSmtpPassword.equals("")) 
					Transport.send(message, strSmtpUser, strSmtpPassword);
				else
					Transport.send(message);
		        
		        blnSentEmail = true;
			        
			} catch (Exception ex) {
				
				SleepUtils sleepUtils = new SleepUtils();
				sleepUtils.sleep(1000);

				// The fallback runs only in the case where the first try used explicit
				// credentials.
				if (strSmtpUser != null && !strSmtpUser.equals("") && !strSmtpUser.toLowerCase().equals("anonymous") && strSmtpPassword != null && !strSmtpPassword.equals("")) {
			
					try {
						
						// Copies the message and the properties so that the next pass of the loop
						// still sends the original with TLS and auth enabled.
						MimeMessage message2 = new MimeMessage(message);
						
						Properties properties2 = new Properties();
						properties2.putAll(properties);
						
						logger.error("Trying disable tls");
						properties2.put("mail.smtp.starttls.enable", "false");
						
						logger.error("Trying disable auth");
						properties2.put("mail.smtp.auth", "false");				
		   
						// Transport.send updates the headers by itself, but sendMessage does not,
						// so saveChanges must come first.
						message2.saveChanges();
						// This session has no authenticator, and connect() with no arguments takes
						// host and port from properties2.
						Transport transport2 = Session.getInstance(properties2).getTransport("smtp");
						transport2.connect();
						try {
							transport2.sendMessage(message2, message2.getAllRecipients());
						} finally {
							transport2.close();
						}
				        
				        blnSentEmail = true;
				        
					} catch (Exception ex2) {
						
						logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
												
					}
					
				}
					
				// Logs only when the main try and, if it ran, the fallback have both failed.
				if (!blnSentEmail) {
					
					logger.error(JiangUtilsV2.messageFormat("13.37", String.valueOf(intRetryEmailCountTmp)));					
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));					
					
				}
				
			} finally {
			
				// Counts every pass, whether it succeeded or failed; the loop ends early once
				// blnSentEmail is true.
				intRetryEmailCountTmp += 1;
					        	
					
			}
          	
       
		}
        
		
	}

	/**
	 * Empty or null filter strings are skipped; the port defaults to 993 and the folder to INBOX.
	 */
	public void receberEmail(final String strFilterSubject, final String strFilterMessage, final String strFilterSender, String strFilterFolder, final String strFilterSentDate, 
			String strMailServer, String strMailServerPort, String strMailUser, String strMailPassword,
			String strMailServerProtocol, final String strDestinyFolder, boolean blnDebug) throws Exception {
				
		Properties properties = new Properties();

		properties.put("mail.store.protocol", strMailServerProtocol);
		properties.put("mail.imaps.ssl.checkserveridentity", "true");
		
		// getDefaultInstance returns the process-wide default session, so the properties passed on
		// the first call are kept for later calls.
		Session session = Session.getDefaultInstance(properties, null);

		if (losStdOut != null)
			session.setDebugOut(new PrintStream(losStdOut));			


		
		session.setDebug(blnDebug);
		
		Store store = session.getStore(strMailServerProtocol);
		
		
		
		store.connect(strMailServer, (strMailServerPort != null && !strMailServerPort.equals("") ? Integer.valueOf(strMailServerPort) : 993), strMailUser, strMailPassword);
		
		Folder emailFolder = store.getFolder((strFilterFolder != null && !strFilterFolder.equals("") ? strFilterFolder : "INBOX"));
		
		emailFolder.open(Folder.READ_ONLY);
		
		// Each set filter can reject a message early. An exception inside a filter is only
		// printed, and that filter then lets the message through.
		SearchTerm searchCondition = new SearchTerm() {
			
			//this field specifies a ID for serialized version of this class
			private static final long serialVersionUID = 3006608637445332268L;

			@Override
			public boolean match(Message message) {
				
				// definir condicao e match
				boolean blnMatchMail = true; 
				boolean blnFoundAddress = false;
				
				if (strFilterSubject != null && !strFilterSubject.equals("")) {
				
					try {
						
						// Case-sensitive substring match on the subject.
						if (message.getSubject() == null || !message.getSubject().contains(strFilterSubject))
							return false;
					
					} catch (Exception ex) { 
						ex.printStackTrace();
						
					}

				}
				
				if (strFilterMessage != null && !strFilterMessage.equals("")) {
					
					try {
						
						String contentType = message.getContentType().toLowerCase();
						
						// Messages of any other content type skip the body filter and pass it.
						if (contentType.contains("text/plain") || contentType.contains("text/html") || contentType.contains("multipart")) {
							
							String messageContent = getTextContent(message);
							
							if (!messageContent.contains(strFilterMessage))
								return false;
							
						}
					
					} catch (Exception ex) { 
						ex.printStackTrace();
						
					}
					
				}
				
				if (strFilterSentDate != null && !strFilterSentDate.equals("")) {
					
					try {
	    				
	    				Calendar cal = Calendar.getInstance();

		            	try {
	            			// A value not in yyyy-MM-dd form leaves cal at the current time, so
	            			// matching then compares against today.
	            			cal.setTimeInMillis(new SimpleDateFormat("yyyy-MM-dd").parse(strFilterSentDate).getTime());
		            	} catch (ParseException ex1) {
		            	}
		            	
		            	// A message with no sent date makes isSameDay throw; the exception is
		            	// caught, so the message is kept.
		            	if (!DateUtils.isSameDay(message.getSentDate(), cal.getTime()))
		            		return false;
		            	
		            	
	            	
					} catch (Exception ex) {
						ex.printStackTrace();
						
					}
					
				}
				
				
				
				
				
				if (strFilterSender != null && !strFilterSender.equals("")) {
					
					try {
						
						blnFoundAddress = false;
						
						Address [] fromAddress = message.getFrom();
						
			            if (fromAddress!=null && fromAddress.length > 0) {
			            	// Checks only the first From address, as a case-insensitive substring,
			            	// so "example" matches any address containing it.
			            	if (fromAddress[0].toString().toLowerCase().contains(strFilterSender.toLowerCase()))
			            		blnFoundAddress = true;
			            }
			            
						
						if (!blnFoundAddress)
							return false;
					    
					} catch (Exception ex) { 
						ex.printStackTrace();
					}
					
				}
				
				return blnMatchMail;
				
			}
		};		
		
		
		Message[] messages = emailFolder.search(searchCondition);
		
	    Multipart multiPart;	   
	    String contentType ="";
	    
	
	    String savePath;
	    
		for (Message message : messages) { 
		
	    	
	    	contentType =  message.getContentType();
	    	
	    	// Non-multipart messages are skipped, so no files come from them.
	    	if (contentType.contains("multipart")) {
	    		
	    		// content may contain attachments
	    		multiPart = (Multipart) message.getContent();
	    		int numberOfParts = multiPart.getCount();
	    		
	    		for (int intMailPart = 0; intMailPart < numberOfParts; intMailPart++) {
	    			
	    			// Only top-level parts are examined; attachments nested deeper inside a part
	    			// are not visited.
	    			MimeBodyPart part = (MimeBodyPart) multiPart.getBodyPart(intMailPart);

	    			if (Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition()) && StringUtils.isNotBlank(part.getFileName())) {
		                    
	    				// keep only the file name so the attachment stays inside the destination folder
	    				savePath = strDestinyFolder + File.separator + new File(part.getFileName()).getName();
	    				//save the attachemnt with desired path

	    				part.saveFile(savePath);
	    				
	    			} else if ("message/rfc822".equalsIgnoreCase(part.getContentType())) {

	    				// Parses the embedded message only to read its subject for the file name.
	    				// The regex turns each run of \ / : " * ? < > | into one underscore, so
	    				// "Re: Q/A" becomes "Re_ Q_A.eml". With a blank subject the name is
	    				// message_<number>_<part index>.
	    				MimeMessage tempMessage = new MimeMessage(null, part.getInputStream());
	    	    		part.saveFile(strDestinyFolder + File.separator + StringUtils.defaultIfBlank(tempMessage.getSubject(), "message_" + message.getMessageNumber() + "_" + intMailPart).replaceAll("[\\\\/:\"*?<>|]+", "_") + ".eml");
	    				
	    			}   
	    		}

	    	}
	    	
		}
		
        // Passing false closes the folder without expunging deleted messages.
        emailFolder.close(false);
        store.close();
        
	}
	
	private static String getTextContent(Part part) throws Exception {
		
		if (part.isMimeType("text/*"))
			return part.getContent().toString();
		
		StringBuilder sbText = new StringBuilder();
		
		if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart) part.getContent();
			for (int intPart = 0; intPart < multipart.getCount(); intPart++)
				sbText.append(getTextContent(multipart.getBodyPart(intPart)));
		}
		
		return sbText.toString();
	}
	
	/**
	 * Checks that an IMAPS login works, using strURLConnection as host or host:port; any failure
	 * propagates as an exception.
	 */
	public void connectionTest(String strMailUser, String strMailPassword, String strURLConnection) throws Exception {

		String strMailServer = "";
		String strMailServerPort = "993";
		
		
		strMailServer = strURLConnection;
		
		if (strMailServer.indexOf(":") > -1) {
			
			// "mail.host:995" gives host mail.host and port 995; segments after a second colon are
			// ignored, and without a colon the port stays 993.
			strMailServerPort = strMailServer.split(":")[1];
			strMailServer = strMailServer.split(":")[0];
			
		}
			
		Properties properties = new Properties();

		properties.put("mail.store.protocol", "imaps");
		properties.put("mail.imaps.ssl.checkserveridentity", "true");

		
		Session session = Session.getDefaultInstance(properties, null);

		if (losStdOut != null)
			session.setDebugOut(new PrintStream(losStdOut));			


		
		session.setDebug(true);
		
		Store store = session.getStore("imaps");
		
		store.connect(strMailServer, (strMailServerPort != null && !strMailServerPort.equals("") ? Integer.valueOf(strMailServerPort) : 993), strMailUser, strMailPassword);
		
		Folder emailFolder = store.getFolder("INBOX");
		
		// Opening INBOX read-only proves that the connection and login succeeded.
		emailFolder.open(Folder.READ_ONLY);
		
		
	}
	

}
