/*
 * Stand-in for the Mapbox Maps SDK label localization (com.mapbox.maps.extension.localization,
 * vendor-only): the style keeps the locale its labels are to be shown in.
 */
package com.mapbox.maps.extension.localization

import com.mapbox.maps.Style
import java.util.Locale

fun Style.localizeLabels(locale: Locale, layerIds: List<String>? = null) {
    addStyleObject("localization", locale, isLayer = false)
}
