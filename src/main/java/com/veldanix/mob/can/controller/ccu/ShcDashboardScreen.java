/*
 * Maps each code of the SHC dashboard screen signal to a named constant and back. Each constant
 * stores its code, a static map filled once at class load resolves a code to its constant, and
 * allowedValues lists every constant name.
 */
package com.veldanix.mob.can.controller.ccu;

import java.util.HashMap;
import java.util.Map;

public enum ShcDashboardScreen {
	NO_SHC_SCREEN (0),
	SUPPRESSION_PHASE_SCREEN (1),
	PROCESSING_PHASE_SCREEN (2),
	INITIATED_SCREEN (3),
	FAILURE_SCREEN (4),
	RESERVED_5 (5),
	RESERVED_6 (6),
	RESERVED_7 (7);

	// ********************************
	// Reverse Lookup Implementation
	// For efficient reverse lookup
	// ********************************
	private static final Map<Integer, ShcDashboardScreen> map = new HashMap<Integer, ShcDashboardScreen>();
	static {
		for (ShcDashboardScreen en : values()) {
			map.put(en.value, en);
		}
	}
	/**
	 * Unlike the inherited valueOf(String), this looks up by code. It returns null for any code
	 * outside 0 to 7.
	 */
	public static ShcDashboardScreen valueOf(int value) {
		return map.get(value);
	}

	// ********************************
	// Implementation Specific Code
	// ********************************
	private final Integer value;
	ShcDashboardScreen(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
	/**
	 * Builds a quoted, comma-separated list in declaration order, such as
	 * 'NO_SHC_SCREEN','SUPPRESSION_PHASE_SCREEN' and so on, with no comma after the last name.
	 */
	public static String allowedValues() {
		String result = "";
		for (int i = 0;i<values().length;++i) {
			result += "'"+values()[i]+"'"+(i==values().length-1?"":",");
		}
		return result;
	}
}
