/*
 * Combines five layers of feature settings into one observable set of enabled flags: a fixed base
 * set, a build layer, a whitelist layer built from the stored user's email, a layer read from
 * Firebase Remote Config, and a local override flow. Callers push new whitelist and remote values
 * through refreshWhitelist and refreshRemoteConfig. Each push re-runs the merge, whose result is
 * shared eagerly in the given scope so that isEnabled can read the latest value synchronously.
 */
package com.veldanix.bikeapp

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.EmailValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class FeatureToggleManager(
    private val userProfileRepository: RealmStore,
    localFeatureToggleModifierRepo: LocalFeatureToggleRepo,
    appLogger: AppLogger?,
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + Job()),
) {

    private val baseFeatures = FeatureSettings(
        enabled = setOfNotNull(
            FeatureFlag.Bccu,
            FeatureFlag.RefactoredBikeAdd,
            FeatureFlag.Cuo,
            FeatureFlag.ServiceBooklet,
            FeatureFlag.MapboxNavigation,
            FeatureFlag.GpxImport,
        )
    )

    private val buildConfigFeatures = defaultState(false)

    private val localFlow = localFeatureToggleModifierRepo.flow()
    private val whitelistFlow = MutableStateFlow(FeatureSettings())
    private val firebaseFlow = MutableStateFlow(FeatureSettings())

    /**
     * combine emits only after every source has a value. The two MutableStateFlows start with
     * empty settings, so the first merge happens as soon as the local flow emits.
     */
    private val mergedFlow = combine(
        localFlow,
        whitelistFlow,
        firebaseFlow,
    ) { local, whitelist, remoteConfig ->
        merge(
            baseFeatures,
            buildConfigFeatures,
            whitelist,
            remoteConfig,
            local
        ).also {
            appLogger?.info("$TAG enabled features: ${it.enabled}\n                based on\n                - buildConfig: $buildConfigFeatures\n                - whitelist: $whitelist\n                - local: $local\n            ".trimIndent())
        }
    }

    private val featureState = mergedFlow.stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        FeatureSettings()
    )

    /**
     * Started eagerly so that value is always readable. Before the first merge it is the empty
     * set, so isEnabled returns false for every flag, the base ones included.
     */
    val enabledFeatures: StateFlow<Set<FeatureFlag>> = featureState.map { it.enabled }.stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        emptySet()
    )

    // Later states override earlier ones: a feature enabled later is removed from disabled and vice versa.
    private fun merge(
        base: FeatureSettings,
        buildConfig: FeatureSettings,
        whitelist: FeatureSettings,
        firebase: FeatureSettings,
        local: FeatureSettings,
    ) = listOf(base, buildConfig, whitelist, firebase, local).reduce { acc, state ->
        val enabled = (acc.enabled + state.enabled) - state.disabled
        // Example: base enables GpxImport. If the remote layer then disables it, enabled loses it
        // and disabled gains it. A local layer that enables it afterwards puts it back in enabled
        // and removes it from disabled.
        val disabled = (acc.disabled + state.disabled) - state.enabled
        FeatureSettings(
            enabled = enabled,
            disabled = disabled
        )
    }

    private fun defaultState(isDebugBuild: Boolean) = if (isDebugBuild) {
        FeatureSettings(
            enabled = setOf(
                FeatureFlag.DeveloperOptions
            )
        )
    } else {
        FeatureSettings()
    }

    /**
     * Only an explicit true adds the whitelist set. False and null (no profile or no email) give
     * empty settings, which add and remove nothing in the merge.
     */
    private fun stateForWhitelist(whitelisted: Boolean?) = if (whitelisted == true) {
        FeatureSettings(
            enabled = setOf(
                FeatureFlag.WhitelistFeatures,
                FeatureFlag.Cuo,
                FeatureFlag.ServiceBooklet,
                FeatureFlag.RidingCoachDebugOptions,
                FeatureFlag.RidingCoachPurchased,
                FeatureFlag.DeveloperOptions
            )
        )
    } else {
        FeatureSettings()
    }

    fun isEnabled(feature: FeatureFlag) = enabledFeatures.value.contains(feature)

    /**
     * Reads the values Remote Config currently holds without fetching. getBoolean gives false for
     * unknown keys, so missing keys turn off the two flags that need a key to stay on, and leave
     * the two opt-in flags off.
     */
    fun refreshRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val disabled = mutableSetOf<FeatureFlag>()
        if (!remoteConfig.getBoolean("navActive")) disabled.add(FeatureFlag.MapboxNavigation)
        if (!remoteConfig.getBoolean("gpxImportActive")) disabled.add(FeatureFlag.GpxImport)
        val enabled = setOfNotNull(
            if(!remoteConfig.getBoolean("appBikeSyncActive")) null else FeatureFlag.Ccu3AppBikeSync,
            if(!remoteConfig.getBoolean("kurvigerActive")) null else FeatureFlag.KurvigerRouting,
        )
        // tryEmit on a MutableStateFlow never suspends and replaces the previous remote layer as a
        // whole.
        firebaseFlow.tryEmit(FeatureSettings(enabled = enabled, disabled = disabled))
    }

    fun refreshWhitelist() {
        val profile = userProfileRepository.getUserProfile()
        val validated = profile?.email?.let {
            EmailValidator.isValid(it)
        }
        // Emitting replaces the whole whitelist layer. A profile that no longer validates
        // therefore drops the flags a previous refresh added, unless another layer also enables
        // them.
        whitelistFlow.tryEmit(stateForWhitelist(validated))
    }

    companion object {
        const val TAG = "[FeatureToggles]"
    }
}
