/*
 * Tracks which categories of one POI group are enabled, backed by the enabledPlacesOnRoute
 * setting. init builds a PreferenceData per category, publishes the list, derives the enabled
 * flags and registers a settings listener. Writes go through setCategoriesEnabled to the setting,
 * and updateCategories recomputes state whenever that setting changes. The listener is removed in
 * onCleared.
 */
package com.brilabex.navi.settings.placesonroute.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.settings.SettingsManager.PrefKey.ENABLED_PLACES_ON_ROUTE
import com.brilabex.navi.settings.placesonroute.PreferenceData
import com.brilabex.navi.utils.toCategories
import com.brilabex.navi.utils.toCategoryIconDrawableRes
import com.brilabex.navi.utils.toCategoryStringRes
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class PorCategorySettingsFragmentViewModel @AssistedInject constructor(
    @Assisted group: String,
    private val settingsManager: SettingsManager
) : ViewModel(), SettingsManager.OnSettingsChangedListener {

    private val placeOnRouteCategoriesLiveData = MutableLiveData<List<PreferenceData>>()
    val placeOnRouteCategories = placeOnRouteCategoriesLiveData as LiveData<List<PreferenceData>>

    private val categoriesUpdateLiveData = MutableLiveData<Map<String, PreferenceData>>()
    val categoriesUpdate = categoriesUpdateLiveData as LiveData<Map<String, PreferenceData>>

    private val allPreferencesEnabledLiveData = MutableLiveData<Boolean>()
    val allPreferencesEnabled = allPreferencesEnabledLiveData as LiveData<Boolean>

    /**
     * The same mutable map instance is emitted through categoriesUpdate, so observers read its
     * current contents.
     */
    private var categories = mapOf<String, PreferenceData>().toMutableMap()

    init {
        categories = group.toCategories().map {
            Pair(it, PreferenceData(it, it.toCategoryStringRes(), it.toCategoryIconDrawableRes()))
        }.toMap().toMutableMap()

        // The list is emitted once; later state changes travel only through categoriesUpdate and
        // allPreferencesEnabled.
        placeOnRouteCategoriesLiveData.value = categories.values.toList()
        updateCategories()

        settingsManager.registerSettingsChangeListener(this, ENABLED_PLACES_ON_ROUTE)
    }

    private fun updateCategories() {
        // Every flag is reset, then set from the stored set; stored ids outside this group are
        // skipped by the null check.
        categories.forEach { (key, category) ->
            categories[key] = category.copy(enabled = false)
        }

        settingsManager.enabledPlacesOnRoute?.forEach {
            categories[it]?.let { category ->
                categories[it] = category.copy(enabled = true)
            }
        }
        categoriesUpdateLiveData.value = categories

        // An empty group counts as all enabled; with three categories and two enabled the result
        // is false.
        allPreferencesEnabledLiveData.value = if (categories.isEmpty()) {
            true
        } else {
            categories.all { it.value.enabled }
        }
    }

    override fun onCleared() {
        super.onCleared()
        settingsManager.unregisterSettingsChangeListener(this, ENABLED_PLACES_ON_ROUTE)
    }

    fun onEnableAllCheckedChanged(enable: Boolean) {
        // Only this group's keys change, so entries of other groups stay in the stored set.
        setCategoriesEnabled(categories.keys, enable)
    }

    override fun onPreferenceChanged(key: SettingsManager.PrefKey) {
        updateCategories()
    }

    fun setCategoriesEnabled(categories: Set<String>, enabled: Boolean) {
        // When the stored set is null, nothing is added or removed and null is written back.
        val currentCategories = settingsManager.enabledPlacesOnRoute?.toMutableSet()
        if (enabled) {
            currentCategories?.addAll(categories)
        } else {
            currentCategories?.removeAll(categories)
        }

        // No LiveData is set here; the screen refreshes only through onPreferenceChanged calling
        // updateCategories.
        settingsManager.enabledPlacesOnRoute = currentCategories
    }

    @AssistedFactory
    interface Factory {
        fun create(group: String): PorCategorySettingsFragmentViewModel
    }
}
