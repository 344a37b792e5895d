/*
 * Sets up Dagger bindings for the track list activity, adding the common map activity module and
 * exposing the activity as Activity.
 */
package com.brilabex.navi.tracklist.di

import android.app.Activity
import com.brilabex.navi.map.di.MapActivityCommonModule
import com.brilabex.navi.tracklist.TrackListActivity
import dagger.Binds
import dagger.Module

@Module(includes = [MapActivityCommonModule::class])
abstract class TrackListActivityModule {

    @Binds
    internal abstract fun activity(activity: TrackListActivity): Activity
}
