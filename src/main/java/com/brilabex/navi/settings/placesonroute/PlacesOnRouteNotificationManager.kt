/*
 * Keeps the navigation SDK's place notification categories and an observable enabled flag in step
 * with two user settings. On construction it registers for changes to both keys, then pushes the
 * current category set into the SDK and the current notification toggle into a subject. Later
 * changes arrive through onPreferenceChanged, which repeats the matching step for the key that
 * changed. As a singleton, one registration serves the whole app.
 */
package com.brilabex.navi.settings.placesonroute

import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.sdk.navigation.NavigationManager
import com.brilabex.sdk.navigation.NavigationManagerProvider
import com.brilabex.sdk.navigation.RouteEventNotificationsSettings
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlacesOnRouteNotificationManager @Inject constructor(
        private val settingsManager: SettingsManager,
        private val logger: BrilabexLogger
) : SettingsManager.OnSettingsChangedListener {

    companion object {
        private const val TAG = "PORNotificationManager"
    }

    private val placesOnRouteEnabledSubject = BehaviorSubject.create<Boolean>()
    /**
     * Exposed only as an Observable; because the backing BehaviorSubject keeps its latest value,
     * each new subscriber immediately receives the current toggle.
     */
    val placesOnRouteEnabled: Observable<Boolean> = placesOnRouteEnabledSubject

    init {
        settingsManager.run {
            registerSettingsChangeListener(this@PlacesOnRouteNotificationManager,
                    listOf(SettingsManager.PrefKey.ENABLED_PLACES_ON_ROUTE, SettingsManager.PrefKey.NOTIFICATION_PLACES_ON_ROUTE))

            setPorCategories(enabledPlacesOnRoute)
            placesOnRouteEnabledSubject.onNext(isNotificationPlacesOnRouteEnabled)
        }
    }

    /**
     * A null set is passed on as a null list; a non-null set becomes a list in its iteration
     * order.
     */
    private fun setPorCategories(categories: Set<String>?) {
        // settings of type 1 are the place notification settings
        NavigationManagerProvider.getInstance().get().getSettings(1)
                .apply {
                    (this as RouteEventNotificationsSettings.Place).setPorCategories(categories?.toList())
                }
    }

    override fun onPreferenceChanged(key: SettingsManager.PrefKey) {
        when (key) {
            SettingsManager.PrefKey.ENABLED_PLACES_ON_ROUTE -> setPorCategories(settingsManager.enabledPlacesOnRoute)
            SettingsManager.PrefKey.NOTIFICATION_PLACES_ON_ROUTE -> placesOnRouteEnabledSubject.onNext(settingsManager.isNotificationPlacesOnRouteEnabled)
            else -> logger.w(TAG, "Unhandled preference $key, this should not happen")
        }
    }
}
