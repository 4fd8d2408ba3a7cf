package com.alnora.etl.common;

class ValueSet { // Holds a value and its position
	/**
	 * Both fields are public and mutable and stay 0 until assigned.
	 */
	public int value, pos;
}
