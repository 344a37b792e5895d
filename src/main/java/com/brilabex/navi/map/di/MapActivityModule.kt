/*
 * Binds MapActivity as the plain Activity type and supplies one map fragment per activity scope,
 * taken from the activity.
 */
package com.brilabex.navi.map.di

import android.app.Activity
import com.brilabex.navi.di.utils.ActivityScope
import com.brilabex.navi.map.MapActivity
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.sdk.map.MapFragment
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [MapActivityCommonModule::class])
abstract class MapActivityModule {

    @Binds
    abstract fun activity(activity: MapActivity): Activity

    companion object {
        @Provides
        @ActivityScope
        fun provideMapFragment(activity: MapActivity): MapFragment {
            // The fragment must already be attached under this tag before the first injection, or
            // the cast fails.
            return BrilabexFragmentManager.findFragmentByTag<MapFragment>(activity.supportFragmentManager, "fragment_map_tag") as MapFragment
        }
    }
}
