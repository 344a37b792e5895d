/*
 * FeaturesManager over the licence and the settings: traffic, speed cameras, lane assist, junction
 * view and GPX sharing need a premium licence; each feature also needs its setting switched on.
 * Traffic is reported by the traffic manager once the user allows it.
 */
package com.brilabex.navi.feature

import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.settings.SettingsManager.PrefKey
import com.brilabex.sdk.rx.navigation.traffic.RxTrafficManager
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per component, but each observe call builds a fresh stream with its own settings
 * listener.
 */
@Singleton
class FeaturesManagerImpl @Inject constructor(
    private val settingsManager: SettingsManager,
    private val rxTrafficManager: RxTrafficManager,
    private val licenseManager: LicenseManager
) : FeaturesManager {

    /** Emits the value now and again whenever the licence or one of the keys changes. */
    private fun observe(keys: List<PrefKey>, value: () -> Boolean): Observable<Boolean> {
        // Emits a bare signal on each change of the registered keys; the listener reads no value,
        // because value() rereads the current state anyway.
        val settingsChanges = Observable.create<Unit> { emitter ->
            val listener = object : SettingsManager.OnSettingsChangedListener {
                override fun onPreferenceChanged(key: PrefKey) {
                    emitter.onNext(Unit)
                }
            }
            settingsManager.registerSettingsChangeListener(listener, keys)
            // Removes the listener when the subscriber disposes, so listeners do not pile up
            // across subscriptions.
            emitter.setCancellable { settingsManager.unregisterSettingsChangeListener(listener, keys) }
        }
        // Licence events and setting changes both only trigger a fresh value() call, and
        // distinctUntilChanged drops repeats: if the licence turns premium while TRAFFIC_ENABLED
        // is off, value() stays false and nothing is emitted.
        return Observable.merge(licenseManager.observeLicense(true).map { Unit }, settingsChanges)
            .map { value() }
            .distinctUntilChanged()
    }

    override fun isTrafficAllowed(): Boolean = licenseManager.isPremium() && settingsManager.isTrafficEnabled

    /**
     * In this class the traffic manager is told only from this stream, and only when the allowed
     * value changes, because doOnNext sits after distinctUntilChanged; isTrafficAllowed() alone
     * never switches it.
     */
    override fun observeTrafficAllowed(): Observable<Boolean> =
        observe(listOf(PrefKey.TRAFFIC_ENABLED)) { isTrafficAllowed() }
            .doOnNext { rxTrafficManager.setTrafficEnabled(it) }

    /**
     * No licence check: speed limits depend on the setting alone, so the licence events merged in
     * observe never change this value.
     */
    override fun isSpeedLimitAllowed(): Boolean = settingsManager.isNotificationSpeedLimitsEnabled

    override fun observeSpeedLimitAllowed(): Observable<Boolean> =
        observe(listOf(PrefKey.NOTIFICATION_SPEED_LIMIT)) { isSpeedLimitAllowed() }

    override fun isSpeedcamsAllowed(): Boolean = licenseManager.isPremium() && settingsManager.isNotificationSpeedCamerasEnabled

    override fun observeSpeedCamsAllowed(): Observable<Boolean> =
        observe(listOf(PrefKey.NOTIFICATION_SPEED_CAMERAS)) { isSpeedcamsAllowed() }

    override fun isLaneAssistAllowed(): Boolean = licenseManager.isPremium() && settingsManager.isLaneGuidanceEnabled

    override fun observeLaneAssistAllowed(): Observable<Boolean> =
        observe(listOf(PrefKey.LANE_GUIDANCE)) { isLaneAssistAllowed() }

    override fun isJunctionViewAllowed(): Boolean = licenseManager.isPremium() && settingsManager.isJunctionViewEnabled

    override fun observeJunctionViewAllowed(): Observable<Boolean> =
        observe(listOf(PrefKey.JUNCTION_VIEW)) { isJunctionViewAllowed() }

    override fun isCurrentStreetAllowed(): Boolean = settingsManager.isCurrentStreetEnabled

    override fun observeCurrentStreetAllowed(): Observable<Boolean> =
        observe(listOf(PrefKey.CURRENT_STREET)) { isCurrentStreetAllowed() }

    /**
     * Depends on the licence only; there is no setting and no observe method for it.
     */
    override fun isShareGpxAllowed(): Boolean = licenseManager.isPremium()

    /**
     * Returned as stored, with no licence check.
     */
    override fun getSoundsState(): Int = settingsManager.soundState
}
