/*
 * Maps crash-severity codes 0 to 3 to enum constants through a lookup table filled once when the
 * class loads, and can list every constant as a quoted, comma-separated string.
 */
package com.veldanix.mob.can.controller.imu.shc;

import java.util.HashMap;
import java.util.Map;

public enum ShcAccident {
	NO_CRASH(0), SEVERE_ACCIDENT(1), SLIGHT_ACCIDENT(2), RESERVED(3);

	private static final Map<Integer, ShcAccident> map = new HashMap<Integer, ShcAccident>();

	static {
		for (ShcAccident i : ShcAccident.values()) {
			map.put(i.value, i);
		}
	}

	/**
	 * Adds a lookup by code beside the enum's name-based valueOf; a code outside 0..3 is not in
	 * the map, so null comes back.
	 */
	public static ShcAccident valueOf(int shcAccident) {
		return map.get(shcAccident);
	}
	
	private final Integer value;
	
	private ShcAccident(int shcAccident) {
		value = shcAccident;
	}

	/**
	 * For the four constants this yields
	 * 'NO_CRASH','SEVERE_ACCIDENT','SLIGHT_ACCIDENT','RESERVED', with no comma after the last.
	 */
	public static String allowedValues() {
		String result = "";
		for (int i = 0; i < values().length; i++) {
			result += "'" + values()[i] + "'" + (i != values().length - 1 ? "," : "");
		}
		return result;
	}

	public int getValue() {
		return value;
	}
}
