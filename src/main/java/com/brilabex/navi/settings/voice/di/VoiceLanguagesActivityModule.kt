/*
 * Supplies the Dagger bindings for VoiceLanguagesActivity. It pulls in the shared activity module
 * and the view model map entries, exposes the activity as a plain Activity, and generates a
 * fragment-scoped subcomponent that injects VoiceLanguagesFragment.
 */
package com.brilabex.navi.settings.voice.di

import android.app.Activity

import com.brilabex.navi.di.ActivityModule
import com.brilabex.navi.di.utils.FragmentScope
import com.brilabex.navi.settings.voice.activity.VoiceLanguagesActivity
import com.brilabex.navi.settings.voice.fragment.VoiceLanguagesFragment

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Dagger 2 module which provides injections required to use specifically in the [VoiceLanguagesActivity].
 */
@Module(includes = [ActivityModule::class, VoicesLanguagesViewModelsModule::class])
abstract class VoiceLanguagesActivityModule {

    /**
     * Any dependency in this graph that asks for Activity receives the VoiceLanguagesActivity
     * instance itself.
     */
    @Binds
    internal abstract fun activity(activity: VoiceLanguagesActivity): Activity

    /**
     * Adds VoiceLanguagesFragment to activity.
     */
    @FragmentScope
    @ContributesAndroidInjector
    internal abstract fun voiceLanguagesFragmentInjector(): VoiceLanguagesFragment

}
