/*
 * Runs one fixed SELECT over a JDBC connection and prints the FILIAL column of every row; any
 * failure is printed and ends the run.
 */
package com.alnora.etl.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

public class SASConnection {

	public static void main(String[] argv){
		Connection connection;
		Statement statement;
		ResultSet result;
		String user, password;		
		String queryString = "SELECT * FROM BI_ADHOC.BOV_RELAT_REG_VELOX_RETIRADA";
		try {
			// Loading the driver class by name registers it with DriverManager before
			// getConnection.
			Class.forName("com.sas.rio.MVADriver");
			user="usuario";
			password="senha";
			connection = DriverManager.getConnection("jdbc:sasiom://servidor:porta", user, password);
			statement = connection.createStatement();
			result = statement.executeQuery(queryString);
			while(result.next()) {
				// Each row must have a FILIAL column, or getString throws and the catch prints the
				// error.
				System.out.println(result.getString("FILIAL"));
			}
			statement.close();
			connection.close();
		} catch(Exception e) {
			System.out.println("error "+e);
		}
	}
}
