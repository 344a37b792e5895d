/*
 * Converts enduro style, suspension track type and terrain type to and from the integer codes
 * stored in the database. Each enum has a pair of functions whose codes mirror each other, with
 * UNDEFINED always at 0, so a value written by a to-function reads back unchanged.
 */
package com.veldanix.bikeapp.platform.persistence.impl

import com.veldanix.bikeapp.model.impl.EnduroStyle
import com.veldanix.bikeapp.model.impl.SuspensionSettingsTrackType
import com.veldanix.bikeapp.model.impl.TerrainType

object TerrainAndStyleMapper {

	/**
	 * These numbers are stored, so changing or reusing one changes the meaning of existing
	 * records.
	 */
	fun enduroStyleToDbValue(enduroStyle: EnduroStyle): Int {
		return when (enduroStyle) {
			EnduroStyle.UNDEFINED -> 0
			EnduroStyle.CROSS_COUNTRY -> 1
			EnduroStyle.CLASSIC -> 2
			EnduroStyle.HARD_ENDURO -> 3
		}
	}

	fun trackTypeToDbValue(trackType: SuspensionSettingsTrackType): Int {
		return when (trackType) {
			SuspensionSettingsTrackType.UNDEFINED -> 0
			SuspensionSettingsTrackType.MX -> 1
			SuspensionSettingsTrackType.ENDURO -> 2
		}
	}

	fun terrainTypeToDbValue(terrainType: TerrainType): Int {
		return when (terrainType) {
			TerrainType.UNDEFINED -> 0
			TerrainType.SAND -> 1
			TerrainType.SOFT -> 2
			TerrainType.MEDIUM -> 3
			TerrainType.HARD -> 4
		}
	}

	fun enduroStyleFromDbValue(dbValue: Int): EnduroStyle {
		return when (dbValue) {
			0 -> EnduroStyle.UNDEFINED
			1 -> EnduroStyle.CROSS_COUNTRY
			2 -> EnduroStyle.CLASSIC
			3 -> EnduroStyle.HARD_ENDURO
			else -> throw IllegalArgumentException("TerrainType not defined")
		}
	}

	fun trackTypeFromDbValue(dbValue: Int): SuspensionSettingsTrackType {
		return when (dbValue) {
			0 -> SuspensionSettingsTrackType.UNDEFINED
			1 -> SuspensionSettingsTrackType.MX
			2 -> SuspensionSettingsTrackType.ENDURO
			else -> throw IllegalArgumentException("SuspensionSettingsTrackType not defined")
		}
	}

	/**
	 * Like the other from-functions, an unknown code throws IllegalArgumentException rather than
	 * falling back to UNDEFINED; 5, one past HARD, fails here.
	 */
	fun terrainTypeFromDbValue(dbValue: Int): TerrainType {
		return when (dbValue) {
			0 -> TerrainType.UNDEFINED
			1 -> TerrainType.SAND
			2 -> TerrainType.SOFT
			3 -> TerrainType.MEDIUM
			4 -> TerrainType.HARD
			else -> throw IllegalArgumentException("TerrainType not defined")
		}
	}
}
