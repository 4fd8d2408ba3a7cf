/*
 * Captures text written to a PrintStream and forwards it to a Logger at one fixed level. Writes
 * collect in an in-memory buffer; because the PrintStream is created with autoflush, println calls
 * trigger the buffer's flush, which decides whether to log the collected text. Each flush drops
 * three known multi-line noise patterns and blank text, masks one configured value, logs what
 * remains and then empties the buffer.
 */
package com.alnora.etl.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Level;

public class ConsoleToLogger
{
  private Logger log;
  private Level logLevel;
  private ByteArrayBufferOutStream buffer;
  private PrintStream bufferPrintStream;
  
  public ConsoleToLogger(PrintStream realPrintStream, Level pLogLevel, Logger log)
  {
	this.buffer = new ByteArrayBufferOutStream();
	// Autoflush makes println and writes of byte arrays call flush below, so text reaches the
	// logger line by line rather than only when the stream is closed.
	this.bufferPrintStream = new PrintStream(this.buffer, true);
	this.logLevel = pLogLevel;
	this.log = log;
  }
  
  public PrintStream getPrintStream()
  {
    return this.bufferPrintStream;
  }

  private class ByteArrayBufferOutStream
    extends ByteArrayOutputStream
  {
    private ByteArrayBufferOutStream()
    {
    }
    
    public void flush()
      throws IOException
    {
      String message = ConsoleToLogger.this.buffer.toString();
      
      // Text is dropped only when it contains every fragment of one group; a mysqld line with
      // "Aborted connection" but a different error is still logged. Whitespace-only text is
      // dropped as well.
      if ((!(message.indexOf("[Exec Stream Pumper] ERROR ch.vorburger.exec.ManagedProcess - mysqld.exe:") > -1 && 
    		  message.indexOf("[Warning] Aborted connection") > -1 &&
    		  message.indexOf("(Got an error reading communication packets)") > -1)) &&
    	  (!(message.indexOf("org.quartz.core.JobRunShell - Job") > -1 && 
    		  message.indexOf("threw a JobExecutionException") > -1)) &&
    	  (!(message.indexOf("SLF4J: Class path contains multiple SLF4J bindings.") > -1 && 
    		  message.indexOf("SLF4J: Found binding in [jar:file:") > -1 &&
    		  message.indexOf("SLF4J: See http://www.slf4j.org/codes.html#multiple_bindings for an explanation.") > -1 &&
    		  message.indexOf("SLF4J: Actual binding is of type [org.slf4j.impl.SimpleLoggerFactory]") > -1 && 
    		  message.indexOf("[MLog-Init-Reporter] INFO com.mchange.v2.log.MLog - MLog clients using slf4j logging") > -1 &&
    		  message.indexOf("[main] INFO com.mchange.v2.c3p0.C3P0Registry - Initializing c3p0-0.9.5.5") > -1 &&
    		  message.indexOf("[main] INFO com.mchange.v2.c3p0.impl.AbstractPoolBackedDataSource - Initializing c3p0 pool") > -1)) &&
    	  
    	  StringUtils.isNotBlank(message.trim())){

    		  
	    	  // Every occurrence of the value stored under "senha" in
	    	  // launcherJETL.mapConnectionLocalDatabase is replaced with asterisks before logging.
	    	  if (message.indexOf(launcherJETL.mapConnectionLocalDatabase.get("senha")) > -1){
	  			
	    		  message = message.replace(launcherJETL.mapConnectionLocalDatabase.get("senha"), "**************");
	    	  }
	    	  
	    	  ConsoleToLogger.this.log.log(ConsoleToLogger.this.logLevel, message);
      }
      
      // Reset runs whether or not the text was logged, so dropped text never comes back in a later
      // flush.
      ConsoleToLogger.this.buffer.reset();
    }
  }
}
