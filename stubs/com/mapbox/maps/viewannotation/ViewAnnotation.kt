/*
 * Stand-in for the Mapbox Maps SDK view annotation builder extensions
 * (com.mapbox.maps.viewannotation, vendor-only).
 */
package com.mapbox.maps.viewannotation

import com.mapbox.geojson.Geometry
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions

fun ViewAnnotationOptions.Builder.geometry(geometry: Geometry): ViewAnnotationOptions.Builder = geometry(geometry as Geometry?)

fun ViewAnnotationOptions.Builder.annotationAnchors(vararg anchors: ViewAnnotationAnchorConfig.Builder.() -> Unit): ViewAnnotationOptions.Builder =
    variableAnchors(anchors.map { ViewAnnotationAnchorConfig.Builder().apply(it).build() })
