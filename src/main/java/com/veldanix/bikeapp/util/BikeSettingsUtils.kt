/*
 * Helpers of the bike settings screen under the names it calls: a label as the app formats labels,
 * the connectivity units a model supports with the enabled features, and whether the bike's errors
 * can be read out (the model offers the unit's base service).
 */
package com.veldanix.bikeapp.util

import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.type.ConnectivityUnit

fun formatLabel(text: String): String = text.toUpperCaseIfSet()

fun supportedConnectivityUnits(article: BikeModel, enabledFeatures: Set<FeatureFlag>): List<ConnectivityUnit> =
    article.getEnabledConnectivityUnits(enabledFeatures)

fun supportsErrorReadout(article: BikeModel): Boolean = article.plugins.baseService.available
