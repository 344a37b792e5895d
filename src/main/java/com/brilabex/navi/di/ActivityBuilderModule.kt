/*
 * One injector per navi activity, each with its own activity-scoped module; dagger-android keys
 * them by activity class for AndroidInjection.inject.
 */
package com.brilabex.navi.di

import com.brilabex.navi.di.utils.ActivityScope
import com.brilabex.navi.managemaps.ManageMapsActivity
import com.brilabex.navi.managemaps.di.ManageMapsActivityModule
import com.brilabex.navi.map.MapActivity
import com.brilabex.navi.map.di.MapActivityModule
import com.brilabex.navi.multiday.MultidayPlannerActivity
import com.brilabex.navi.multiday.di.MultidayPlannerActivityModule
import com.brilabex.navi.multiday.trip.MultidayListActivity
import com.brilabex.navi.multiday.trip.MultidayListActivityModule
import com.brilabex.navi.settings.SettingsActivity
import com.brilabex.navi.settings.di.SettingsActivityModule
import com.brilabex.navi.settings.voice.activity.VoiceLanguagesActivity
import com.brilabex.navi.settings.voice.activity.VoicesManagementActivity
import com.brilabex.navi.settings.voice.di.VoiceLanguagesActivityModule
import com.brilabex.navi.settings.voice.di.VoiceManagementActivityModule
import com.brilabex.navi.splashscreen.SplashScreenActivity
import com.brilabex.navi.splashscreen.di.SplashScreenActivityModule
import com.brilabex.navi.tracklist.TrackListActivity
import com.brilabex.navi.tracklist.TrackListActivityModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Each abstract method yields a subcomponent for the activity it returns, scoped by ActivityScope,
 * so every injected activity instance gets its own set of activity-scoped objects.
 */
@Module
abstract class ActivityBuilderModule {

    /**
     * The return type picks the activity, and the listed module adds that screen's bindings to the
     * subcomponent.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [SplashScreenActivityModule::class])
    abstract fun splashScreenActivityInjector(): SplashScreenActivity

    /**
     * The map screen gets its own subcomponent, built from MapActivityModule.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [MapActivityModule::class])
    abstract fun mapActivityInjector(): MapActivity

    /**
     * ManageMapsActivityModule supplies the bindings for the map management screen.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [ManageMapsActivityModule::class])
    abstract fun manageMapsActivityInjector(): ManageMapsActivity

    /**
     * The planner and the list below are separate entries with separate modules, so no
     * activity-scoped instance is shared between them.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [MultidayPlannerActivityModule::class])
    abstract fun multidayPlannerActivityInjector(): MultidayPlannerActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [MultidayListActivityModule::class])
    abstract fun multidayListActivityInjector(): MultidayListActivity

    /**
     * TrackListActivityModule supplies the bindings for the track list screen.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [TrackListActivityModule::class])
    abstract fun trackListActivityInjector(): TrackListActivity

    /**
     * SettingsActivityModule supplies the bindings for the settings screen.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [SettingsActivityModule::class])
    abstract fun settingsActivityInjector(): SettingsActivity

    /**
     * Each voice screen has its own subcomponent, so its ActivityScope instances are not shared
     * with the other voice screen.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [VoiceManagementActivityModule::class])
    abstract fun voicesManagementActivityInjector(): VoicesManagementActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [VoiceLanguagesActivityModule::class])
    abstract fun voiceLanguagesActivityInjector(): VoiceLanguagesActivity
}
