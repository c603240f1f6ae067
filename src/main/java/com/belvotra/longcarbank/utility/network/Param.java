/*
 * Holds one query parameter for OKHttpUtil.constructUrl; a null string value is stored as empty,
 * and an int becomes its decimal text.
 */
package com.belvotra.longcarbank.utility.network;

public class Param {
	String key;
	String value;

	public Param(String key, String value) {
		this.key = key;
		this.value = value == null ? "" : value;
	}

	public Param(String key, int value) {
		this.key = key;
		this.value = value + "";
	}

	public Param() {

	}
}
