/*
 * Holds the state of a track-creation wizard built from a recorded GPX lap, and sends that lap to
 * the sync repository in three network steps. Creation options are fetched from the lap's
 * reference line bounds, gate points are turned into a track config, and the finished config is
 * posted. Each step runs in viewModelScope and hands its data to a callback on the main
 * dispatcher; failures are only logged. The option load fills the disallowed names that saving
 * checks against, so options should load before a save. The plain getters and setters keep the
 * wizard's choices while its screens change.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileOverlay
import com.zenribex.litpromx.modules.lpmain.autolap.LPTrackConfigs
import com.zenribex.litpromx.modules.lpmain.models.TWGateInfo
import com.zenribex.litpromx.modules.lpmain.models.TWRefLineBounds
import com.zenribex.litpromx.modules.lpmain.models.TrackConfiguration
import com.zenribex.litpromx.modules.lpmain.models.TrackType
import com.zenribex.litpromx.modules.lpmain.repository.SyncRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.LPConstants

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

import timber.log.Timber

class TrackWizardViewModel(private val syncRepository: SyncRepositoryImpl) :
    BaseViewModel() {
    /**
     * When set, this lap is used in place of gpxCoordinates to find reference line bounds.
     */
    private var autoRefLap: List<LatLng>? = null
    private var tileOverlay: TileOverlay? = null

    private var recoGatePoints: JsonArray? = null
    private var baseMapSetting: String? = null
    private var currentHDTrackMap: String? = null
    private var allHDMapOptions: JsonArray? = null
    private var suggestions: JsonArray? = null
    private var trackName: String? = null
    var currentParkName: String? = null

    /**
     * Starts empty, so a save made before options load checks the name against no disallowed
     * names.
     */
    private var disallowedNames: List<String> = emptyList()

    /**
     * The last bounds sent for options, kept so that identical bounds do not trigger a repeat
     * request.
     */
    private var lastFirstLapBoundsChecked: TWRefLineBounds? = null

    private val _showLoadingScreen = MutableLiveData<Boolean>()
    val showLoadingScreen: LiveData<Boolean> get() = _showLoadingScreen
    /**
     * These lateinit fields must be set before the network methods read them, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gpxCoordinates: List<LatLng>
    lateinit var trackType: TrackType
    lateinit var gpxFileName: String
    /**
     * Reading this before it is assigned throws IllegalStateException through the notNull
     * delegate.
     */
    var gpxStartDate by Delegates.notNull<Float>()
    lateinit var deviceUDID: String
    lateinit var autoConfig: JsonObject

    private fun postShowLoadingScreen(show: Boolean) {
        _showLoadingScreen.postValue(show)
    }

    fun createTrackConfigFromGatePoints(
        gatePointsStr: String,
        successCallback: (JsonObject) -> Unit
    ) {
        // The loading flag is raised before the coroutine starts and cleared once the repository
        // returns, whether or not the call failed.
        postShowLoadingScreen(true)
        this.viewModelScope.launch {
            val bundle = syncRepository.createTrackConfigFromGatePoints(
                gpxFileName,
                gatePointsStr
            )
            postShowLoadingScreen(false)
            if (bundle.errorResponse != null) {
                Timber.d(
                    "NZN_DEBUG: createTrackConfigFromGatePoints() failure. " +
                            "Response: ${bundle.errorResponse!!.message}"
                )
            } else {
                Timber.d("NZN_DEBUG: createTrackConfigFromGatePoints() loaded lap data")
                val data = bundle.data
                if (data != null) {
                    // The callback is moved to the main dispatcher so it can touch UI state; it is
                    // skipped when the response has no data.
                    withContext(Dispatchers.Main) {
                        successCallback(data)
                    }
                }
            }
        }
    }

    fun loadTrackConfigCreationOptions(
        forced: Boolean,
        successCallback: (JsonObject) -> Unit
    ) {
        // With no recorded coordinates the method returns at once, and the callback is never
        // called.
        if (gpxCoordinates.isEmpty()) return
        val lap = autoRefLap ?: gpxCoordinates

        val bounds = LPTrackConfigs.findRefLineBounds(lap, gpxStartDate)
        // Unless forced, only reload when new, non-null reference line bounds were found
        if (!forced && (bounds == null || bounds == lastFirstLapBoundsChecked)) return
        // The bounds are stored before the request, so equal bounds are skipped later even if this
        // request fails.
        lastFirstLapBoundsChecked = bounds
        this.viewModelScope.launch {
            // Coordinates are joined as comma-separated text, e.g. upper (1.0, 2.0) and lower
            // (3.0, 4.0) give "1.0,2.0,3.0,4.0". When forced with null bounds, each value becomes
            // the text null.
            val bundle = syncRepository.createTrackConfigOptions(
                deviceUDID,
                "${bounds?.upper?.latitude},${bounds?.upper?.longitude},${bounds?.lower?.latitude},${bounds?.lower?.longitude}",
                "${bounds?.startDate}",
                "${bounds?.centroid?.latitude},${bounds?.centroid?.longitude}"
            )
            if (bundle.errorResponse != null) {
                Timber.d(
                    "NZN_DEBUG: loadTrackConfigCreationOptionsForced() failure. " +
                            "Response: ${bundle.errorResponse!!.message}"
                )
            } else {
                Timber.d("NZN_DEBUG: loadTrackConfigCreationOptionsForced success")
                val data = bundle.data
                if (data != null) {
                    // The stored names are replaced only when the response has a disallowedNames
                    // array, and elements that are not primitives are dropped.
                    val disallowedNamesArray = data["disallowedNames"] as? JsonArray
                    disallowedNamesArray?.let {
                        disallowedNames = it.mapNotNull { elem -> (elem as? JsonPrimitive)?.content }
                    }

                    withContext(Dispatchers.Main) {
                        successCallback(data)
                    }
                }
            }
        }
    }

    fun saveTrackConfigPermanently(
        savePermanently: Boolean,
        trackName: String,
        gates: List<TWGateInfo>,
        errorMessageCallback: (String, String) -> Unit,
        successCallback: (TrackConfiguration) -> Unit
    ) {
        // The trimmed name is used both for validation and in the saved config, so "  Oval " is
        // saved as "Oval".
        val name = trackName.trim()
        // The non-null assertion throws if the built gate config has no segments.
        val segments = LPTrackConfigs.buildGatesConfigFrom(gates).segments!!
        val errorInfo = LPTrackConfigs.validateNewTrackConfigWithName(
            name,
            segments,
            disallowedNames
        )
        // Any validation error stops the save before a request is made, and both the short and
        // long messages go to the caller.
        if (errorInfo.numErrors != 0) {
            errorMessageCallback(errorInfo.short, errorInfo.long)
            return
        }
        val username = LPSessionManager.authEmail.lowercase()
        Timber.d("NZN_TW: saving...")
        // The saved config starts from a copy of autoConfig, and the listed keys are overwritten
        // or added.
        val newConfig = JsonObject(autoConfig.toMutableMap().also {
            it["trackName"] = JsonPrimitive(name)
            it["username"] = JsonPrimitive(username)
            // A null or empty park name is saved as "none".
            it["parkName"] = JsonPrimitive(
                if (currentParkName?.isNotEmpty() == true) currentParkName else "none"
            )
            it["hdTrackMap"] = JsonPrimitive(currentHDTrackMap ?: "none")
            // lastEdited takes the recording's start value as a number, not the time of saving.
            it["lastEdited"] = JsonPrimitive(gpxStartDate)
            it["appOrigin"] = JsonPrimitive(LPConstants.appOriginString)
        }).toString()

        this.viewModelScope.launch {
            val bundle = syncRepository.postTrackConfiguration(newConfig)
            // Success needs both no error and non-null data; any other outcome is only logged.
            if (bundle.errorResponse == null && bundle.data != null) {
                Timber.d("NZN_DEBUG: postTrackConfiguration success")
                withContext(Dispatchers.Main) {
                    // The response data is cast to TrackConfiguration, so data of another type
                    // throws ClassCastException here.
                    successCallback(bundle.data as TrackConfiguration)
                }
            } else {
                Timber.d(
                    "NZN_DEBUG: postTrackConfiguration() failure. " +
                            "Response: ${bundle.errorResponse?.message} Data: ${bundle.data}"
                )
            }
        }
    }

    /**
     * The accessors from here on only store and return wizard state and make no checks; setting
     * this lap changes which points the next options load uses.
     */
    fun setAutoRefLap(autoRefLap: List<LatLng>?) {
        this.autoRefLap = autoRefLap
    }

    fun getAutoRefLap(): List<LatLng>? = autoRefLap

    fun setTileOverlay(tileOverlay: TileOverlay?) {
        this.tileOverlay = tileOverlay
    }

    fun getTileOverlay(): TileOverlay? = tileOverlay

    fun setRecoGatePoints(gatePoints: JsonArray?) {
        this.recoGatePoints = gatePoints
    }

    fun getRecoGatePoints(): JsonArray? = recoGatePoints

    fun setBaseMapSetting(baseMapSetting: String?) {
        this.baseMapSetting = baseMapSetting
    }

    fun getBaseMapSetting(): String? = baseMapSetting

    fun setCurrentHDTrackMap(currentHDTrackMap: String?) {
        this.currentHDTrackMap = currentHDTrackMap
    }

    fun getCurrentHDTrackMap(): String? = currentHDTrackMap

    fun setAllHDMapOptions(allHDMapOptions: JsonArray?) {
        this.allHDMapOptions = allHDMapOptions
    }

    fun getAllHDMapOptions(): JsonArray? = allHDMapOptions

    fun setSuggestions(suggestions: JsonArray?) {
        this.suggestions = suggestions
    }

    fun getSuggestions(): JsonArray? = suggestions

    fun setTrackName(trackName: String?) {
        this.trackName = trackName
    }

    fun getTrackName(): String? = trackName

    fun setDisallowedNames(disallowedNames: List<String>) {
        this.disallowedNames = disallowedNames
    }

    fun getDisallowedNames(): List<String> = disallowedNames

    /**
     * Clearing this with null lets the next unforced options load send the same bounds again.
     */
    fun setLastFirstLapBoundsChecked(bounds: TWRefLineBounds?) {
        this.lastFirstLapBoundsChecked = bounds
    }

    fun getLastFirstLapBoundsChecked(): TWRefLineBounds? = lastFirstLapBoundsChecked
}
