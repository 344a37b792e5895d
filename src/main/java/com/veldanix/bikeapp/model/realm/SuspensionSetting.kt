/*
 * Realm-persisted suspension setting of a garage entry (garageId).
 */
package com.veldanix.bikeapp.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SuspensionSetting(
    @PrimaryKey var _id: String = "",
    var garageId: String = "",
) : RealmObject()
