/*
 * Supplies the places-on-route settings screen with a fixed list of group rows and a live enabled
 * flag taken from the notification manager.
 */
package com.brilabex.navi.settings.placesonroute

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import com.brilabex.navi.utils.poiGroups
import com.brilabex.navi.utils.toGroupIconDrawableRes
import com.brilabex.navi.utils.toGroupStringRes
import io.reactivex.BackpressureStrategy
import javax.inject.Inject

class PlacesOnRouteSettingsFragmentViewModel @Inject constructor(
    placesOnRouteNotificationManager: PlacesOnRouteNotificationManager
) : ViewModel() {

    private val placeOnRouteGroupsLiveData = MutableLiveData<List<PreferenceData>>()
    val placeOnRouteGroups: LiveData<List<PreferenceData>> = placeOnRouteGroupsLiveData

    /**
     * Subscribed only while the LiveData has active observers; LATEST keeps just the newest toggle
     * under backpressure.
     */
    val placesOnRouteEnabled: LiveData<Boolean> = placesOnRouteNotificationManager.placesOnRouteEnabled.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    init {
        // Built once per view model; each group key maps to its title and icon resources.
        placeOnRouteGroupsLiveData.value = PLACE_ON_ROUTE_GROUPS.map {
            PreferenceData(
                it,
                it.toGroupStringRes(),
                it.toGroupIconDrawableRes()
            )
        }
    }
}

/** The POI groups the places-on-route screen lists. */
private val PLACE_ON_ROUTE_GROUPS: List<String>
    get() = poiGroups
