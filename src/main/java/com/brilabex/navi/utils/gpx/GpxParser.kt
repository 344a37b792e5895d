/*
 * Reads a GPX document from a stream into a Gpx of waypoints, routes and tracks, keeping only
 * latitude and longitude per point. parse builds a DOM, checks the root, then hands each wpt, rte
 * and trk child to parseWaypoint, parseRoute or parseTrack. Tracks pass through parseTrackSeg, and
 * every point ends in parseWaypoint. Children with other names, including whitespace text nodes,
 * match no branch and are skipped.
 */
package com.brilabex.navi.utils.gpx

import com.brilabex.sdk.position.GeoCoordinates
import java.io.IOException
import java.io.InputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Node
import org.xml.sax.SAXException

object GpxParser {

    /**
     * Parsing rte element
     *
     * @param node rte element
     */
    private fun parseRoute(node: Node): Route {
        val routePoints = arrayListOf<GeoCoordinates>()
        var name: String? = null

        val tags = node.childNodes
        // A null child list yields zero iterations. If name elements repeat, each overwrites the
        // last, so the final one wins.
        for (i in 0 until (tags?.length ?: 0)) {
            val tag = tags.item(i)
            // The value of a name element's first child, normally the text, becomes the name. An
            // empty name element gives a null name.
            when (tag.nodeName) {
                "name" -> name = tag.firstChild?.nodeValue
                "rtept" -> routePoints.add(parseWaypoint(tag))
            }
        }

        return Route(routePoints, name)
    }

    /**
     * Parsing trk element
     *
     * @param node trk element
     */
    private fun parseTrack(node: Node): Track {
        val trackPoints = arrayListOf<GeoCoordinates>()
        var name: String? = null

        val tags = node.childNodes
        for (i in 0 until (tags?.length ?: 0)) {
            val tag = tags.item(i)
            // Points from every trkseg are appended in document order into one flat list, so
            // segment boundaries are lost.
            when (tag.nodeName) {
                "name" -> name = tag.firstChild?.nodeValue
                "trkseg" -> trackPoints.addAll(parseTrackSeg(tag))
            }
        }

        return Track(trackPoints, name)
    }

    /**
     * Parsing trkseg element
     *
     * @param node trkseg element
     */
    private fun parseTrackSeg(node: Node): List<GeoCoordinates> {
        val trackPoints = arrayListOf<GeoCoordinates>()

        val tags = node.childNodes
        for (i in 0 until (tags?.length ?: 0)) {
            val tag = tags.item(i)

            if (tag.nodeName == "trkpt") {
                trackPoints.add(parseWaypoint(tag))
            }
        }

        return trackPoints
    }

    /**
     * Parsing wpt, rtept or trkpt element
     *
     * @param node the element
     */
    private fun parseWaypoint(node: Node): GeoCoordinates {
        // Both lat and lon must be present and parse as Double. If either is missing or holds text
        // such as "abc", this throws rather than skipping the point.
        val latitude = node.attributes.getNamedItem("lat").nodeValue.toDouble()
        val longitude = node.attributes.getNamedItem("lon").nodeValue.toDouble()

        return GeoCoordinates(latitude, longitude)
    }

    /**
     * Parsing gpx input stream
     *
     * @param stream the stream
     */
    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    fun parse(stream: InputStream): Gpx {
        val factory = DocumentBuilderFactory.newInstance().apply {
            // Block external entities where the parser supports it
            runCatching { setFeature("http://xml.org/sax/features/external-general-entities", false) }
            // runCatching swallows a setFeature failure, so a parser lacking either feature still
            // parses instead of aborting.
            runCatching { setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
        }
        val document = factory.newDocumentBuilder().parse(stream)

        val waypoints = arrayListOf<GeoCoordinates>()
        val routes = arrayListOf<Route>()
        val tracks = arrayListOf<Track>()

        // documentElement is the root element, so a comment or DOCTYPE before it is skipped. A
        // null documentElement leaves all three lists empty.
        document.documentElement?.let { gpx ->
            if (gpx.nodeName != "gpx") throw IOException("Invalid Gpx file")

            val tags = gpx.childNodes

            for (i in 0 until tags.length) {
                val tag = tags.item(i)

                when (tag.nodeName) {
                    "wpt" -> waypoints.add(parseWaypoint(tag))
                    "rte" -> routes.add(parseRoute(tag))
                    "trk" -> tracks.add(parseTrack(tag))
                }
            }
        }

        return Gpx(waypoints, routes, tracks)
    }
}
