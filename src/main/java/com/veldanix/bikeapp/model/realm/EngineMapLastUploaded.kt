/*
 * Embedded Realm record of the last uploaded map's id and hash.
 */
package com.veldanix.bikeapp.model.realm

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class EngineMapLastUploaded(var mapId: String? = null, var mapHash: String = ""): RealmObject()
