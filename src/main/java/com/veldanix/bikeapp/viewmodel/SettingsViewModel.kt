/*
 * Backs the settings screen. At construction it loads the user profile from RealmStore and mirrors
 * its unit system into unitSystemLiveData. When the UI writes a unit index to unitSelection, it
 * turns that into a profile write and a navigation unit dispatch. The view reaches all three
 * LiveData objects through uiState. Click handlers fire the inherited event holders, open
 * navigation settings, or compute customer service visibility from the profile country and a
 * remote config string. The forever observer and the profile listeners registered in init are
 * released only in onCleared.
 */
package com.veldanix.bikeapp.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.veldanix.BuildConfig
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.FeatureToggleManager
import com.veldanix.bikeapp.model.impl.UnitSystem
import com.veldanix.bikeapp.model.realm.UserProfile
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.platform.persistence.impl.UnitSystemMapper
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.ui.customviews.SettingsUiState
import com.renletra.profile.manager.AuthenticationManager
import com.pelverix.bikeapp.navigation.NavigationSettingsActivity
import com.pelverix.bikeapp.navigation.localActions.SetNaviStateUnitSystemAction
import com.pelverix.bikeapp.navigation.state.MileageUnit
import io.realm.Realm
import timber.log.Timber

class SettingsViewModel (private val userProfileRepository: RealmStore,
                         private val featureToggles: FeatureToggleManager,
                         private val context: Context,
                         private val setNaviStateUnitSystemAction: SetNaviStateUnitSystemAction,
                         val logger: AppLogger? = null,
                         private val analyticsLogger: FirebaseEventLogger
                         ) : BaseSettingsViewModel() {

    override val appVersion: String

    init {
        // The base string is fixed. Only the suffix depends on the WhitelistFeatures flag, which
        // is read once at construction.
        appVersion = BuildConfig.VERSION_NAME + if (this.featureToggles.isEnabled(FeatureFlag.WhitelistFeatures)) {
            " (whitelisted account)"
        } else {
            ""
        }
    }

    companion object {
        const val TAG = "[SettingsViewModel]"
    }

    private val unitSelection = MutableLiveData<Int>()

    private val unitSystemLiveData = MutableLiveData<Int>()

    /**
     * This is held in a field so that the same instance can be passed to removeObserver in
     * onCleared.
     */
    private val unitSelectionObserver: Observer<Int> = Observer {
        onMeasurementUnitChanged(it)
    }

    private var userProfile: UserProfile

    override val optionLists = MutableLiveData<List<String>>()

    /**
     * The getters return this view model's own LiveData objects. Values the view writes through
     * uiState therefore reach the same unitSelection that this class observes.
     */
    override val uiState = object : SettingsUiState {
        override val optionLists: MutableLiveData<List<String>>
            get() = this@SettingsViewModel.optionLists

        override val unitSystemLiveData: MutableLiveData<Int>
            get() = this@SettingsViewModel.unitSystemLiveData

        override val unitSelection: MutableLiveData<Int>
            get() = this@SettingsViewModel.unitSelection
    }

    init {
        Timber.tag(TAG).d("init")

        // This runs after the property initializers above, so unitSelection and its observer
        // already exist before observeForever. Setting value directly requires the main thread, so
        // construction must happen there.
        userProfile = userProfileRepository.getUserOrCreate()
        unitSystemLiveData.value = userProfile.unitSystem
        // Keeps unitSystemLiveData in step with later profile changes, including the write made by
        // saveUnitSystem.
        userProfile.addChangeListener<UserProfile> {
            onUserProfileChanged(it)
        }

        // observeForever has no lifecycle owner, so it stays active until it is removed in
        // onCleared.
        unitSelection.observeForever(unitSelectionObserver)
    }

    private fun onUserProfileChanged(it: UserProfile) {
        unitSystemLiveData.value = it.unitSystem
    }

    private fun onMeasurementUnitChanged(newValue: Int) {
        Timber.tag(TAG).d("onMeasurementUnitChanged($newValue)")

        // newValue is treated as a UnitSystem ordinal. It must lie in 0 until
        // UnitSystem.values().size, or the array access throws.
        val newSystem = UnitSystem.values()[newValue]
        applyUnitSystem(newSystem)
    }

    private fun applyUnitSystem(unitSystem: UnitSystem) {
        // If getRealm() returns null, the profile is not written, but the navigation unit below is
        // still dispatched.
        userProfileRepository.getRealm()?.executeTransaction {
            saveUnitSystem(unitSystem, it)
        }

        // persisted value 1 maps to imperial, everything else to metric
        val persisted = UnitSystemMapper.unitSystemToDbValue(unitSystem)
        setNaviStateUnitSystemAction.dispatch(
            when (persisted) {
                0 -> MileageUnit.METRIC
                1 -> MileageUnit.IMPERIAL
                else -> MileageUnit.METRIC
            }
        )
    }

    private fun saveUnitSystem(unitSystem: UnitSystem, realm: Realm) {
        // This runs inside the transaction opened by applyUnitSystem, because Realm allows changes
        // to a managed object only within one. The change then reaches onUserProfileChanged
        // through the listener.
        userProfile.unitSystem = UnitSystemMapper.unitSystemToDbValue(unitSystem)
    }

    override fun onDeveloperOptionsClicked() {
        // Without the DeveloperOptions flag, the click does nothing.
        if (featureToggles.isEnabled(FeatureFlag.DeveloperOptions)) {
            developerOptionsEvent.call()
        }
    }

    override fun onCustomerServiceClicked() {
        Timber.tag(TAG).d("onCustomerServiceClicked")
        customerServiceEvent.postCall()
    }

    override fun onFaqClicked() {
        Timber.tag(TAG).d("onFaqClicked")
        faqEvent.postCall()
    }

    override fun onImprintClicked() {
        Timber.tag(TAG).d("onImprintClicked")
        imprintEvent.postCall()
    }

    override fun onLegalClicked() {
        Timber.tag(TAG).d("onLegalClicked")
        legalEvent.postCall()
    }

    override fun onNavSettingsClicked() {
        Timber.tag(TAG).d("onNavSettingsClicked")
        analyticsLogger.log("nav_settings_opened", hashMapOf("source" to "app_settings"))
        val intent = Intent(context, NavigationSettingsActivity::class.java)
        // NEW_TASK allows startActivity from a non-Activity context. REORDER_TO_FRONT brings an
        // existing NavigationSettingsActivity forward instead of stacking another one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        context.startActivity(intent)
    }

    override fun onCleared() {
        super.onCleared()

        Timber.tag(TAG).d("onCleared()")

        // Undoes the registrations from init. Without this step, the object would keep reacting to
        // unit selections and profile updates after being cleared.
        unitSelection.removeObserver(unitSelectionObserver)
        userProfile.removeAllChangeListeners()
    }

    override fun onVersionClicked() {
    }

    override fun computeCustomerServiceVisibility() {
        val profile = AuthenticationManager.getProfile().value
        val countryCode = profile?.country
        var result: Boolean
        if(countryCode != null) {
            // This is a case-insensitive substring test against the remote config value. For
            // example, country "AT" against "de,at,ch" gives true. A missing profile or country
            // gives false.
            result = FirebaseRemoteConfig.getInstance().getString("customerServiceCountries").lowercase().contains(countryCode.lowercase())
        } else {
            result = false
        }
        Timber.tag(TAG).i("computeCustomerServiceVisibility() -> result: $result ")
        // postValue hands the value to the main thread, so this method may be called from a
        // background thread.
        customerServiceVisible.postValue(result)
    }

    override fun hideDialog(){
        // Also posted, so the dialog flag changes asynchronously and the call works from any
        // thread.
        dialogVisible.postValue(false)
    }

}
