/*
 * Maps the four-valued feature state code, 0 to 3, to constants and back. A static map filled once
 * at class load serves the int lookup, and allowedValues renders all names for display.
 */
package com.veldanix.mob.can.controller.ccu.feature;

import java.util.HashMap;
import java.util.Map;

public enum FeatureControlState {
	NOT_ENABLED (0),
	ENABLED (1),
	ENABLED_DEMO (2),
	RESERVED (3);

	// ********************************
	// Reverse Lookup Implementation
	// For efficient reverse lookup
	// ********************************
	private static final Map

	<Integer, FeatureControlState> map = new HashMap<Integer, FeatureControlState>();
	static {
		for (FeatureControlState en : values()) {
			map.put(en.value, en);
		}
	}
	/**
	 * Returns null for codes outside 0 to 3. For example, valueOf(2) gives ENABLED_DEMO and
	 * valueOf(4) gives null.
	 */
	public static FeatureControlState valueOf(int value) {
		return map.get(value);
	}

	// ********************************
	// Implementation Specific Code
	// ********************************
	private final Integer value;
	FeatureControlState(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
	/**
	 * Yields 'NOT_ENABLED','ENABLED','ENABLED_DEMO','RESERVED' in declaration order.
	 */
	public static String allowedValues() {
		String result = "";
		for (int i = 0;i<values().length;++i) {
			result += "'"+values()[i]+"'"+(i==values().length-1?"":",");
		}
		return result;
	}
}
