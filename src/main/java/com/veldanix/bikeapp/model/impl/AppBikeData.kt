/*
 * Adapts a resolver BikeModel to the BikeData interface by reading each property straight from the
 * wrapped model on every access, with no caching. The feature flags come from the model's plugin
 * entries, mostly from their available field.
 */
package com.veldanix.bikeapp.model.impl

import com.veldanix.bikeapp.model.BikeData
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.type.ConnectivityUnit

class AppBikeData(val bikeModel: BikeModel) : BikeData {

    override val articleId: String
        get() = bikeModel.articleId

    override val segment: String?
        get() = bikeModel.segment

    override val articleEdition: String?
        get() = bikeModel.articleEdition

    override val spec: String?
        get() = bikeModel.spec

    override val brand: String
        get() = bikeModel.brand

    override val articleDescription: String?
        get() = bikeModel.articleDescription

    override val colour: String?
        get() = bikeModel.colour

    /**
     * Empty when the model carries no front image, while thumbnailHref yields null when
     * thumbnails or their front view are missing.
     */
    override val frontImageHref: String
        get() = bikeModel.images?.frontView?.href ?: ""

    override val thumbnailHref: String?
        get() = bikeModel.thumbnails?.frontView?.href

    /**
     * Needs navigation to be available and nav to be exactly "TBT". With available true and nav
     * "ETBT", this is false and supportsEtbt is true; both are false when navigation is
     * unavailable, whatever nav holds.
     */
    override val supportsTbt: Boolean
        get() = bikeModel.plugins.navigation.available && bikeModel.plugins.navigation.nav == "TBT"

    override val supportsEtbt: Boolean
        get() = bikeModel.plugins.navigation.available && bikeModel.plugins.navigation.nav == "ETBT"

    /**
     * Can be true while both turn-by-turn flags are false, when nav holds any other value.
     */
    override val supportsNavigation: Boolean
        get() = bikeModel.plugins.navigation.available

    override val supportsLegacyTbtService: Boolean
        get() = bikeModel.plugins.legacyTbtService.available

    override val supportsSuspensionRecommendation: Boolean
        get() = bikeModel.plugins.suspensionRecommendation.available

    override val supportsBaseService: Boolean
        get() = bikeModel.plugins.baseService.available

    override val modelYear: Int?
        get() = bikeModel.modelYear

    override val supportsUserSettingsService: Boolean
        get() = bikeModel.plugins.userSettings.available

    override val supportsLoggingService: Boolean
        get() = bikeModel.plugins.trackLogging.available

    override val supportsCcuTbtService: Boolean
        get() = bikeModel.plugins.ccuTbtService.available

    override val supportsWifiConfigService: Boolean
        get() = bikeModel.plugins.wifiConfigService.available

    override val supportsOnlineManual: Boolean
        get() = bikeModel.plugins.onlineManualService.available
    override val supportsNand: Boolean
        get() = bikeModel.plugins.wifiConfigService.bluetoothDeviceName == "null"
    override val hasCCU3: Boolean
        get() {
            return bikeModel.supportedConnectivityUnits.contains(ConnectivityUnit.CCU3)
        }
}
