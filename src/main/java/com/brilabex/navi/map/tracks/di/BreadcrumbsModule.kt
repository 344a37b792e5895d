/*
 * Tells Dagger which implementations to supply for the breadcrumb and tracking models, each under
 * its own qualifier and kept as one instance per activity scope.
 */
package com.brilabex.navi.map.tracks.di

import com.brilabex.navi.di.utils.ActivityScope
import com.brilabex.navi.di.utils.BreadcrumbRoute
import com.brilabex.navi.di.utils.TrackingRoute
import com.brilabex.navi.map.tracks.BreadcrumbsModel
import com.brilabex.navi.map.tracks.BreadcrumbsModelImpl
import com.brilabex.navi.map.tracks.TrackingModel
import com.brilabex.navi.map.tracks.TrackingModelImpl

import dagger.Binds
import dagger.Module

@Module
abstract class BreadcrumbsModule {

    /**
     * Consumers must ask for BreadcrumbsModel with the BreadcrumbRoute qualifier, because an
     * unqualified injection does not match this binding.
     */
    @Binds
    @ActivityScope
    @BreadcrumbRoute
    abstract fun bindsBreadcrumbsModel(breadcrumbsModelImpl: BreadcrumbsModelImpl): BreadcrumbsModel

    @Binds
    @ActivityScope
    @TrackingRoute
    abstract fun bindsTrackingModel(trackingModelImpl: TrackingModelImpl): TrackingModel

}
