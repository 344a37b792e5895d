/*
 * Stand-in for the Mapbox Maps SDK style source extensions (com.mapbox.maps.extension.style.
 * sources, vendor-only): a source is a record kept in the style.
 */
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String)

fun Style.addSource(source: Source) = addStyleObject(source.sourceId, source, isLayer = false)

fun Style.getSource(sourceId: String): Source? = getStyleObject(sourceId, isLayer = false) as? Source
