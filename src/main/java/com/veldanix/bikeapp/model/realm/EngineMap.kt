/*
 * Realm-persisted engine map of a garage entry (garageId): the mapping mode, the engine style with
 * its track type and condition, the slider positions and when it was changed and last uploaded.
 * map fills a record from the form the backend keeps in the bike's "engineMaps" property.
 */
package com.veldanix.bikeapp.model.realm

import com.veldanix.bikeapp.model.impl.EngineMapRemote
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class EngineMap(
    @PrimaryKey var _id: String = "",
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
) : RealmObject() {

    fun map(remote: EngineMapRemote, garageEntryId: String): EngineMap {
        _id = remote._id
        garageId = garageEntryId
        name = remote.name
        mappingMode = remote.mappingMode
        engineStyle = remote.engineStyle
        trackType = remote.trackType
        trackCondition = remote.trackCondition
        engineBrakePos = remote.engineBrakePos
        throttleResponsePos = remote.throttleResponsePos
        tractionControlPos = remote.tractionControlPos
        launchControlPos = remote.launchControlPos
        quickShiftPos = remote.quickShiftPos
        quickShiftGear2Pos = remote.quickShiftGear2Pos
        quickShiftGear3Pos = remote.quickShiftGear3Pos
        quickShiftGear4Pos = remote.quickShiftGear4Pos
        quickShiftGear5Pos = remote.quickShiftGear5Pos
        notes = remote.notes
        modifiedTs = remote.modifiedTs ?: Date()
        uploadedTs = remote.uploadedTs
        deviceId = remote.deviceId
        return this
    }
}
