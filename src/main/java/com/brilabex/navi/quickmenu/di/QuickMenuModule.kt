/*
 * Binds three concrete quick menu item providers to the one `QuickMenuItemProvider` type, each
 * under its own qualifier. An injection site picks the menu set for browsing the map, driving a
 * route or walking a route by choosing the qualifier.
 */
package com.brilabex.navi.quickmenu.di

import com.brilabex.navi.quickmenu.itemprovider.QuickMenuItemProvider
import com.brilabex.navi.quickmenu.itemprovider.noroute.QuickMenuMapItemProvider
import com.brilabex.navi.quickmenu.itemprovider.withroute.QuickMenuDriveWithRouteItemProvider
import com.brilabex.navi.quickmenu.itemprovider.withroute.QuickMenuWalkWithRouteItemProvider

import dagger.Binds
import dagger.Module

@Module
abstract class QuickMenuModule {

    @Binds
    @BrowseMap
    abstract fun bindQuickMenuMapItemProvider(provider: QuickMenuMapItemProvider): QuickMenuItemProvider

    @Binds
    @DriveWithRoute
    abstract fun bindQuickMenuDriveWithRouteItemProvider(provider: QuickMenuDriveWithRouteItemProvider): QuickMenuItemProvider

    @Binds
    @WalkWithRoute
    abstract fun bindQuickMenuWalkWithRouteItemProvider(provider: QuickMenuWalkWithRouteItemProvider): QuickMenuItemProvider
}
