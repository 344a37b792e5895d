/*
 * Collects the string names used to address Realm model properties in queries, such as the equalTo
 * filters in SessionRepository and SagDataRepository, plus a few upper-case literals and an id
 * generator. Realm resolves these strings at runtime, so a constant that differs from the model's
 * property name only fails when a query that uses it runs.
 */
package com.veldanix.bikeapp.repo.realm

import java.util.UUID

/**
 * Holds only compile-time constants and one function, so it keeps no state and needs no
 * initialization order.
 */
object RealmFieldNames {
    const val modelYear = "modelYear"

    const val articleName = "articleName"

    const val deviceIEEE = "deviceIEEE"

    const val articleId = "articleId"

    const val image = "image"

    const val syncTime = "syncTime"

    const val ktmSyncId = "ktmSyncId"

    const val brandId = "brandId"

    /**
     * SessionRepository looks up sessions by this field in its public lookup, in the upsert match
     * and in the delete by sync id.
     */
    const val litproSyncId = "litproSyncId"

    const val engineStyle = "engineStyle"

    const val displacement = "displacement"

    const val colour = "colour"

    const val spec = "spec"

    const val segment = "segment"

    const val motorType = "motorType"

    /**
     * Returns userId, a hyphen and a fresh random UUID in its 36-character form, so every call
     * differs; userId "u1" gives a 39-character result that starts with "u1-".
     */
    fun createUserScopedId(userId: String): String {
        return userId + "-" + UUID.randomUUID().toString()
    }

    const val fwVersion = "fwVersion"

    const val hwVersion = "hwVersion"

    const val creationTs = "creationTs"

    const val dmc = "dmc"

    const val vin = "vin"

    const val transmission = "transmission"

    const val existing = "existing"

    const val name = "name"

    /**
     * The Kotlin name is id, but the stored property it addresses is _id.
     */
    const val id = "_id"

    /**
     * Unlike the camel-case names around it, this holds an upper-case literal, as do defaultValue,
     * addBikeCard, newEngineMap and newSuspensionSetting.
     */
    const val factoryValue = "FACTORY"

    const val defaultValue = "DEFAULT"

    const val firmwareUpdateAvailable = "firmwareUpdateAvailable"

    const val accessToken = "accessToken"

    const val tokenExpiration = "tokenExpiration"

    const val bikeId = "bikeId"

    const val engineMapLastUploaded = "engineMapLastUploaded"

    const val engineMapHistoryEntries = "engineMapHistoryEntries"

    const val preferredDealer = "preferredDealer"

    const val roadSideAssistanceType = "roadSideAssistanceType"

    const val roadsideAssistanceCountryCode = "roadsideAssistanceCountryCode"

    const val cuoData = "cuoData"

    const val suspensionId = "suspensionId"

    const val sag = "sag"

    const val sagId = "sagId"

    /**
     * SagDataRepository filters and deletes SuspensionSag rows by this field, and
     * copySessionFields copies the session property of the same name.
     */
    const val garageEntryId = "garageEntryId"

    const val lastUpdated = "lastUpdated"

    const val deviceId = "deviceId"

    const val ustProfiles = "ustProfiles"

    const val updatedAt = "updatedAt"

    const val photoUrl = "photoUrl"

    /**
     * Equal to the literal "filenames" that SessionRepository passes to its contains queries, but
     * changing this constant does not change those queries.
     */
    const val filenames = "filenames"

    const val isUploadedToKTMBackend = "isUploadedToKTMBackend"

    const val isUploadedToLitProBackend = "isUploadedToLitProBackend"

    const val hasTrackConfig = "hasTrackConfig"

    const val isAnalyzed = "isAnalyzed"

    /**
     * Like filenames, this names a list property that copySessionFields clears and refills on
     * upsert.
     */
    const val missingFileNames = "missingFileNames"

    const val baseServiceAvailable = "baseServiceAvailable"

    const val navigationAvailable = "navigationAvailable"

    const val navigationBasic = "navigationBasic"

    const val nav = "nav"

    const val trackLoggingAvailable = "trackLoggingAvailable"

    const val wifiConfigServiceAvailable = "wifiConfigServiceAvailable"

    const val ownersManualAvailable = "ownersManualAvailable"

    const val userSettingsAvailable = "userSettingsAvailable"

    const val cuoManualAvailable = "cuoManualAvailable"

    const val suspensionRecommendationAvailable = "suspensionRecommendationAvailable"

    const val quickShifterAvailable = "quickShifterAvailable"

    const val quickShiftPos = "quickShiftPos"

    const val deliveryCertificateNumber = "deliveryCertificateNumber"

    const val engineMaps = "engineMaps"

    const val quickShiftGear2Pos = "quickShiftGear2Pos"

    const val quickShiftGear3Pos = "quickShiftGear3Pos"

    const val quickShiftGear4Pos = "quickShiftGear4Pos"

    const val quickShiftGear5Pos = "quickShiftGear5Pos"

    const val bluetoothDeviceName = "bluetoothDeviceName"

    const val connectivityUnit = "connectivityUnit"

    const val deviceUDID = "deviceUDID"

    const val garageId = "garageId"

    const val claimedHrm = "claimedHrm"

    const val localProfilePhotoUrl = "localProfilePhotoUrl"

    const val appEnabled = "appEnabled"

    const val engineMapName = "engineMapName"

    const val mapId = "mapId"

    const val createdAt = "createdAt"

    const val hasCuo = "hasCuo"

    const val isDefault = "isDefault"

    const val isFavorite = "isFavorite"

    const val addBikeCard = "ADD_BIKE_CARD"

    const val newEngineMap = "NEW_ENGINE_MAP"

    const val newSuspensionSetting = "NEW_SUSPENSION_SETTING"

    const val isProcessing = "isProcessing"

    const val uploadedTs = "uploadedTs"

    const val cuoAutoLoggingActivated = "cuoAutoLoggingActivated"

    const val cuoHasGpsAntenna = "cuoHasGpsAntenna"

    const val suspensionSensorActivated = "suspensionSensorActivated"

    const val roadsideAssistanceServiceEndDate = "roadsideAssistanceServiceEndDate"

    const val isReallyConnected = "isReallyConnected"

    const val lastConnected = "lastConnected"

    const val customImageUrl = "customImageUrl"

    const val supportedConnectivityUnitsAsStrings = "supportedConnectivityUnitsAsStrings"

    const val suspension = "suspension"
}
