/*
 * A label and code pair held by combos, lists and tree nodes; equality and hash use the key alone,
 * and toString returns it so renderers show the label.
 */
package com.alnora.etl.client.desktop.common;

import java.io.Serializable;
import java.util.Objects;

/**
 * An entry of the combos, lists and tree nodes: a key (the name or label shown to the user) and a
 * value (its id or code), as every caller builds it. Two items are the same when their keys are,
 * so a combo can be set from a key alone.
 * Serializable: it travels inside JiangNode over the socket.
 */
public class JiangComboItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String key;
	public String value;

	public JiangComboItem(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	@Override
	public boolean equals(Object obj) {
		// The key is a public mutable field: change it only while the item sits in no hashed
		// collection, or lookups by key stop finding it.
		return obj instanceof JiangComboItem && Objects.equals(key, ((JiangComboItem) obj).key);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(key);
	}

	@Override
	public String toString() {
		return key;
	}
}
