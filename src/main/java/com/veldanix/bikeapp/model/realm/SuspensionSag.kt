/*
 * Realm-persisted sag measurement of a garage entry (garageEntryId).
 */
package com.veldanix.bikeapp.model.realm

import io.realm.RealmObject
import java.util.Date
import io.realm.annotations.PrimaryKey

/**
 * Every property has a default, so Kotlin generates the no-argument constructor Realm needs, and a
 * new instance starts with an empty _id and a null updatedAt.
 */
open class SuspensionSag(
    @PrimaryKey var _id: String = "",
    var garageEntryId: String = "",
    var l0: Int = 0,
    var l1: Int = 0,
    var l2: Int = 0,
    var notes: String = "",
    var updatedAt: Date? = null,
) : RealmObject()
