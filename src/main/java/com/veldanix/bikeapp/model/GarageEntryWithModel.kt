/*
 * A stored garage entry together with its bike model (absent while the model is not loaded) and
 * the title the garage shows for it.
 */
package com.veldanix.bikeapp.model

import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.mob.resolver.datamodel.BikeModel

interface GarageEntryWithModel {
    val garageEntry: GarageEntry
    val model: BikeModel?
    val title: String
}
