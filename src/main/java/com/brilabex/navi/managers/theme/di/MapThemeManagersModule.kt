/*
 * Supplies the map screen's theme manager, which also switches the map skin: a view model kept by
 * the map activity and bound to it.
 */
package com.brilabex.navi.managers.theme.di

import androidx.appcompat.app.AutoTimeNightManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.di.utils.ActivityScope
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.theme.MapSkinManager
import com.brilabex.navi.managers.theme.MapThemeManager
import com.brilabex.navi.managers.theme.MapThemeManagerImpl
import com.brilabex.navi.map.MapActivity
import dagger.Module
import dagger.Provides

@Module
class MapThemeManagersModule {

    /**
     * The model is kept in the map activity's ViewModelStore, so MapThemeManagerImpl survives
     * recreation. The factory builds it only on the first request, with the skin, settings and
     * night managers injected at that time. bind(mapActivity) runs on every provide and points the
     * kept model at the current MapActivity.
     */
    @Provides
    @ActivityScope
    fun provideMapThemeManager(
        mapActivity: MapActivity,
        mapSkinManager: MapSkinManager,
        settingsManager: SettingsManager,
        autoTimeNightManager: AutoTimeNightManager
    ): MapThemeManager =
        ViewModelProvider(mapActivity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MapThemeManagerImpl(mapSkinManager, settingsManager, autoTimeNightManager) as T
        }).get(MapThemeManagerImpl::class.java).also { it.bind(mapActivity) }
}
