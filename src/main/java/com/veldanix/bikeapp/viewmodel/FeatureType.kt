/*
 * Lists the app's features and maps each to a fixed string key; the exhaustive when makes adding
 * an entry without a key a compile error.
 */
package com.veldanix.bikeapp.viewmodel

/**
 * Defines all existing features.
 */
enum class FeatureType {
    MARKETING,
    BASIC,
    RSA,
    NAVIGATION,
    LITPRO,
    RC;

    fun getKey() = when (this) {
        MARKETING -> "marketing"
        BASIC -> "terms.ktm_mobile_myktm.basic"
        RSA -> "ktm.feature.roadassistance"
        NAVIGATION -> "ktm.feature.navigation"
        RC -> "ktm.feature.ridingcoach"
        LITPRO -> "ktm.feature.litpro"
    }
}
