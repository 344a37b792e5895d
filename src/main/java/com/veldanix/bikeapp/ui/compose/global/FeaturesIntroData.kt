/*
 * Holds the name, header text and feature list for one feature introduction.
 */
package com.veldanix.bikeapp.ui.compose.global

data class FeaturesIntroData(
    val mainFeatureName: String,
    val poweredBy: Int? = null,
    val headerText: String,
    val features: List<FeatureItem>,
)
