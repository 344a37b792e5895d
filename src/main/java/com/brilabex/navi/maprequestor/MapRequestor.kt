/*
 * Converts screen points to map geo-coordinates and back, and finds the map objects at a screen
 * position, each answer delivered as one asynchronous result.
 */
package com.brilabex.navi.maprequestor

import android.graphics.Point

import com.brilabex.sdk.map.`object`.ViewObject
import com.brilabex.sdk.map.`object`.data.ViewObjectData
import com.brilabex.sdk.position.GeoCoordinates

import io.reactivex.Single

interface MapRequestor {

    fun geoCoordinatesFromScreenPoints(points: List<Point>): Single<List<GeoCoordinates>>

    fun screenPointsFromGeoCoordinates(coordinates: List<GeoCoordinates>): Single<List<Point>>

    fun requestObjectsAtPoint(x: Float, y: Float): Single<List<ViewObject<out ViewObjectData>>>
}
