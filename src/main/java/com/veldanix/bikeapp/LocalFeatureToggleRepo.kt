/*
 * The local feature toggle layer (developer options): the settings the device itself adds on top
 * of the base, whitelist and remote config layers. It starts empty.
 */
package com.veldanix.bikeapp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class LocalFeatureToggleRepo {

    private val settings = MutableStateFlow(FeatureSettings())

    fun flow(): Flow<FeatureSettings> = settings
}
