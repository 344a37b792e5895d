/*
 * Dagger module binding GPXMatcherImpl as the GPXMatcher implementation for injection.
 */
package com.brilabex.navi.utils.gpx

import dagger.Binds
import dagger.Module

@Module
abstract class GpxModule {

    @Binds
    abstract fun bindsGpxMatcher(gpxMatcherImpl: GPXMatcherImpl): GPXMatcher

}
