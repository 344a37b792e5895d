/*
 * Dagger wiring for ManageMapsActivity. It pulls in the shared activity bindings and the
 * view-model map, and exposes the activity as a plain Activity. It also generates an injector for
 * each of the five fragments, which their AndroidSupportInjection.inject calls in onAttach rely on
 * to fill their Inject fields.
 */
package com.brilabex.navi.managemaps.di

import android.app.Activity
import com.brilabex.navi.di.ActivityModule
import com.brilabex.navi.di.utils.FragmentScope
import com.brilabex.navi.managemaps.ManageMapsActivity
import com.brilabex.navi.managemaps.fragment.ContinentsFragment
import com.brilabex.navi.managemaps.fragment.CountrySplitMapFragment
import com.brilabex.navi.managemaps.fragment.OfflineCountrySplitMapFragment
import com.brilabex.navi.managemaps.fragment.OfflineMapsFragment
import com.brilabex.navi.managemaps.fragment.OnlineMapsFragment
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(
        includes = [
            ActivityModule::class,
            ManageMapsActivityViewModelsModule::class
        ]
)
abstract class ManageMapsActivityModule {

    /**
     * Each ContributesAndroidInjector method makes Dagger generate a subcomponent tagged
     * FragmentScope, so bindings with that scope exist once per fragment instance.
     */
    @ContributesAndroidInjector
    @FragmentScope
    internal abstract fun continentsFragmentInjector(): ContinentsFragment

    /**
     * Anything in this graph that asks for Activity receives the ManageMapsActivity instance.
     */
    @Binds
    internal abstract fun activity(activity: ManageMapsActivity): Activity

    @ContributesAndroidInjector
    @FragmentScope
    internal abstract fun countrySplitMapFragmentInjector(): CountrySplitMapFragment

    @ContributesAndroidInjector
    @FragmentScope
    internal abstract fun offlineCountrySplitMapFragmentInjector(): OfflineCountrySplitMapFragment

    @ContributesAndroidInjector
    @FragmentScope
    internal abstract fun offlineMapsFragmentInjector(): OfflineMapsFragment

    @ContributesAndroidInjector
    @FragmentScope
    internal abstract fun onlineMapsFragmentInjector(): OnlineMapsFragment
}
