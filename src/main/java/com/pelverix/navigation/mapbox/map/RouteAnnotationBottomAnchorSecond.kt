/*
 * Applies the same BOTTOM anchor as RouteAnnotationBottomAnchor, but as a separate object, so the
 * two are not equal as lambda instances.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig

/**
 * An annotation anchor lambda.
 */
internal object RouteAnnotationBottomAnchorSecond : (ViewAnnotationAnchorConfig.Builder) -> Unit {
    override fun invoke(annotationAnchors: ViewAnnotationAnchorConfig.Builder) {
        annotationAnchors.anchor(ViewAnnotationAnchor.BOTTOM)
    }
}
