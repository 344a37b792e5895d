/*
 * Fetches simplified route geometry and sends in-app message dismissals through the analytics API.
 * Both calls go through getApiResponse on the IO dispatcher and come back as a DataBundle. For
 * routes, getSimplifiedRouteData reads the raw body into a string and passes it to
 * transformRouteCoordinates, which builds the coordinates and a bounding box; if any step yields
 * nothing, the bundle is flagged as an error.
 */
package com.zenribex.litpromx.modules.lpmain.repository

import com.google.gson.JsonParser
import com.zenribex.litpromx.modules.lpmain.api.AnalyticsApiService
import com.zenribex.litpromx.modules.lpmain.dao.FeedRouteDao
import com.zenribex.litpromx.modules.lpmain.models.GeographicBounds
import com.zenribex.litpromx.modules.lpmain.models.LatLonCoord
import com.zenribex.litpromx.modules.lpmain.models.SimplifiedRouteData
import com.zenribex.litpromx.modules.lpmain.util.DataBundle
import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import kotlinx.coroutines.Dispatchers

class FeedRepositoryImpl
    (private val analyticsApiService: AnalyticsApiService,
     private val feedRouteDao: FeedRouteDao): FeedRepository {

    // A null expiration is sent as 0; otherwise the string is parsed as an Int before the API
    // call.
    override suspend fun dismissInAppMessage(userEmail: String, activityType: String, expiration: String?) : DataBundle<Unit> =  getApiResponse( call = {
        val m = expiration?.toInt() ?: 0
        analyticsApiService.dismissInAppMessage(userEmail, activityType, m, LPConstants.appOriginString)
    } , context = Dispatchers.IO )

    override suspend fun getSimplifiedRouteData(simplifiedRouteUrl: String) : DataBundle<SimplifiedRouteData> {
        val bundle = DataBundle<SimplifiedRouteData>()

        //get rawString response
        val simplifiedRouteRawStringDataBundle = getApiResponse(
            context = Dispatchers.IO,
            call = {
                analyticsApiService.getSimplifiedRouteCoords(simplifiedRouteUrl, true)
            }
        )

        var simplifiedRouteRawString : String? = null

        // Reading and closing the body are wrapped so a failure there leaves the raw string null
        // and falls through to the error path instead of throwing.
        runCatching {
            simplifiedRouteRawStringDataBundle.data?.let { body ->
                simplifiedRouteRawString = body.string()
                body.close()
            }
        }

        if(!simplifiedRouteRawString.isNullOrEmpty()) {
            val data = runCatching { transformRouteCoordinates(simplifiedRouteUrl, simplifiedRouteRawString) }.getOrNull()
            if (data != null) {
                bundle.data = data
            }
        }

        // errorState is set whenever no route was produced: a missing body, a read failure, an
        // empty string and an empty array all reach here with data still null.
        if(bundle.data == null) {
            bundle.errorState = true
        }
        return bundle


    }

    // Expects a JSON array of pairs such as [[10.0,50.0],[12.0,48.0]]; element 0 of each pair
    // becomes last and element 1 becomes lat, in that order, in each LatLonCoord. Returns null for
    // null, empty or empty-array input.
    private fun transformRouteCoordinates(routeUrl: String, routeCoordinatesJson: String?): SimplifiedRouteData? {

        if (routeCoordinatesJson != null) {
            if (routeCoordinatesJson.isNotEmpty()) {
                val coordinatesJsonArray = JsonParser.parseString(routeCoordinatesJson).asJsonArray

                if (coordinatesJsonArray.size() > 0) {
                    // Each bound field is overwritten only when a coordinate passes it, so the
                    // loop moves topRightLat and bottomLeftLat toward the extremes of last (12 and
                    // 10 for the pairs above) and the Lon fields toward those of lat (50 and 48).
                    val geographicBounds = GeographicBounds(-9999.0, -9999.0, 9999.0, 9999.0)

                    val latLonCoords = mutableListOf<LatLonCoord>()


                    for (coordinateElement in coordinatesJsonArray) {
                        val last = coordinateElement.asJsonArray[0].asDouble
                        val lat = coordinateElement.asJsonArray[1].asDouble

                        latLonCoords.add(LatLonCoord(last, lat))


                        if (last > geographicBounds.topRightLat) {
                            geographicBounds.topRightLat = last
                        }
                        if (last < geographicBounds.bottomLeftLat) {
                            geographicBounds.bottomLeftLat = last
                        }
                        if (lat > geographicBounds.topRightLon) {
                            geographicBounds.topRightLon = lat
                        }
                        if (lat < geographicBounds.bottomLeftLon) {
                            geographicBounds.bottomLeftLon = lat
                        }

                    }

                    if(latLonCoords.isNotEmpty()) {
                        val simplifiedRouteData = SimplifiedRouteData(
                            routeUrl,
                            geographicBounds,
                            latLonCoords
                        )
                        return simplifiedRouteData
                    }


                }
            }
        }

        return null

    }

}
