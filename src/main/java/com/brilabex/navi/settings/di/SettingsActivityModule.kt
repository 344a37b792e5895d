/*
 * Wires dependency injection for the settings activity: it pulls in the shared activity module and
 * the settings view-model bindings, declares one dagger.android injector per settings fragment,
 * and exposes the activity under the plain Activity type. Each fragment later injects itself from
 * the subcomponent generated here, so a new settings fragment with @Inject fields needs its own
 * entry here or its injection will fail at runtime.
 */
package com.brilabex.navi.settings.di

import android.app.Activity
import com.brilabex.navi.di.ActivityModule
import com.brilabex.navi.di.utils.FragmentScope
import com.brilabex.navi.settings.AppInfoSettingsFragment
import com.brilabex.navi.settings.LanguageAndVoiceSettingsFragment
import com.brilabex.navi.settings.LanguagesFragment
import com.brilabex.navi.settings.NotificationsSettingsFragment
import com.brilabex.navi.settings.RootSettingsFragment
import com.brilabex.navi.settings.RouteAndNavigationSettingsFragment
import com.brilabex.navi.settings.SettingsActivity
import com.brilabex.navi.settings.about.AboutFragment
import com.brilabex.navi.settings.placesonroute.PlacesOnRouteSettingsFragment
import com.brilabex.navi.settings.placesonroute.category.PorCategorySettingsFragment
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [ActivityModule::class, SettingsActivityViewModelsModule::class])
abstract class SettingsActivityModule {

    @ContributesAndroidInjector
    @FragmentScope
    internal abstract fun rootSettingsFragmentInjector(): RootSettingsFragment

    @ContributesAndroidInjector
    @FragmentScope
    internal abstract fun languagesFragmentInjector(): LanguagesFragment

    @ContributesAndroidInjector
    @FragmentScope
    internal abstract fun notificationsSettingsFragmentInjector(): NotificationsSettingsFragment

    @ContributesAndroidInjector
    @FragmentScope
    internal abstract fun routeAndNavigationSettingsFragmentInjector(): RouteAndNavigationSettingsFragment

    @ContributesAndroidInjector
    @FragmentScope
    internal abstract fun appInfoSettingsFragmentInjector(): AppInfoSettingsFragment

    @ContributesAndroidInjector
    @FragmentScope
    internal abstract fun notificationsAndSoundsSettingsFragmentInjector(): LanguageAndVoiceSettingsFragment

    @ContributesAndroidInjector
    @FragmentScope
    internal abstract fun aboutFragmentFragmentInjector(): AboutFragment

    @ContributesAndroidInjector
    @FragmentScope
    internal abstract fun placesOnRouteSettingsFragment(): PlacesOnRouteSettingsFragment

    @ContributesAndroidInjector
    @FragmentScope
    internal abstract fun porCategorySettingsFragment(): PorCategorySettingsFragment

    /**
     * Any binding in this graph that asks for an Activity receives the injected SettingsActivity.
     */
    @Binds
    internal abstract fun activity(activity: SettingsActivity): Activity

}
