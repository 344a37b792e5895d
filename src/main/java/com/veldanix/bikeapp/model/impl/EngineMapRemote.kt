/*
 * The engine map data of a bike in the form the backend keeps it, as JSON in the bike's
 * "engineMaps", "engineMapHistory" and "lastUploadedEngineMap" properties, and its conversion back
 * into the stored Realm objects.
 */
package com.veldanix.bikeapp.model.impl

import com.veldanix.bikeapp.model.realm.EngineMap
import com.veldanix.bikeapp.model.realm.EngineMapHistoryEntry
import com.veldanix.bikeapp.model.realm.EngineMapLastUploaded
import java.util.Date

/**
 * Every parameter has a default, so an instance can also be created with no arguments; modifiedTs
 * is nullable here, while EngineMap.map replaces a missing value with the current time.
 */
class EngineMapRemote(
    var _id: String = "",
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
    var modifiedTs: Date? = null,
    var uploadedTs: Date? = null,
    var deviceId: String = "",
) {
    /**
     * Copies the stored map field by field in parameter order, leaving out garageId, which this
     * form does not carry. The arguments are positional, so adding or reordering an Int field must
     * keep both lists aligned, or values land in the wrong field without a compile error.
     */
    constructor(map: EngineMap) : this(
        map._id, map.name, map.mappingMode, map.engineStyle, map.trackType, map.trackCondition,
        map.engineBrakePos, map.throttleResponsePos, map.tractionControlPos, map.launchControlPos,
        map.quickShiftPos, map.quickShiftGear2Pos, map.quickShiftGear3Pos, map.quickShiftGear4Pos,
        map.quickShiftGear5Pos, map.notes, map.modifiedTs, map.uploadedTs, map.deviceId,
    )
}

/**
 * Unlike EngineMapRemote it has no id or mapping mode, and isFactoryDefault defaults to true.
 */
class EngineMapHistoryEntryRemote(
    var engineMapName: String = "",
    var deviceId: String = "",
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
    var isFactoryDefault: Boolean = true,
    var uploadedTs: Date? = null,
) {
    /**
     * Copies every history field positionally, in the order of the primary constructor, so both
     * lists must change together.
     */
    constructor(entry: EngineMapHistoryEntry) : this(
        entry.engineMapName, entry.deviceId, entry.engineStyle, entry.trackType, entry.trackCondition,
        entry.engineBrakePos, entry.throttleResponsePos, entry.tractionControlPos, entry.launchControlPos,
        entry.quickShiftPos, entry.quickShiftGear2Pos, entry.quickShiftGear3Pos, entry.quickShiftGear4Pos,
        entry.quickShiftGear5Pos, entry.isFactoryDefault, entry.uploadedTs,
    )
}

class EngineMapLastUploadedRemote(var mapId: String? = null, var mapHash: String = "") {
    constructor(lastUploaded: EngineMapLastUploaded) : this(lastUploaded.mapId, lastUploaded.mapHash)
}

/**
 * Builds the stored history entry from its remote form; a missing uploadedTs becomes the time of
 * conversion, so an entry read back without one is stamped with the moment this runs.
 */
fun localEngineMapHistoryEntry(remote: EngineMapHistoryEntryRemote) = EngineMapHistoryEntry(
    remote.engineMapName, remote.deviceId, remote.engineStyle, remote.trackType, remote.trackCondition,
    remote.engineBrakePos, remote.throttleResponsePos, remote.tractionControlPos, remote.launchControlPos,
    remote.quickShiftPos, remote.quickShiftGear2Pos, remote.quickShiftGear3Pos, remote.quickShiftGear4Pos,
    remote.quickShiftGear5Pos, remote.isFactoryDefault, remote.uploadedTs ?: Date(),
)

/**
 * Copies both fields as they are, so a null mapId stays null in the stored record.
 */
fun localEngineMapLastUploaded(remote: EngineMapLastUploadedRemote) =
    EngineMapLastUploaded(remote.mapId, remote.mapHash)
