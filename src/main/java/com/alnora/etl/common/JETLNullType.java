/*
 * Holds a default type name, given at construction, as a public string.
 */
package com.alnora.etl.common;

public class JETLNullType {
	
	public String strDefaultType = "";

	public JETLNullType(String _strDefaultType) {
		strDefaultType = _strDefaultType;
	}

}
