/*
 * Puts the continents and offline-maps view models into a multibound map of ViewModel keyed by
 * their class. A ViewModelKey-based factory can then look each one up by class and build it with
 * its injected dependencies.
 */
package com.brilabex.navi.managemaps.di

import androidx.lifecycle.ViewModel
import com.brilabex.navi.di.utils.ViewModelKey
import com.brilabex.navi.managemaps.viewmodel.ContinentsFragmentViewModel
import com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ManageMapsActivityViewModelsModule {

    @Binds
    @IntoMap
    @ViewModelKey(ContinentsFragmentViewModel::class)
    abstract fun bindContinentsFragmentViewModel(viewModel: ContinentsFragmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OfflineMapsFragmentViewModel::class)
    abstract fun bindOfflineMapsFragmentViewModel(viewModel: OfflineMapsFragmentViewModel): ViewModel
}
