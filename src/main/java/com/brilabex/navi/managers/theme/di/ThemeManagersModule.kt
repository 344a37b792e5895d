/*
 * Supplies the activity's theme and language managers. Both are view models kept by the activity's
 * ViewModelStore, so a recreated activity gets the same instance; each is bound to the activity it
 * is provided for.
 */
package com.brilabex.navi.managers.theme.di

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AutoTimeNightManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brilabex.navi.di.utils.ActivityScope
import com.brilabex.navi.managers.language.LanguageManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.theme.ThemeManager
import com.brilabex.navi.managers.theme.ThemeManagerImpl

import dagger.Module
import dagger.Provides

@Module
class ThemeManagersModule {

    @Provides
    @ActivityScope
    fun provideThemeManager(
        appCompatActivity: AppCompatActivity,
        settingsManager: SettingsManager,
        autoTimeNightManager: AutoTimeNightManager
    ): ThemeManager =
        ViewModelProvider(appCompatActivity, factory { ThemeManagerImpl(settingsManager, autoTimeNightManager) })
            .get(ThemeManagerImpl::class.java)
            .also { it.bind(appCompatActivity) }

    @Provides
    @ActivityScope
    fun provideLanguageManager(activity: AppCompatActivity, settingsManager: SettingsManager): LanguageManager =
        ViewModelProvider(activity, factory { LanguageManager(settingsManager) })
            .get(LanguageManager::class.java)
            .also { it.bind(activity) }

    private fun factory(create: () -> ViewModel) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }
}
