/*
 * A bike model as the model database and the backend describe it: article data, images, the
 * connectivity units it supports, and its plugins (which app features it offers, with their
 * settings: engine profiles, suspension recommendations, sag ranges, navigation kind).
 */
package com.veldanix.mob.resolver.datamodel

import com.veldanix.mob.services.ust.params.UstProfiles
import com.veldanix.mob.type.ConnectivityUnit

class BikeModel {
    var articleId: String = ""
    var articleDescription: String = ""
    var articleEdition: String? = null
    var brand: String = ""
    var segment: String? = null
    var spec: String = ""
    var modelYear: Int? = null
    var colour: String? = null
    @JvmField var displacement: Int? = null
    var appEnabled: Boolean = true
    var thumbnails: Images? = null
    var images: Images? = null
    var supportedConnectivityUnits: List<ConnectivityUnit> = emptyList()
    @JvmField var plugins: Plugins = Plugins()
    /** The gearbox, e.g. "6GEAR" (the engine map screen shows the fifth-gear quick shift only then). */
    var transmission: String? = null

    override fun toString(): String = "BikeModel($articleId, $articleDescription, $modelYear)"
}

/** Whether a plugin (app feature) is offered for the model. */
open class Plugin {
    @JvmField var available: Boolean = false
}

class NavigationPlugin : Plugin() {
    /** The navigation kind: "TBT" or "ETBT". */
    var nav: String? = null
}

class UserSettingsPlugin : Plugin() {
    /** Where the model's engine profiles are fetched. */
    var href: String = ""
    var ustprofiles: UstProfiles? = null
    /** Whether the model has a quick shifter (the engine map screen shows its sliders then). */
    var quickShifterEnabled: Boolean = false
}

class WifiConfigServicePlugin : Plugin() {
    var bluetoothDeviceName: String = ""
}

class SuspensionRecommendationPlugin : Plugin() {
    var suspension: Suspension? = null
    var sag: Sag? = null
    var wheelDiameterRear: Double? = null
}

class Plugins {
    var navigation = NavigationPlugin()
    var userSettings = UserSettingsPlugin()
    @JvmField var wifiConfigService = WifiConfigServicePlugin()
    var suspensionRecommendation = SuspensionRecommendationPlugin()
    var trackLogging = Plugin()
    var onlineManualService = Plugin()
    var legacyTbtService = Plugin()
    var ccuTbtService = Plugin()
    var baseService = Plugin()
}

/** Sag ranges (mm) and the default spinner values l0 (on stand), l1 (without rider), l2 (with rider). */
class Sag {
    var staticMin: Double? = null
    var staticMax: Double? = null
    var staticOptimumMin: Double? = null
    var staticOptimumMax: Double? = null
    var riderMin: Double? = null
    var riderMax: Double? = null
    var riderOptimumMin: Double? = null
    var riderOptimumMax: Double? = null
    var bikeOnStandMax: Double? = null
    var l0: Int = 0
    var l1: Int = 0
    var l2: Int = 0
    var notes: String? = null
}

/**
 * Suspension base settings and offsets: low speed (clicks) per channel, high speed (turns) of the
 * rear, fork pressure and fork height, each by riding style, skill and track, plus the weight
 * points (weight, offset).
 */
class Suspension {
    var lspClicksMin: Int? = null
    var lspClicksMax: Int? = null
    var lspFcClicks: Int? = null
    var lspFcClassic: Int? = null
    var lspFcCrossCountry: Int? = null
    var lspFcHard: Int? = null
    var lspFcHardEnduro: Int? = null
    var lspFcMedium: Int? = null
    var lspFcSand: Int? = null
    var lspFcSkillAdvanced: Int? = null
    var lspFcSkillBasic: Int? = null
    var lspFcSkillPro: Int? = null
    var lspFcSoft: Int? = null
    var lspFcTrackEnduro: Int? = null
    var lspFcTrackMx: Int? = null
    var lspFrClicks: Int? = null
    var lspFrClassic: Int? = null
    var lspFrCrossCountry: Int? = null
    var lspFrHard: Int? = null
    var lspFrHardEnduro: Int? = null
    var lspFrMedium: Int? = null
    var lspFrSand: Int? = null
    var lspFrSkillAdvanced: Int? = null
    var lspFrSkillBasic: Int? = null
    var lspFrSkillPro: Int? = null
    var lspFrSoft: Int? = null
    var lspFrTrackEnduro: Int? = null
    var lspFrTrackMx: Int? = null
    var lspRcClicks: Int? = null
    var lspRcClassic: Int? = null
    var lspRcCrossCountry: Int? = null
    var lspRcHard: Int? = null
    var lspRcHardEnduro: Int? = null
    var lspRcMedium: Int? = null
    var lspRcSand: Int? = null
    var lspRcSkillAdvanced: Int? = null
    var lspRcSkillBasic: Int? = null
    var lspRcSkillPro: Int? = null
    var lspRcSoft: Int? = null
    var lspRcTrackEnduro: Int? = null
    var lspRcTrackMx: Int? = null
    var lspRrClicks: Int? = null
    var lspRrClassic: Int? = null
    var lspRrCrossCountry: Int? = null
    var lspRrHard: Int? = null
    var lspRrHardEnduro: Int? = null
    var lspRrMedium: Int? = null
    var lspRrSand: Int? = null
    var lspRrSkillAdvanced: Int? = null
    var lspRrSkillBasic: Int? = null
    var lspRrSkillPro: Int? = null
    var lspRrSoft: Int? = null
    var lspRrTrackEnduro: Int? = null
    var lspRrTrackMx: Int? = null
    var forkHeightClassic: Int? = null
    var forkHeightCrossCountry: Int? = null
    var forkHeightHard: Int? = null
    var forkHeightHardEnduro: Int? = null
    var forkHeightMedium: Int? = null
    var forkHeightSand: Int? = null
    var forkHeightSoft: Int? = null
    var hspTurnsMin: Double? = null
    var hspTurnsMax: Double? = null
    var hspRhcTurns: Double? = null
    var hspRhcClassic: Double? = null
    var hspRhcCrossCountry: Double? = null
    var hspRhcHard: Double? = null
    var hspRhcHardEnduro: Double? = null
    var hspRhcMedium: Double? = null
    var hspRhcSand: Double? = null
    var hspRhcSkillAdvanced: Double? = null
    var hspRhcSkillBasic: Double? = null
    var hspRhcSkillPro: Double? = null
    var hspRhcSoft: Double? = null
    var hspRhcTrackEnduro: Double? = null
    var hspRhcTrackMx: Double? = null
    var forkPressureDefault: Double? = null
    var forkPressureSkillAdvanced: Double? = null
    var forkPressureSkillBasic: Double? = null
    var forkPressureSkillPro: Double? = null
    var forkPressureTrackEnduro: Double? = null
    var forkPressureTrackMx: Double? = null
    var lspWeightP1: List<Int>? = null
    var lspWeightP2: List<Int>? = null
    var lspWeightP3: List<Int>? = null
    var hspWeightP1: List<Double>? = null
    var hspWeightP2: List<Double>? = null
    var hspWeightP3: List<Double>? = null
    var forkPressureWeightP1: List<Double>? = null
    var forkPressureWeightP2: List<Double>? = null
    var forkPressureWeightP3: List<Double>? = null
}

enum class ImageType { PNG, JPG, JPEG, GIF, WEBP, SVG }

class ImageDef {
    var href: String = ""
    var type: ImageType? = null
}

class Images(var frontView: ImageDef = ImageDef())
