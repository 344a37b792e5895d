/*
 * Builds a DOM tree from a Gpx and serializes it as indented XML to a stream, mirroring GpxParser
 * for coordinates and names. write creates a gpx element and fills it with wpt, rte and trk
 * children through addWaypoint, addRoute and addTrack, which all place points via
 * addGenericWaypoint. The tree is then attached to the document and passed to a Transformer. Every
 * helper creates nodes through parent.ownerDocument, so parent must already have been created by a
 * document.
 */
package com.brilabex.navi.utils.gpx

import com.brilabex.sdk.position.GeoCoordinates
import java.io.OutputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Node

object GpxWriter {

    /**
     * Add attribute to the element
     *
     * @param parent the element
     * @param name attribute name
     * @param value attribute value
     */
    private fun addAttribute(parent: Node, name: String, value: Double?) {
        value?.toDouble()?.let {
            val attribute = parent.ownerDocument.createAttribute(name)
            attribute.nodeValue = it.toString()
            parent.attributes.setNamedItem(attribute)
        }
    }

    /**
     * Add waypoint element
     *
     * @param parent the element
     * @param tagName tag name
     * @param waypoint the waypoint
     */
    private fun addGenericWaypoint(parent: Node, tagName: String, waypoint: GeoCoordinates) {
        parent.ownerDocument.createElement(tagName).also { element ->
            addAttribute(element, "lat", waypoint.latitude)
            addAttribute(element, "lon", waypoint.longitude)

            parent.appendChild(element)
        }
    }

    /**
     * Add route element
     *
     * @param parent the element
     * @param route the route
     */
    private fun addRoute(parent: Node, route: Route) {
        // The name element precedes the rtept elements and is left out when route.name is null.
        parent.ownerDocument.createElement("rte").also { element ->
            appendChild(element, "name", route.name)

            route.routePoints.forEach {
                addGenericWaypoint(element, "rtept", it)
            }

            parent.appendChild(element)
        }
    }

    /**
     * Add track element
     *
     * @param parent the element
     * @param track the track
     */
    private fun addTrack(parent: Node, track: Track) {
        // Every track gets exactly one trkseg, even with no points. GpxParser merges segments
        // anyway, so points read back in the same order.
        val element = parent.ownerDocument.createElement("trk")
        appendChild(element, "name", track.name)
        parent.ownerDocument.createElement("trkseg").also { trkseg ->
            track.trackPoints.forEach {
                addGenericWaypoint(trkseg, "trkpt", it)
            }

            element.appendChild(trkseg)
        }

        parent.appendChild(element)
    }

    /**
     * Save waypoint element
     *
     * @param parent the element
     * @param waypoint the waypoint
     */
    private fun addWaypoint(parent: Node, waypoint: GeoCoordinates) {
        addGenericWaypoint(parent, "wpt", waypoint)
    }

    /**
     * Create new child node
     *
     * @param parent the element
     * @param name child name
     * @param text child content
     */
    private fun appendChild(parent: Node, name: String, text: String?) {
        // A null text adds nothing, so an absent name leaves no empty element.
        text?.let {
            parent.ownerDocument.createElement(name).also { node ->
                node.appendChild(node.ownerDocument.createTextNode(it))
                parent.appendChild(node)
            }
        }
    }

    /**
     * Save gpx to output stream
     *
     * @param gpx the Gpx
     * @param outputStream the output stream
     */
    @Throws(ParserConfigurationException::class, TransformerException::class)
    fun write(gpx: Gpx, outputStream: OutputStream) {
        with(DocumentBuilderFactory.newInstance().newDocumentBuilder()) {
            val document = newDocument()

            val gpxElement = document.createElement("gpx")

            // Waypoints, then routes, then tracks: this matches the order the GPX schema gives
            // these children.
            gpx.waypoints.forEach {
                addWaypoint(gpxElement, it)
            }

            gpx.routes.forEach {
                addRoute(gpxElement, it)
            }

            gpx.tracks.forEach {
                addTrack(gpxElement, it)
            }

            // The root is attached only after it is filled. The helpers still work before that
            // because the element's ownerDocument was set when it was created.
            document.appendChild(gpxElement)

            with(TransformerFactory.newInstance().newTransformer()) {
                setOutputProperty(OutputKeys.INDENT, "yes")
                // This namespaced property sets a two-space indent for transformers that recognise
                // it, since INDENT alone does not fix the width.
                setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")

                transform(DOMSource(document), StreamResult(outputStream))
            }
        }
    }
}
