/*
 * Holds optional dmc, hardware and firmware versions, and creation and update times.
 */
package com.veldanix.bikeapp.model.realm

import io.realm.RealmObject
import io.realm.annotations.RealmClass
import java.util.Date

/**
 * As an embedded Realm object it has no primary key and is stored only inside a parent object.
 */
@RealmClass(embedded = true)
open class CuoData(
    var dmc: String? = null,
    var hwVersion: String? = null,
    var fwVersion: String? = null,
    var createdAt: Date? = null,
    var updatedAt: Date? = null
) : RealmObject()
