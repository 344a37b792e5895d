/*
 * Binds the default POI detail button configuration of the navigation screens.
 */
package com.brilabex.navi.map.poidetailbutton.di

import com.brilabex.navi.map.poidetailbutton.NaviPoiDetailButtonConfig
import com.brilabex.navi.map.poidetailbutton.PoiDetailButtonConfig
import dagger.Binds
import dagger.Module

@Module
abstract class PoiDetailButtonConfigModule {

    @Binds
    abstract fun bindPoiDetailButtonConfig(naviPoiDetailButtonConfig: NaviPoiDetailButtonConfig): PoiDetailButtonConfig
}
