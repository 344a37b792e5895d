/*
 * Declares the contract for turning rider inputs and a bike model into a set of suspension setting
 * hints.
 */
package com.veldanix.bikeapp.util

import com.veldanix.bikeapp.model.impl.EnduroStyle
import com.veldanix.bikeapp.model.impl.RiderSkill
import com.veldanix.bikeapp.model.impl.SuspensionSettingsTrackType
import com.veldanix.bikeapp.model.impl.TerrainType
import com.veldanix.mob.resolver.datamodel.BikeModel

interface SuspensionRecommender {

    fun recommend(
            inputs: SuspensionRecommendationInputs,
            bikeModel: BikeModel
    ): SuspensionHintsResult

    /**
     * Every input is nullable, so an implementation must cope with any of them being absent,
     * including the rider's weight.
     */
    data class SuspensionRecommendationInputs(
            val riderSkill: RiderSkill?,
            val trackType: SuspensionSettingsTrackType?,
            val terrainType: TerrainType?,
            val enduroStyle: EnduroStyle?,
            val weight: Double?
    )

}
