/*
 * Dagger module for the track list activity: it reuses the common map activity bindings, exposes
 * the activity as a plain Activity, and adds TrackListViewModel to the multibound ViewModel map
 * under its class key.
 */
package com.brilabex.navi.tracklist

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.brilabex.navi.di.utils.ViewModelKey
import com.brilabex.navi.map.di.MapActivityCommonModule
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(includes = [MapActivityCommonModule::class])
abstract class TrackListActivityModule {

    @Binds
    internal abstract fun activity(activity: TrackListActivity): Activity

    @Binds
    @IntoMap
    @ViewModelKey(TrackListViewModel::class)
    abstract fun bindTrackListViewModel(viewModel: TrackListViewModel): ViewModel

}
