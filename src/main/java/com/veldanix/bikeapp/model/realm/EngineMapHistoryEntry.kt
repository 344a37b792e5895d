/*
 * Stores one uploaded engine map setup as a Realm embedded object, so it lives only inside an
 * owning object and has no primary key of its own.
 */
package com.veldanix.bikeapp.model.realm

import io.realm.RealmObject
import io.realm.annotations.RealmClass
import java.util.Date

/**
 * Every parameter has a default so Kotlin emits the no-argument constructor Realm needs;
 * uploadedTs defaults to creation time and isFactoryDefault to true.
 */
@RealmClass(embedded = true)
open class EngineMapHistoryEntry(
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
        var uploadedTs: Date = Date()
): RealmObject()
