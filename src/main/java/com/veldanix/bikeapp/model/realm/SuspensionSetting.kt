/*
 * Realm-persisted suspension setting of a garage entry (garageId).
 */
package com.veldanix.bikeapp.model.realm

import com.veldanix.bikeapp.model.impl.SuspensionSettingRemote
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Settings are matched to a garage entry through garageId. Unknown weights stay null, the integer
 * choices default to 0, and modifiedTs defaults to the time the object was built.
 */
open class SuspensionSetting(
    @PrimaryKey var _id: String = "",
    var garageId: String = "",
    var name: String = "",
    var riderWeight: Double? = null,
    var gearWeight: Double? = null,
    var riderSkill: Int = 0,
    var trackType: Int = 0,
    var terrainType: Int = 0,
    var enduroStyle: Int = 0,
    var notes: String = "",
    var modifiedTs: Date = Date(),
) : RealmObject() {

    /**
     * Copies a backend setting into this object and returns the same object, so the call can be
     * chained into a Realm insert. garageId comes from the caller, not from the remote record.
     * Call it on an unmanaged instance, because assigning _id on a managed Realm object throws.
     */
    fun map(remote: SuspensionSettingRemote, garageEntryId: String): SuspensionSetting {
        _id = remote._id
        garageId = garageEntryId
        name = remote.name
        riderWeight = remote.riderWeight
        gearWeight = remote.gearWeight
        riderSkill = remote.riderSkill
        trackType = remote.trackType
        terrainType = remote.terrainType
        enduroStyle = remote.enduroStyle
        notes = remote.notes
        // A remote record without a timestamp gets the current time, so modifiedTs is never null.
        modifiedTs = remote.modifiedTs ?: Date()
        return this
    }

    /** True when the other setting holds the same user choices (name, weights, skill, track, terrain, style, notes). */
    fun compareSuspensionSetting(other: SuspensionSetting): Boolean =
        name == other.name && riderWeight == other.riderWeight && gearWeight == other.gearWeight &&
            riderSkill == other.riderSkill && trackType == other.trackType && terrainType == other.terrainType &&
            enduroStyle == other.enduroStyle && notes == other.notes
}
