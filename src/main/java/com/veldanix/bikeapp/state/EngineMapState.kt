/*
 * An engine map as the engine map screens and actions hold it while it is edited: the fields of
 * the stored EngineMap, with the stored _id as id.
 */
package com.veldanix.bikeapp.state

import java.util.Date

data class EngineMapState(
    var id: String = "",
    var garageId: String = "",
    var name: String = "",
    var mappingMode: Int = 0,
    var engineStyle: Int = 0,
    var trackType: Int = 0,
    var trackCondition: Int = 0,
    var engineBrakePos: Int = 0,
    var throttleResponsePos: Int = 0,
    var tractionControlPos: Int = 0,
    var launchControlPos: Int = 0,
    var quickShiftPos: Int = 0,
    var quickShiftGear2Pos: Int = 0,
    var quickShiftGear3Pos: Int = 0,
    var quickShiftGear4Pos: Int = 0,
    var quickShiftGear5Pos: Int = 0,
    var notes: String = "",
    var modifiedTs: Date = Date(),
    var uploadedTs: Date? = null,
    var deviceId: String = "",
)
