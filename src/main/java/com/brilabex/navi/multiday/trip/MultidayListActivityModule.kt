/*
 * Dagger wiring for the trip list activity, which also pulls in the shared map-activity module.
 */
package com.brilabex.navi.multiday.trip

import android.app.Activity

import androidx.lifecycle.ViewModel

import com.brilabex.navi.di.utils.ViewModelKey
import com.brilabex.navi.map.di.MapActivityCommonModule

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(includes = [MapActivityCommonModule::class])
abstract class MultidayListActivityModule {
    @Binds
    internal abstract fun activity(activity: MultidayListActivity): Activity

    /**
     * Registers the view model in the ViewModel multibinding map under its class key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MultidayListViewModel::class)
    abstract fun bindMultidayListViewModel(viewModel: MultidayListViewModel): ViewModel
}
