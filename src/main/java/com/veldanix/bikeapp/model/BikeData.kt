/*
 * Describes a bike as the app reads it: its identity and catalog text, its image links, and flags
 * for which connectivity features and services the bike offers. Nullable members may be absent for
 * a given bike.
 */
package com.veldanix.bikeapp.model

interface BikeData {
    val hasCCU3: Boolean
    val modelYear: Int?
    val articleId: String
    val segment: String?
    val articleEdition: String?
    val spec: String?
    val brand: String
    val articleDescription: String?
    val colour: String?
    val frontImageHref: String
    val thumbnailHref: String?

    val supportsTbt: Boolean
    val supportsEtbt: Boolean
    val supportsNavigation: Boolean
    val supportsLegacyTbtService: Boolean
    val supportsSuspensionRecommendation: Boolean
    val supportsBaseService: Boolean
    val supportsUserSettingsService : Boolean
    val supportsWifiConfigService : Boolean
    val supportsLoggingService : Boolean
    val supportsCcuTbtService : Boolean
    val supportsOnlineManual : Boolean
    val supportsNand : Boolean
}
