/*
 * Supplies the POI data transformer that enriches results with the basic info (favourite,
 * contact, waypoint, place) of BasicInfoLoader.
 */
package com.brilabex.navi.poidatainfo.di

import com.brilabex.navi.poidatainfo.BasicInfoLoader
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PoiDataInfoModule {

    @Provides
    @Singleton
    fun basicPoiDataInfoTransformer(basicInfoLoader: BasicInfoLoader): PoiDataInfoTransformer =
        PoiDataInfoTransformer(basicInfoLoader)
}
