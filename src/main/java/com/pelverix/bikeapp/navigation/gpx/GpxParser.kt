/*
 * Reads a GPX document through a pull parser in one forward pass and builds a Gpx that holds
 * metadata, routes and tracks as items, and standalone waypoints. parseGpx opens the content
 * behind a Uri and wraps the outcome in a Result, while parseGpxInternal does the parsing and
 * returns null on any exception. Start tags create the current metadata, item or point, text
 * events store the latest text, and end tags attach that text or the finished object to whichever
 * container is open. The nullable "current" variables are the shared state, so an end tag only has
 * effect while its matching start tag has set one.
 */
package com.pelverix.bikeapp.navigation.gpx

import android.content.Context
import android.net.Uri
import com.pelverix.bikeapp.navigation.gpx.types.Gpx
import com.pelverix.bikeapp.navigation.gpx.types.GpxItem
import com.pelverix.bikeapp.navigation.gpx.types.GpxItemImportType
import com.pelverix.bikeapp.navigation.gpx.types.GpxMetadata
import com.pelverix.bikeapp.navigation.gpx.types.GpxPoint
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import timber.log.Timber
import java.io.IOException
import java.io.Reader
import java.util.Locale

/** Parses a GPX file from a Uri */
fun parseGpx(context: Context, uri: Uri): Result<Gpx> {
    return try {
        // openInputStream may return null, and then the elvis branch yields a "file empty"
        // failure; otherwise use closes the reader once parsing ends.
        context.contentResolver
            .openInputStream(uri)?.bufferedReader()?.use {
                val parsed = parseGpxInternal(it)
                if (parsed != null) {
                    // These returns leave parseGpx directly from inside the use lambda, so a null
                    // from parseGpxInternal, which covers any parse exception, becomes a failure
                    // with a readable message.
                    return Result.success(parsed)
                } else {
                    return Result.failure(Exception("The file is not a valid GPX or is corrupted."))
                }
            }
            ?: return Result.failure(Error("file empty"))
    } catch (e: IOException) {
        // Only IOException is handled here; parse errors are already caught inside
        // parseGpxInternal and arrive as null.
        Result.failure<Gpx>(e)
    }
}

/**
 * Returns null instead of throwing for malformed XML, for a missing or non-numeric lat or lon
 * attribute, or for any other exception raised while walking the events.
 */
fun parseGpxInternal(reader: Reader): Gpx? {
    try {
        reader.use {
            val parserFactory = XmlPullParserFactory.newInstance()
            parserFactory.isNamespaceAware = true
            val parser = parserFactory.newPullParser()
            parser.setInput(reader)

            var eventType = parser.eventType

            var currentPoint: GpxPoint? = null
            var currentItem: GpxItem? = null
            var currentMetadata: GpxMetadata? = null
            // Holds only the most recent text event, so each name, desc, type or color end tag
            // reads whatever text came just before it.
            var currentText: String? = null
            val currentItems: MutableList<GpxItem> = mutableListOf()
            val currentWaypoints: MutableList<GpxPoint> = mutableListOf()

            // If the file has no metadata element, metadata keeps whatever default Gpx gives it.
            val resultGpx: Gpx = Gpx()

            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Lowercased with the default locale, so "TRKPT" and "trkpt" are treated alike;
                // TEXT events have no name and give null here.
                val elementName = parser.name?.lowercase(Locale.getDefault())?.let { name ->
                    val qualified = parser.prefix?.let { "${it.lowercase(Locale.getDefault())}:$name" }
                    if (qualified != null && qualified in setOf("osmand:color", "gpxx:displaycolor", "gpx_style:color")) qualified else name
                }

                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        currentText = null
                        if (elementName != null) {
                            when (elementName) {
                                "metadata" -> {
                                    currentMetadata = GpxMetadata()
                                }

                                "rte" -> {
                                    currentItem = GpxItem(GpxItemImportType.ROUTE)
                                }

                                "trk" -> {
                                    currentItem = GpxItem(GpxItemImportType.TRACK)
                                }

                                "wpt", "rtept", "trkpt" -> {
                                    currentPoint = GpxPoint(
                                        parser.getAttributeValue(null, "lat").toDouble(),
                                        parser.getAttributeValue(null, "lon").toDouble(),
                                    )
                                }
                            }
                        }
                    }

                    XmlPullParser.END_TAG -> {
                        if (elementName != null) {
                            when (elementName) {
                                "metadata" -> {
                                    val md = currentMetadata;
                                    if (md != null) {
                                        resultGpx.metadata = md
                                        currentMetadata = null
                                    } else {
                                        Timber.w("closing metadata without current element")
                                    }
                                }

                                "wpt" -> {
                                    // A waypoint goes to the top-level waypoint list whether or
                                    // not a route or track is open.
                                    val cp = currentPoint
                                    if (cp != null) {
                                        currentWaypoints.add(cp)
                                        currentPoint = null
                                    }
                                }

                                "rtept", "trkpt" -> {
                                    // A route or track point is kept only while an item is open;
                                    // in both cases the current point is cleared so the next point
                                    // starts fresh.
                                    val cp = currentPoint
                                    val ci = currentItem
                                    if (cp != null && ci != null) {
                                        // points is nullable, so the safe call skips the add when
                                        // the item has no list.
                                        ci.points?.add(cp)
                                    }
                                    currentPoint = null
                                }

                                "rte" -> {
                                    // Closing rte or trk commits the item to currentItems in
                                    // document order; a closing tag with nothing open only logs a
                                    // warning.
                                    var ci = currentItem
                                    if (ci != null) {
                                        currentItems.add(ci)
                                        currentItem = null
                                    } else {
                                        Timber.w("closing route without current element")
                                    }

                                }

                                "trk" -> {
                                    var ci = currentItem
                                    if (ci != null) {
                                        currentItems.add(ci)
                                        currentItem = null
                                    } else {
                                        Timber.w("closing track without current element")
                                    }
                                }

                                "type" -> {
                                    val cp = currentPoint
                                    if (cp != null) {
                                        // The type text is uppercased, so "Summit" becomes
                                        // "SUMMIT"; a type outside a point is dropped with a
                                        // warning.
                                        cp.type = currentText?.uppercase()
                                        currentText = null
                                    } else {
                                        Timber.w("unexpected type (currentPoint=$currentPoint, current=$currentItem)")
                                        currentText = null
                                    }
                                }

                                "name" -> {
                                    // The innermost open container wins: point first, then item,
                                    // then metadata. For
                                    // <trk><name>A</name><trkseg><trkpt><name>B</name></trkpt>, A
                                    // goes to the track because no point is open yet, and B goes
                                    // to the point.
                                    val cp = currentPoint
                                    val ci = currentItem
                                    if (cp != null) {
                                        cp.name = currentText
                                        currentText = null
                                    } else if (ci != null) {
                                        ci.name = currentText
                                        currentText = null
                                    } else {
                                        val cm = currentMetadata
                                        if (cm != null) {
                                            cm.name = currentText
                                            currentText = null
                                        } else {
                                            Timber.w("encountered name without active property to put into")
                                            currentText = null
                                        }
                                    }
                                }

                                "desc" -> {
                                    // desc follows the same point, item, metadata priority as
                                    // name.
                                    val cp = currentPoint
                                    val ci = currentItem
                                    if (cp != null) {
                                        cp.description = currentText
                                        currentText = null
                                    } else if (ci != null) {
                                        ci.description = currentText
                                        currentText = null
                                    } else {
                                        val cm = currentMetadata
                                        if (cm != null) {
                                            cm.description = currentText
                                            currentText = null
                                        } else {
                                            Timber.w("encountered name without active property to put into")
                                            currentText = null
                                        }
                                    }
                                }

                                "osmand:color" -> {
                                    // Color is set only while a route or track is open; color text
                                    // found inside a point still reaches the enclosing item.
                                    currentItem?.let { cs ->
                                        cs.color = currentText
                                    }
                                }

                                "gpxx:displaycolor" -> {
                                    // Known color names map to hex strings, and any other name
                                    // sets the color to null rather than leaving an earlier value
                                    // in place.
                                    currentItem?.let { cs ->
                                        cs.color = when (currentText) {
                                            "Cyan" -> "#00FFFF"
                                            "Blue" -> "#0000FF"
                                            "DarkBlue" -> "#00008B"
                                            "DarkCyan" -> "#008B8B"
                                            "DarkGray" -> "#A9A9A9"
                                            "DarkGreen" -> "#006400"
                                            "DarkMagenta" -> "#8B008B"
                                            "DarkRed" -> "#8B0000"
                                            "DarkYellow" -> "#B8860B"
                                            "Green" -> "#00FF00"
                                            "LightGray" -> "#D3D3D3"
                                            "Magenta" -> "#FF00FF"
                                            "Red" -> "#FF0000"
                                            "Transparent" -> "#00000000"
                                            "White" -> "#FFFFFF"
                                            "Yellow" -> "#FFFF00"
                                            else -> null
                                        }
                                    }
                                }

                                "gpx_style:color" -> {
                                    // The text is prefixed with "#", so "FF0000" becomes
                                    // "#FF0000".
                                    currentItem?.let { cs ->
                                        cs.color = "#$currentText"
                                    }
                                }
                            }
                        }
                    }


                    XmlPullParser.TEXT -> {
                        // The text is stored raw, without trimming, and replaces any earlier text.
                        currentText = parser.text
                    }

                }
                // next() advances to the following event, and the loop stops at END_DOCUMENT.
                eventType = parser.next()
            }

            // Items and waypoints are assigned only after the whole document has been read, so an
            // exception partway through discards everything gathered so far.
            resultGpx.items = currentItems
            resultGpx.waypoints = currentWaypoints

            return resultGpx
        }
    } catch (e: Exception) {
        Timber.e(e, "Error parsing GPX")
        return null
    }
}
