/*
 * Writes a slider's new position into the engine map being edited, into the field the slider's
 * EngineFeature code stands for.
 */
package com.veldanix.bikeapp.actions.engine

import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.state.EngineMapState
import com.veldanix.bikeapp.ui.compose.engine.EngineFeature

/**
 * Writes a slider's new position into the engine map being edited. The slider's code is compared
 * with each EngineFeature's getCode, and the first feature that matches picks which position field
 * gets the value.
 */
class EngineSetup(private val logger: AppLogger? = null) {
    /**
     * The value is stored exactly as given. Nothing here checks its range or compares it with the
     * field's current value.
     */
    fun updateSliderValue(engineMap: EngineMapState, code: String, value: Int) {
        logger?.debug("[EngineSetup] ${engineMap.name}: slider $code -> $value")
        // A code that no feature carries yields null, which only logs a warning and leaves every
        // field of the map unchanged.
        when (EngineFeature.entries.firstOrNull { it.getCode == code }) {
            EngineFeature.TractionControl -> engineMap.tractionControlPos = value
            EngineFeature.EngineBraking -> engineMap.engineBrakePos = value
            EngineFeature.ThrottleResponse -> engineMap.throttleResponsePos = value
            EngineFeature.LaunchControl -> engineMap.launchControlPos = value
            EngineFeature.QuickShift -> engineMap.quickShiftPos = value
            // Each quick shift gear, from two to five, has its own position field, kept apart from
            // the general QuickShift position.
            EngineFeature.QuickShiftG2 -> engineMap.quickShiftGear2Pos = value
            EngineFeature.QuickShiftG3 -> engineMap.quickShiftGear3Pos = value
            EngineFeature.QuickShiftG4 -> engineMap.quickShiftGear4Pos = value
            EngineFeature.QuickShiftG5 -> engineMap.quickShiftGear5Pos = value
            null -> logger?.warning("[EngineSetup] unknown slider $code")
        }
    }
}
