/*
 * Holds one set of Brilabex route computation settings that Gson reads from or writes to JSON. Every
 * property carries a `@SerializedName` equal to its own name, so the JSON keys match the Kotlin
 * names exactly, including the capitalised `NAPStrategy`. Nearly all fields are nullable and start
 * as null. By default Gson leaves null fields out when serialising, so only the settings that were
 * actually set reach the JSON.
 */
package com.veldanix.bikeapp.model.brilabex

import com.google.gson.annotations.SerializedName

/**
 * All constructor parameters have defaults, so Kotlin also generates a no-argument constructor.
 * That lets Gson build an instance and then overwrite only the keys present in the input. Missing
 * keys keep their defaults: null for the scalar settings and an empty `alternativeChoices` list.
 * As a data class, `copy` can derive a variant of an existing configuration, and `equals` compares
 * every field.
 */
data class BrilabexRouteSettings(

    @SerializedName("NAPStrategy") var NAPStrategy: Int? = null,
    @SerializedName("alternativeChoices") var alternativeChoices: ArrayList<BrilabexAlternativeChoices> = arrayListOf(),
    @SerializedName("avoidsUTurns") var avoidsUTurns: Boolean? = null,
    @SerializedName("canUseTraffic") var canUseTraffic: Boolean? = null,
    @SerializedName("emissionCategory") var emissionCategory: Int? = null,
    @SerializedName("fuelType") var fuelType: Int? = null,
    @SerializedName("hazmats") var hazmats: Int? = null,
    @SerializedName("ignoreOneWays") var ignoreOneWays: Boolean? = null,
    @SerializedName("ignoreProhibited") var ignoreProhibited: Boolean? = null,
    @SerializedName("manufactureYear") var manufactureYear: Int? = null,
    @SerializedName("maxRecomputeNum") var maxRecomputeNum: Int? = null,
    @SerializedName("penalty") var penalty: Int? = null,
    @SerializedName("preferredRoad") var preferredRoad: Int? = null,
    @SerializedName("recomputeAffinity") var recomputeAffinity: Int? = null,
    @SerializedName("recomputeDistance") var recomputeDistance: Int? = null,
    @SerializedName("recomputeIteration") var recomputeIteration: Int? = null,
    @SerializedName("routeComputeType") var routeComputeType: Int? = null,
    @SerializedName("service") var service: Int? = null,
    @SerializedName("shouldArriveOnTargetSide") var shouldArriveOnTargetSide: Boolean? = null,
    @SerializedName("shouldAvoidFerries") var shouldAvoidFerries: Boolean? = null,
    @SerializedName("shouldAvoidMotorways") var shouldAvoidMotorways: Boolean? = null,
    @SerializedName("shouldAvoidParkways") var shouldAvoidParkways: Boolean? = null,
    @SerializedName("shouldAvoidSpecialAreas") var shouldAvoidSpecialAreas: Boolean? = null,
    @SerializedName("shouldAvoidTollRoads") var shouldAvoidTollRoads: Boolean? = null,
    @SerializedName("shouldAvoidUnpavedRoads") var shouldAvoidUnpavedRoads: Boolean? = null,
    @SerializedName("shouldGenerateExtendedInfo") var shouldGenerateExtendedInfo: Boolean? = null,
    @SerializedName("shouldUseSpeedProfiles") var shouldUseSpeedProfiles: Boolean? = null,
    @SerializedName("totalCombinationWeight") var totalCombinationWeight: Int? = null,
    @SerializedName("trailersAxles") var trailersAxles: Int? = null,
    @SerializedName("trailersCount") var trailersCount: Int? = null,
    @SerializedName("turnPreference") var turnPreference: Int? = null,
    @SerializedName("useEVRouting") var useEVRouting: Boolean? = null,
    @SerializedName("useEndpointProtection") var useEndpointProtection: Boolean? = null,
    @SerializedName("vehicle") var vehicle: Int? = null,
    @SerializedName("vehicleAxles") var vehicleAxles: Int? = null,
    @SerializedName("vehicleMaxSpeed") var vehicleMaxSpeed: Int? = null

)
