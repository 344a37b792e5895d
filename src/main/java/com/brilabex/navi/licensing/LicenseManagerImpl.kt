/*
 * Keeps the current license in step with the stored premium setting and broadcasts its changes. At
 * construction it subscribes to changes of the BASIC_PREMIUM setting, starting with the current
 * value, and maps each one to Premium or Basic through update. The currentLicense setter emits
 * only on a real change, so repeating an identical setting produces no event.
 */
package com.brilabex.navi.licensing

import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LicenseManagerImpl @Inject constructor(
    private val logger: BrilabexLogger,
    private val settingsManager: SettingsManager
) : LicenseManager {

    class NotInitializedException(message: String) : RuntimeException(message)

    private val licenseSubject = PublishSubject.create<LicenseManager.License>()

    private var currentLicense: LicenseManager.License? = null
        set(value) {
            val prevValue = field
            field = value
            if (null != value && prevValue != value) {
                licenseSubject.onNext(value)
            }
        }

    init {
        settingsManager.createObservableSettingsChangeListener(SettingsManager.PrefKey.BASIC_PREMIUM)
            .map { settingsManager.isPremium }
            .startWith(settingsManager.isPremium)
            .subscribe {
                update(if (it) LicenseManager.License.Premium else LicenseManager.License.Basic)
            }
    }

    /**
     * Throws NotInitializedException while no license has been set.
     */
    override val license: LicenseManager.License
        get() = currentLicense ?: throw NotInitializedException("License is not initialized!")

    override fun observeLicense(emitInitial: Boolean): Observable<LicenseManager.License> {
        val current = currentLicense
        // The subject keeps no replay, so without emitInitial a subscriber sees only later
        // changes, and delivery is moved to the main thread.
        return (if (emitInitial && null != current) {
            licenseSubject.startWith(current)
        } else licenseSubject)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun update(license: LicenseManager.License) {
        currentLicense = license

        logger.i("LicenseManagerImpl", "License: $license")
    }

    override fun isPremium(): Boolean {
        return license is LicenseManager.License.Premium
    }

    override fun grantBetaFeature(): Boolean {
        return settingsManager.isWhitelisted
    }
}
