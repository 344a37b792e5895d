/*
 * Combines a stored garage entry, its bike model (which may be absent) and a display title into
 * one value.
 */
package com.veldanix.bikeapp.model.impl

import com.veldanix.bikeapp.model.GarageEntryWithModel
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.mob.resolver.datamodel.BikeModel

/**
 * Generated equals and hashCode compare all three properties, including the nullable model.
 */
data class GarageEntryWithModelImpl(
    override val garageEntry: GarageEntry,
    override val model: BikeModel?,
    override val title: String
) : GarageEntryWithModel
