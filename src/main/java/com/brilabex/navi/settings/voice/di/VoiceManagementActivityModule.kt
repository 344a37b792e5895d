/*
 * Supplies the Dagger bindings for VoicesManagementActivity. It includes only the shared activity
 * module and no view model map entries, exposes the activity as a plain Activity, and generates a
 * fragment-scoped subcomponent that injects VoicesManagementFragment.
 */
package com.brilabex.navi.settings.voice.di

import android.app.Activity

import com.brilabex.navi.di.ActivityModule
import com.brilabex.navi.di.utils.FragmentScope
import com.brilabex.navi.settings.voice.activity.VoicesManagementActivity
import com.brilabex.navi.settings.voice.fragment.VoicesManagementFragment

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Dagger 2 module which provides injections required to use specifically in the [VoicesManagementActivity].
 */
@Module(includes = [ActivityModule::class])
abstract class VoiceManagementActivityModule {

    /**
     * Lets dependencies that ask for Activity receive the VoicesManagementActivity instance.
     */
    @Binds
    internal abstract fun activity(activity: VoicesManagementActivity): Activity

    /**
     * Adds VoicesManagementFragment to activity.
     */
    @FragmentScope
    @ContributesAndroidInjector
    internal abstract fun voicesManagementFragmentInjector(): VoicesManagementFragment

}
