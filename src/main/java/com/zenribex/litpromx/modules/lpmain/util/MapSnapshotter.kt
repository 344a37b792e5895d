/*
 * Projects geographic bounds into Web Mercator world-pixel space at a fixed zoom, widens the
 * projected rectangle to match a view's aspect ratio, and builds a static map image request from
 * it. getMapSnapshotData returns a MapSnapshot carrying that rectangle, the zoom, the scale and
 * the padded bounds. The other public methods take such a snapshot to turn coordinates into image
 * pixels and pixel offsets back into degree offsets. The companion keeps no state of its own, so a
 * snapshot must be built before any conversion call.
 */
package com.zenribex.litpromx.modules.lpmain.util

import com.zenribex.litpromx.modules.lpmain.models.GeographicBounds
import com.zenribex.litpromx.modules.lpmain.models.LatLonCoord
import com.zenribex.litpromx.modules.lpmain.models.MapRect
import com.zenribex.litpromx.modules.lpmain.models.MapSnapshot
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.lpmain.models.XYCoordDouble
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin

class MapSnapshotter {
    companion object {
        // Fixed zoom level used for every snapshot projection
        private val boundsZoomLevel: Double
            get() = 20.0

        /**
         * Builds a rectangle with a top-left origin. x comes from the south-west corner and y from
         * the north-east one, because projected y grows southward. Width and height are positive
         * only when the top-right corner really lies north-east of the bottom-left corner.
         */
        private fun boundsRect(bounds: GeographicBounds, zoom: Double): MapRect {
            val topRight: XYCoordDouble = project(bounds.topRightLat, bounds.topRightLon, zoom)
            val bottomLeft: XYCoordDouble = project(bounds.bottomLeftLat, bounds.bottomLeftLon, zoom)
            val x: Double = bottomLeft.x
            val y: Double = topRight.y
            val width: Double = topRight.x - bottomLeft.x
            val height: Double = bottomLeft.y - topRight.y
            return MapRect(x, y, width, height)
        }

        /**
         * Maps latitude and longitude to Mercator world pixels, where 256 pixels span the globe at
         * zoom 0 and the span doubles with each zoom level.
         */
        private fun project(lat: Double, lon: Double, zoom: Double): XYCoordDouble {
            val scale = 2.0.pow(zoom)
            var siny = sin(lat * PI / 180.0)
            // The clamp keeps the logarithm finite near the poles: at latitude 90 the sine is 1,
            // and (1 + siny) / (1 - siny) would divide by zero.
            siny = siny.coerceAtLeast(-0.9999)
            siny = siny.coerceAtMost(0.9999)

            // For example, latitude 0 and longitude 0 give (128 * scale, 128 * scale), which is
            // the centre of the world square.
            return XYCoordDouble(256 * (0.5 + lon / 360) * scale, 256 * (0.5 - ln((1 + siny) / (1 - siny)) / (4 * PI)) * scale)
        }

        /**
         * Calculates a precise bounding box for the track it's going to create a map snapshot image for,
         * then uses that box alongside the aspect ratio of the available view size to create a map viewport zoom scale and
         * viewport rectangular coordinates to be used for a server-generated static image of the map, called a "snapshot".
         *
         * @param tmpBounds rectangular lat long bounds of the area we're making a snapshot image of
         * @return an "abstract" map snapshot container with an image URL and more data that can be used to interact with it
         */
        fun getMapSnapshotData(
            tmpBounds: GeographicBounds,
            tmpViewWidth: Double,
            tmpViewHeight: Double,
            hdTrackName: String,
            partnershipStart: Long,
            bgColor: String,
            trackName: String = "",
            trackGHash: String = "",
            mapTypePreference: Int = 0
        ): MapSnapshot {
            // LPSessionManager.appContext must be set before this is called.
            val density = LPSessionManager.appContext.resources.displayMetrics.density.toDouble()
            // Density cancels out of viewAspect, so dividing by it here does not change the
            // fitting below.
            val viewWidth: Double = tmpViewWidth / density
            val viewHeight: Double = tmpViewHeight / density
            //Bloat the bounds a tiny bit just to make sure every point is within it comfortably
            val bounds = GeographicBounds(
                tmpBounds.topRightLat + 0.0002,
                tmpBounds.topRightLon + 0.0002,
                tmpBounds.bottomLeftLat - 0.0002,
                tmpBounds.bottomLeftLon - 0.0002
            )
            val zoom = boundsZoomLevel
            val mapRect = boundsRect(bounds, zoom)
            val viewportRect = mapRect.copy()
            val viewAspect = viewWidth / viewHeight
            val rectAspect = viewportRect.width / viewportRect.height

            // For example, if mapRect is 100 wide and 200 tall (aspect 0.5) and the view aspect is
            // 1, width becomes 200 and x moves left by 50, so the track stays centred.
            if (rectAspect < viewAspect) {
                viewportRect.width = mapRect.height * viewAspect
                viewportRect.x = mapRect.x - (viewportRect.width / 2 - mapRect.width / 2)
            } else if (rectAspect > viewAspect) {
                viewportRect.height = viewHeight / viewWidth * mapRect.width
                viewportRect.y = mapRect.y - (viewportRect.height / 2 - mapRect.height / 2)
            }

            // Gives world pixels per raw view pixel, using tmpViewWidth rather than the
            // density-divided width. For example, a viewport 2000 wide in a 1000 px view gives 2.
            val zoomScale: Double = viewportRect.width / tmpViewWidth
            // Type 1 sends zoomScale divided by 1.5 and a UTF-8 URL-encoded trackName. Any other
            // value sends hdTrackName and bgColor as given.
            val url: String = if (mapTypePreference == 1) {
                "https://snapshot-render.example/?zoomScale=${zoomScale / 1.5}&mapRect=${viewportRect.x},${viewportRect.y},${viewportRect.width},${viewportRect.height}&sessionTimestamp=$partnershipStart&trackName=${URLEncoder.encode(trackName, StandardCharsets.UTF_8.toString())}&trackGHash=$trackGHash&trackColor=rgb(0,122,255)"
            } else {
                "https://map-api.example/apiGetMapSnapshotJPG.php?zoomScale=$zoomScale&mapRect=${viewportRect.x},${viewportRect.y},${viewportRect.width},${viewportRect.height}&sessionTimestamp=$partnershipStart&trackConfiguration=$hdTrackName&bgColors=$bgColor"
            }

            // The widened viewport is stored, so later conversions measure from its origin rather
            // than from mapRect.
            return MapSnapshot(url, viewportRect, zoom, zoomScale, bounds)
        }

        /**
         * Converts lat/lon coordinates into matching offsets for their positions inside of the static track map image
         * using the supplied MapSnapshot's bounds and zoom data.
         *
         * @param coordinates the coordinate points to convert
         * @return a list of points on the screen where each coordinate appears in the static track map image
         */
        fun getRoutePointsForCoord(coordinates: List<LatLonCoord>, mapSnapshot: MapSnapshot): List<XYCoord> {
            // Results keep the input order, and an empty list gives an empty list.
            val arrayList = ArrayList<XYCoord>()
            for (latLonCoord in coordinates) {
                arrayList.add(latlonToMapPoint(latLonCoord.lat, latLonCoord.lon, mapSnapshot))
            }
            return arrayList
        }

        /**
         * Converts single rectangular lat/lon coordinates into a matching offset for their position inside of the static track map image
         * using the supplied MapSnapshot's bounds and zoom data.
         *
         * @param lat the target latitude
         * @param lon the target longitude
         * @return a point on the screen where the input coordinate appears in the static track map image
         */
        fun latlonToMapPoint(lat: Double, lon: Double, mapSnapshot: MapSnapshot): XYCoord {
            // For example, a point 500 world pixels right of the rectangle's x with zoomScale 2
            // lands at x = 250 in the view.
            val d = project(lat, lon, mapSnapshot.zoom)
            return XYCoord(((d.x - mapSnapshot.mapRect.x) / mapSnapshot.zoomScale).toFloat(), ((d.y - mapSnapshot.mapRect.y) / mapSnapshot.zoomScale).toFloat())
        }

        /**
         * Converts a correctly-scaled pixel offset from a static map image into a latitude offset relative to the same
         * scaled image using the supplied MapSnapshot's bounds and zoom data.
         *
         * @param yPixelOffset a y pixel offset relative to the top of the image
         * @return the latitude offset matching that pixel offset
         */
        fun toOffsetLatFromPixels(yPixelOffset: Double, mapSnapshot: MapSnapshot): Double {
            // These sizes are in view pixels, the same units that latlonToMapPoint produces.
            val mapIntrinsicHeight = mapSnapshot.mapRect.height / mapSnapshot.zoomScale
            val mapIntrinsicWidth = mapSnapshot.mapRect.width / mapSnapshot.zoomScale
            val longDiff = mapSnapshot.bounds.topRightLon - mapSnapshot.bounds.bottomLeftLon
            val latDiff = mapSnapshot.bounds.topRightLat - mapSnapshot.bounds.bottomLeftLat
            val mapIntrinsicAspect = (mapIntrinsicHeight / mapIntrinsicWidth)
            val boundsAspect = (longDiff / latDiff)
            // Treats the vertical offset as linear. The fraction of image height is multiplied by
            // the latitude span, scaled by the ratio of the image's height/width aspect to the
            // bounds' longitude/latitude aspect.
            return (yPixelOffset / mapIntrinsicHeight) * (latDiff * (mapIntrinsicAspect / boundsAspect))
        }

        /**
         * Converts a correctly-scaled pixel offset from a static map image into a longitude offset relative to the same
         * scaled image using the supplied MapSnapshot's bounds and zoom data.
         *
         * @param xPixelOffset an x pixel offset relative to the left side of the image
         * @return the longitude offset matching that pixel offset
         */
        fun toOffsetLongFromPixels(xPixelOffset: Double, mapSnapshot: MapSnapshot): Double {
            val mapIntrinsicWidth = mapSnapshot.mapRect.width / mapSnapshot.zoomScale
            val longDiff = mapSnapshot.bounds.topRightLon - mapSnapshot.bounds.bottomLeftLon
            // For example, with an image 300 pixels wide, a longitude span of 0.01 and an offset
            // of 150, the result is 0.005.
            return (xPixelOffset / mapIntrinsicWidth) * longDiff
        }
    }
}
