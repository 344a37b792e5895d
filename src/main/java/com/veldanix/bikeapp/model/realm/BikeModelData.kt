/*
 * Realm-persisted bike model of an article: the model as the resolver returned it (kept as JSON)
 * and the plugin facts the garage asks about without reading the whole model. map fills a new
 * record from a model.
 */
package com.veldanix.bikeapp.model.realm

import com.google.gson.Gson
import com.veldanix.mob.resolver.datamodel.BikeModel
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class BikeModelData(
    @PrimaryKey var articleId: String = "",
    var creationTs: Date = Date(),
    var bikeModelJson: String? = null,
    var navigationAvailable: Boolean = false,
    var navigationBasic: String? = null,
    var trackLoggingAvailable: Boolean = false,
    var userSettingsAvailable: Boolean = false,
    var ustProfiles: String? = null,
    var motorType: String? = null,
    var bluetoothDeviceName: String? = null,
    var quickShifterAvailable: Boolean = false,
    var transmission: String? = null,
) : RealmObject() {

    val bikeModel: BikeModel?
        get() = bikeModelJson?.let { Gson().fromJson(it, BikeModel::class.java) }

    fun map(model: BikeModel, appEnabled: Boolean = model.appEnabled): BikeModelData {
        model.appEnabled = appEnabled
        articleId = model.articleId
        bikeModelJson = Gson().toJson(model)
        navigationAvailable = model.plugins.navigation.available
        trackLoggingAvailable = model.plugins.trackLogging.available
        userSettingsAvailable = model.plugins.userSettings.available
        bluetoothDeviceName = model.plugins.wifiConfigService.bluetoothDeviceName
        ustProfiles = model.plugins.userSettings.ustprofiles?.let { Gson().toJson(it) }
        quickShifterAvailable = model.plugins.userSettings.quickShifterEnabled
        transmission = model.transmission
        return this
    }
}
