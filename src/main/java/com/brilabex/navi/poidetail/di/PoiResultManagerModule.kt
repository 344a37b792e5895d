/*
 * Dagger module that supplies PoiResultManagerImpl whenever a PoiResultManager is injected, with
 * no extra construction code.
 */
package com.brilabex.navi.poidetail.di

import com.brilabex.navi.poidetail.PoiResultManager
import com.brilabex.navi.poidetail.PoiResultManagerImpl
import dagger.Binds
import dagger.Module

@Module
abstract class PoiResultManagerModule {

    @Binds
    abstract fun poiResultManager(poiResultManagerImpl: PoiResultManagerImpl): PoiResultManager
}
