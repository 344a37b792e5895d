/*
 * Sets a view annotation builder's anchor to its bottom edge, as a lambda object passed wherever
 * the builder is configured.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig

internal object RouteAnnotationBottomAnchor : (ViewAnnotationAnchorConfig.Builder) -> Unit {
    override fun invoke(annotationAnchors: ViewAnnotationAnchorConfig.Builder) {
        annotationAnchors.anchor(ViewAnnotationAnchor.BOTTOM)
    }
}
