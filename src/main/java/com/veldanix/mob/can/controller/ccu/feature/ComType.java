/*
 * Maps the codes of the CCU interface feature signal, 0 for ETHERNET and 1 for CAN_BUS, to
 * constants and back. A static map filled at class load serves reverse lookups, and allowedValues
 * lists the names.
 */
package com.veldanix.mob.can.controller.ccu.feature;

import java.util.HashMap;
import java.util.Map;

public enum ComType {
	ETHERNET (0),
	CAN_BUS (1);

	// ********************************
	// Reverse Lookup Implementation
	// For efficient reverse lookup
	// ********************************
	private static final Map<Integer, ComType> map = new HashMap<Integer, ComType>();
	static {
		for (ComType en : values()) {
			map.put(en.value, en);
		}
	}
	/**
	 * Returns null for any code other than 0 or 1.
	 */
	public static ComType valueOf(int value) {
		return map.get(value);
	}

	// ********************************
	// Implementation Specific Code
	// ********************************
	private final Integer value;
	ComType(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
	/**
	 * Yields 'ETHERNET','CAN_BUS', with a comma only between the entries.
	 */
	public static String allowedValues() {
		String result = "";
		for (int i = 0;i<values().length;++i) {
			result += "'"+values()[i]+"'"+(i==values().length-1?"":",");
		}
		return result;
	}
}
