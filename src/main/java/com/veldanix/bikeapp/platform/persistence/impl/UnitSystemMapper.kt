/*
 * Converts UnitSystem to and from the integer stored in the database.
 */
package com.veldanix.bikeapp.platform.persistence.impl

import com.veldanix.bikeapp.model.impl.UnitSystem

object UnitSystemMapper {

	fun unitSystemToDbValue(unitSystem: UnitSystem): Int {
		return when (unitSystem) {
			UnitSystem.METRIC -> 0
			UnitSystem.IMPERIAL -> 1
		}
	}

	/**
	 * Any code other than 0 or 1 throws IllegalArgumentException.
	 */
	fun unitSystemFromDbValue(dbValue: Int): UnitSystem {
		return when (dbValue) {
			0 -> UnitSystem.METRIC
			1 -> UnitSystem.IMPERIAL
			else -> throw IllegalArgumentException("UnitSystem not defined")
		}
	}
}
