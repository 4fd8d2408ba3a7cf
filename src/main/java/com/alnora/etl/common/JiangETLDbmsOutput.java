/*
 * Wraps Oracle DBMS_OUTPUT on one JDBC connection through three statements prepared in the
 * constructor and reused by every call. Callers enable the buffer, run their PL/SQL on the same
 * connection, then drain the buffer with show, which prints, or getMessage, which collects. Both
 * drain methods repeatedly run an anonymous block that gathers lines into chunks until get_line
 * reports no lines left. close releases the statements but leaves the connection open.
 */
package com.alnora.etl.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

public class JiangETLDbmsOutput {

  // Preparacao de variaveis
  private CallableStatement enable_stmt;
  private CallableStatement disable_stmt;
  private CallableStatement show_stmt;
  
  // Prepara as instrucoes PL/SQL utilizadas para controlar DBMS_OUTPUT.
  // Parametro1: Objeto de conexao valida SQL
  public JiangETLDbmsOutput( Connection conn ) throws SQLException {
    
	//Prepara instrucao enable dbms_output	  
    enable_stmt = conn.prepareCall("begin dbms_output.enable(:1); end;");
    
    //Prepara instrucao disable dbms_output
    disable_stmt = conn.prepareCall("begin dbms_output.disable; end;");
    
    //Prepara instrucoes get_line dbms
    show_stmt = conn.prepareCall
      (
        "declare " +
        "    l_line varchar2(32767); " +
        "    l_done number; " +
        "    l_buffer long; " +
        "begin "+
        "  loop " +
        "    exit when length(l_buffer)+255 > :maxbytes OR l_done = 1; " +
        "    dbms_output.get_line( l_line, l_done ); " +
        "    l_buffer := l_buffer || l_line || chr(10); " +
        "  end loop; " +

        " :done := l_done; " +
        " :buffer := l_buffer; " +
        "end;" );
  }

  // Ativa DBMS_OUTPUT
  // Parametro1: Bytes maximo de output
  public void enable( int size ) throws SQLException {
    // Binds the buffer limit to :1 before enabling; this call only changes server-side state and
    // returns nothing.
    enable_stmt.setInt( 1, size );
    enable_stmt.executeUpdate();
  }

  // Desativa DBMS_OUTPUT
  public void disable() throws SQLException {
    disable_stmt.executeUpdate();
  }

  // Mostra o conteudo do DBMS_OUTPUT
  public void show() throws SQLException {
    int done   = 0;

    // Bind 2 is :done and bind 3 is :buffer, numbered by their order of appearance in the block,
    // while bind 1 is :maxbytes.
    show_stmt.registerOutParameter( 2, java.sql.Types.INTEGER );
    show_stmt.registerOutParameter( 3, java.sql.Types.VARCHAR );

    while(true) {

    	// With a limit of 32000, a chunk stops growing once its length plus 255 exceeds 32000,
    	// that is, once it passes 31745 characters.
    	show_stmt.setInt( 1, 32000 );

      show_stmt.executeUpdate();

      System.out.print( show_stmt.getString(3) );      
      
      done = show_stmt.getInt(2);
      
      if( done == 1 ) break;
      
    }    
  }

  // Retorna o conteudo do DBMS_OUTPUT em blocos
  public ArrayList<String> getMessage() throws SQLException {
	ArrayList<String> arrMessage = new ArrayList<String>();  
	    
    int done   = 0;

    show_stmt.registerOutParameter( 2, java.sql.Types.INTEGER );
    show_stmt.registerOutParameter( 3, java.sql.Types.VARCHAR );

    while(true) {

    	show_stmt.setInt( 1, 32000 );

      show_stmt.executeUpdate();
      
      // Each entry is a chunk of several lines joined by newlines, not one line per entry.
      arrMessage.add(show_stmt.getString(3));      
      
      done = show_stmt.getInt(2);
      
      if( done == 1 ) break;      
    }
    
    return arrMessage;
  }  
  
  public void close() throws SQLException {
    enable_stmt.close();
    disable_stmt.close();
    show_stmt.close();
  }

}
