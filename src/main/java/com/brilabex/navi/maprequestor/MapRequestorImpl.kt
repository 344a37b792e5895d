/*
 * Implements MapRequestor by waiting for the map view from MapViewHolder and passing each call on
 * to that view, turning the view's request into a Single so callers get one result or one error.
 */
package com.brilabex.navi.maprequestor

import android.graphics.Point

import com.brilabex.navi.map.MapViewHolder
import com.brilabex.sdk.map.`object`.ViewObject
import com.brilabex.sdk.map.`object`.data.ViewObjectData
import com.brilabex.sdk.position.GeoCoordinates

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MapRequestorImpl @Inject constructor(
        private val mapViewHolder: MapViewHolder
) : MapRequestor {

    /**
     * Each call subscribes to mapView anew, so nothing is requested until the returned Single is
     * subscribed.
     */
    override fun geoCoordinatesFromScreenPoints(points: List<Point>): Single<List<GeoCoordinates>> =
            mapViewHolder.mapView.flatMapSingle { it.geoCoordinatesFromScreenPointsRequest(points).toSingle() }

    override fun screenPointsFromGeoCoordinates(coordinates: List<GeoCoordinates>): Single<List<Point>> =
            mapViewHolder.mapView.flatMapSingle { it.screenPointsFromGeoCoordinatesRequest(coordinates).toSingle() }

    override fun requestObjectsAtPoint(x: Float, y: Float): Single<List<ViewObject<out ViewObjectData>>> =
            mapViewHolder.mapView.flatMapSingle { it.requestObjectsAtPoint(x, y).toSingle() }
}
