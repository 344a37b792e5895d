/*
 * Maps each code of the SHC indicator symbol signal to a constant and back. A static map filled
 * once at class load serves reverse lookups, and allowedValues lists the names.
 */
package com.veldanix.mob.can.controller.ccu;

import java.util.HashMap;
import java.util.Map;

public enum ShcIndicatorSymbol {
	NOT_VISIBLE (0),
	GREY (1),
	GREEN (2),
	RESERVED (3);

	// ********************************
	// Reverse Lookup Implementation
	// For efficient reverse lookup
	// ********************************
	private static final Map

	<Integer, ShcIndicatorSymbol> map = new HashMap<Integer, ShcIndicatorSymbol>();
	static {
		for (ShcIndicatorSymbol en : values()) {
			map.put(en.value, en);
		}
	}
	/**
	 * Returns null for any code other than 0 to 3, since only the four declared codes are in the
	 * map.
	 */
	public static ShcIndicatorSymbol valueOf(int value) {
		return map.get(value);
	}

	// ********************************
	// Implementation Specific Code
	// ********************************
	private final Integer value;
	ShcIndicatorSymbol(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
	/**
	 * Yields 'NOT_VISIBLE','GREY','GREEN','RESERVED'. The comma is skipped only after the last
	 * constant.
	 */
	public static String allowedValues() {
		String result = "";
		for (int i = 0;i<values().length;++i) {
			result += "'"+values()[i]+"'"+(i==values().length-1?"":",");
		}
		return result;
	}
}
