/*
 * Carries one key row as four strings (id, name, value, type) with plain accessors. Nothing here
 * checks, encodes or hides the value, so it comes back exactly as it was set.
 */
package com.evtario.key.bean;

/**
 * A key (table SecretKey).
 */
public class SecretKey {
	private String id;
	private String keyName;
	private String keyValue;
	private String keyType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public String getKeyValue() {
		return keyValue;
	}

	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}

	public String getKeyType() {
		return keyType;
	}

	public void setKeyType(String keyType) {
		this.keyType = keyType;
	}
}
