/*
 * Sets a view annotation builder's anchor to its top-left corner, as a lambda object passed
 * wherever the builder is configured.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig

internal object RouteAnnotationTopLeftAnchor : (ViewAnnotationAnchorConfig.Builder) -> Unit {
    override fun invoke(annotationAnchors: ViewAnnotationAnchorConfig.Builder) {
        annotationAnchors.anchor(ViewAnnotationAnchor.TOP_LEFT)
    }
}
