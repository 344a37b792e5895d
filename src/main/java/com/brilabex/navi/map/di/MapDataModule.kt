/*
 * Supplies the map's data objects: the four route line styles (default, offroad, breadcrumb and
 * tracking), the engine-facing map data model, and the map view holder, requestor and gestures.
 */
package com.brilabex.navi.map.di

import android.content.Context

import com.brilabex.navi.di.utils.BreadcrumbRoute
import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.di.utils.OffroadRoute
import com.brilabex.navi.di.utils.TrackingRoute
import com.brilabex.navi.gesture.MapGesture
import com.brilabex.navi.gesture.MapGestureImpl
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.map.MapViewHolder
import com.brilabex.navi.map.MapViewHolderImpl
import com.brilabex.navi.maprequestor.MapRequestor
import com.brilabex.navi.maprequestor.MapRequestorImpl
import com.brilabex.navi.utils.PolylineModel
import com.brilabex.sdk.map.MapView

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class MapDataModule {

    /**
     * This binding has no qualifier, so any PolylineModel injected without a qualifier gets the
     * default style. Singleton keeps one instance per Singleton component, and each style is built
     * with the application context, not an activity's.
     */
    @Provides
    @Singleton
    fun providePolylineModel(@ForApplication context: Context): PolylineModel = PolylineModel.createDefault(context)

    /**
     * The qualifier is the only thing that separates this style and the two below it from the
     * default. Leaving the qualifier off at an injection site yields the default style without any
     * error.
     */
    @Provides
    @Singleton
    @OffroadRoute
    fun provideOffroadPolylineModel(@ForApplication context: Context): PolylineModel = PolylineModel.createOffroad(context)

    @Provides
    @Singleton
    @BreadcrumbRoute
    fun provideBreadcrumbPolylineModel(@ForApplication context: Context): PolylineModel = PolylineModel.createBreadcrumb(context)

    @Provides
    @Singleton
    @TrackingRoute
    fun provideTrackingPolylineModel(@ForApplication context: Context): PolylineModel = PolylineModel.createTracking(context)

    /**
     * This returns the object that the MapDataModel binding supplies, so code that asks for the
     * SDK interface reaches that same model.
     */
    @Provides
    fun provideSdkMapDataModel(mapDataModel: MapDataModel): MapView.MapDataModel = mapDataModel

    /**
     * This and the two bindings below are unscoped. Each yields whatever its implementation's
     * binding gives, which is a new object per injection unless that class is scoped.
     */
    @Provides
    fun mapViewHolder(mapViewHolder: MapViewHolderImpl): MapViewHolder = mapViewHolder

    @Provides
    fun mapRequestor(mapRequestorImpl: MapRequestorImpl): MapRequestor = mapRequestorImpl

    @Provides
    fun mapGesture(mapGestureImpl: MapGestureImpl): MapGesture = mapGestureImpl
}
