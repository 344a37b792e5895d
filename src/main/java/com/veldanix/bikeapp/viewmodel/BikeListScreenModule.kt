/*
 * Koin definitions of the bike list and filter screens' adapters (BikeListFragment and
 * BikeFilterFragment inject them); garageScreensModule includes this module.
 */
package com.veldanix.bikeapp.viewmodel

import com.veldanix.bikeapp.ui.adapter.BikeFilterAdapter
import com.veldanix.bikeapp.ui.adapter.BikeListAdapter
import org.koin.dsl.module

val bikeListScreenModule = module {
    factory { BikeListAdapter() }
    factory { BikeFilterAdapter() }
}
