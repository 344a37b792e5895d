/*
 * The suspension settings and sag of a bike in the form the backend keeps them, as JSON in the
 * bike's "suspensionSettings" and "suspensionSag" properties, and the sag's conversion back into
 * the stored Realm object (a setting converts with SuspensionSetting.map).
 */
package com.veldanix.bikeapp.model.impl

import com.veldanix.bikeapp.model.realm.SuspensionSag
import com.veldanix.bikeapp.model.realm.SuspensionSetting
import java.util.Date

class SuspensionSettingRemote(
    var _id: String = "",
    var name: String = "",
    var riderWeight: Double? = null,
    var gearWeight: Double? = null,
    var riderSkill: Int = 0,
    var trackType: Int = 0,
    var terrainType: Int = 0,
    var enduroStyle: Int = 0,
    var notes: String = "",
    var modifiedTs: Date? = null,
) {
    constructor(setting: SuspensionSetting) : this(
        setting._id, setting.name, setting.riderWeight, setting.gearWeight, setting.riderSkill,
        setting.trackType, setting.terrainType, setting.enduroStyle, setting.notes, setting.modifiedTs,
    )
}

class SuspensionSagRemote(
    var _id: String = "",
    var l0: Int = 0,
    var l1: Int = 0,
    var l2: Int = 0,
    var notes: String = "",
) {
    constructor(sag: SuspensionSag) : this(sag._id, sag.l0, sag.l1, sag.l2, sag.notes)
}

fun localSuspensionSag(remote: SuspensionSagRemote, garageEntryId: String) =
    SuspensionSag(remote._id, garageEntryId, remote.l0, remote.l1, remote.l2, remote.notes)
