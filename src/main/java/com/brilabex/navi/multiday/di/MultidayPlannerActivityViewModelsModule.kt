/*
 * Adds six ViewModel classes to a Dagger multibound map. Each entry is keyed by the class named in
 * its @ViewModelKey and backed by that view model's injectable constructor.
 */
package com.brilabex.navi.multiday.di

import androidx.lifecycle.ViewModel
import com.brilabex.navi.compass.viewmodel.CompassViewModel
import com.brilabex.navi.di.utils.ViewModelKey
import com.brilabex.navi.map.dashboard.viewmodel.DashboardViewModel
import com.brilabex.navi.map.viewmodel.MapActivityViewModel
import com.brilabex.navi.map.viewmodel.MapDataViewModel
import com.brilabex.navi.search.category.viewmodel.CategoriesFragmentViewModel
import com.brilabex.navi.search.viewmodel.items.MyPositionViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The functions below are never called from Kotlin, because Dagger only reads their signatures at
 * compile time; that is why the unused-symbol warning is suppressed.
 */
@Suppress("KotlinUnusedSymbol")
@Module
abstract class MultidayPlannerActivityViewModelsModule {

    @Binds
    @IntoMap
    @ViewModelKey(MapActivityViewModel::class)
    abstract fun bindMapActivityViewModel(viewModel: MapActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MapDataViewModel::class)
    abstract fun bindMapDataViewModel(viewModel: MapDataViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CategoriesFragmentViewModel::class)
    abstract fun bindCategoriesFragmentViewModel(viewModel: CategoriesFragmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyPositionViewModel::class)
    abstract fun bindMyPositionViewModel(viewModel: MyPositionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DashboardViewModel::class)
    abstract fun bindDashboardViewModel(viewModel: DashboardViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CompassViewModel::class)
    abstract fun bindCompassViewModel(viewModel: CompassViewModel): ViewModel
}
