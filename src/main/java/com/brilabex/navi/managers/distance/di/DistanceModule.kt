/*
 * Dagger module that supplies DistanceFormatterImpl wherever a DistanceFormatter is injected.
 */
package com.brilabex.navi.managers.distance.di

import com.brilabex.navi.managers.distance.DistanceFormatter
import com.brilabex.navi.managers.distance.DistanceFormatterImpl
import dagger.Binds
import dagger.Module

@Module
interface DistanceModule {

    @Binds
    fun providesDistanceFormatManager(distanceFormatterImpl: DistanceFormatterImpl): DistanceFormatter
}
