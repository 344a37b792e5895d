/*
 * Dagger binding that supplies GpsCheckerImpl wherever the graph is asked for a GpsChecker.
 */
package com.brilabex.navi.managers.location.di

import com.brilabex.navi.managers.location.GpsChecker
import com.brilabex.navi.managers.location.GpsCheckerImpl

import dagger.Binds
import dagger.Module

@Module
abstract class GpsCheckerModule {

    @Binds
    abstract fun gpsChecker(gpsCheckerImpl: GpsCheckerImpl): GpsChecker

}
