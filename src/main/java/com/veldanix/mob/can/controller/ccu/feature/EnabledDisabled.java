/*
 * Maps a two-state code, 0 for DISABLED and 1 for ENABLED, to constants and back. A static map
 * built at class load handles the reverse lookup, and allowedValues lists the names.
 */
package com.veldanix.mob.can.controller.ccu.feature;

import java.util.HashMap;
import java.util.Map;

public enum EnabledDisabled {
	DISABLED (0),
	ENABLED (1);

	// ********************************
	// Reverse Lookup Implementation
	// For efficient reverse lookup
	// ********************************
	private static final Map

	<Integer, EnabledDisabled> map = new HashMap<Integer, EnabledDisabled>();
	static {
		for (EnabledDisabled en : values()) {
			map.put(en.value, en);
		}
	}
	/**
	 * Any code other than 0 or 1 returns null, never a default constant.
	 */
	public static EnabledDisabled valueOf(int value) {
		return map.get(value);
	}

	// ********************************
	// Implementation Specific Code
	// ********************************
	private final Integer value;
	EnabledDisabled(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
	/**
	 * Yields 'DISABLED','ENABLED'. The separator is skipped after the last element.
	 */
	public static String allowedValues() {
		String result = "";
		for (int i = 0;i<values().length;++i) {
			result += "'"+values()[i]+"'"+(i==values().length-1?"":",");
		}
		return result;
	}
}
