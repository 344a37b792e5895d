/*
 * Dagger wiring that binds SettingsManagerImpl as the SettingsManager implementation and provides
 * SharedPreferences from PreferenceManager's default preferences for the application-qualified
 * context.
 */
package com.brilabex.navi.managers.settings.di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class SettingsManagerModule {

    @Binds
    abstract fun settingsManager(settingsManagerImpl: SettingsManagerImpl): SettingsManager

    companion object {

        @Provides
        fun sharedPreferences(@ForApplication context: Context?): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }
}
