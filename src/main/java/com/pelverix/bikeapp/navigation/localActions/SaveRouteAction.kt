/*
 * Builds a persisted Route from a route request and its calculated result, then hands it to the
 * injected save action. Request points and options are turned into stored coordinates, waypoint
 * indices and route options. The calculated geometry feeds only the optional preview polyline.
 * After saving, the search selection and the requested-route refresh state are reset. Each of the
 * three injected actions may be null, and a null one is skipped.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.utils.DecodeUtils
import com.pelverix.navigation.core.extensions.allPoints
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.data.ImportSource
import com.pelverix.navigation.data.Route
import com.pelverix.navigation.data.RouteOptions
import com.pelverix.navigation.data.RoutingEngine
import com.pelverix.navigation.data.RoutingType
import com.pelverix.navigation.mapbox.utils.simplifyForMap
import com.pelverix.navigation.mapbox.utils.toGeoPoint
import com.pelverix.navigation.mapbox.utils.toMapboxPoint
import timber.log.Timber

class SaveRouteAction(
  private val saveRouteAction: com.pelverix.navigation.data.state.SaveRouteAction?,
  private val selectSearchResultAction: SelectSearchResultAction?,
  private val refreshRequestedRouteAction : RefreshRequestedRouteAction?
){
  fun dispatch(
    routeRequest : RouteRequest,
    calculatedRoute: CalculatedRoute?,
    routingEngine : RoutingEngine,
    routingType: RoutingType,
    customName : String?=null,
    description : String? = null,
    source : String = "Acme Android",
    importSource: ImportSource,
    previewWidthPixel : Float? = null
  ){
    Timber.d("dispatch $routeRequest")
    val origin = routeRequest.origin
    val destination = routeRequest.destination
    // Without both an origin and a destination, nothing is built, saved or reset.
    if(origin != null && destination != null){
      // Default route name built from the origin and destination cities
      val originCity = origin?.address?.city ?: if(origin.name.isNullOrEmpty()) ""  else origin.name
      val destinationCity = destination?.address?.city ?: if(destination.name.isNullOrEmpty()) ""  else destination.name
      // For the default name, two equal cities such as "A" and "A" give "A", and different ones
      // give "A, B". If only one is non-empty, that one is used, otherwise "". A customName
      // overrides the result.
      val city = if(!originCity.isNullOrEmpty() && originCity.isNotEmpty() &&!destinationCity.isNullOrEmpty() && destinationCity.isNotEmpty() && originCity == destinationCity) {
        originCity
      } else if (!originCity.isNullOrEmpty()  && originCity.isNotEmpty() && !destinationCity.isNullOrEmpty() && destinationCity.isNotEmpty()) {
        "$originCity, $destinationCity"
      }else if (!originCity.isNullOrEmpty() && originCity.isNotEmpty()){
        originCity
      }else if (!destinationCity.isNullOrEmpty() && destinationCity.isNotEmpty()){
        destinationCity
      }else{
        ""
      }
      
      // Uses the route's own point list when it is non-empty. Otherwise it decodes the full
      // geometry of a Mapbox NavigationRoute. If neither is available it yields an empty list.
      val allGeoPoints = calculatedRoute?.allPoints?.takeIf { it.isNotEmpty() } ?: run {
        val navigationRoute = calculatedRoute?.routeObject as? NavigationRoute
        val points = navigationRoute?.directionsRoute?.let {
          DecodeUtils.completeGeometryToPoints(it)
        }
        points?.map {
          it.toGeoPoint()
        } ?: emptyList()
      }
      
      // GPX imports and map matching keep every request point. Directions and GraphHopper keep
      // only the origin, the via waypoints and the destination.
      val waypoints = when(importSource){
        ImportSource.GPX_ROUTE, ImportSource.GPX_TRACK -> routeRequest.allPoints()
        ImportSource.ROUTE_CALCULATION, ImportSource.BRILABEX -> when(routingEngine){
          RoutingEngine.MAPBOX_DIRECTIONS_API, RoutingEngine.GRAPHHOPPER -> listOf(origin) + routeRequest.waypoints + destination
          RoutingEngine.MAPBOX_MAP_MATCHING -> routeRequest.allPoints()
        }
      }
      
      val waypointsIndices = when(importSource){
        ImportSource.GPX_ROUTE, ImportSource.GPX_TRACK -> routeRequest.waypointIndices
        // With no via waypoints, only the endpoints are marked, so a two-point list gives indices
        // [0, 1].
        ImportSource.ROUTE_CALCULATION, ImportSource.BRILABEX -> if(routeRequest.waypoints.isEmpty()){
          listOf(waypoints.indices.first, waypoints.indices.last)
        } else {
          routeRequest.waypointIndices
        }
      }
      
      Route(
        name = customName ?: city,
        description = description,
        waypoints = waypoints,
        waypointIndices = waypointsIndices,
        routeOptions = RouteOptions(
          avoidFerries =  routeRequest.options.avoidFerries,
          avoidUnpaved =  routeRequest.options.avoidUnpaved,
          avoidTolls = routeRequest.options.avoidToll,
          avoidHighways = routeRequest.options.avoidMotorway,
          curvy = when(routeRequest.options.curvy){
            // A request with no curvyness set is stored as NONE.
            com.pelverix.navigation.core.navi.Curvyness.NONE, null -> com.pelverix.navigation.data.Curvyness.NONE
            com.pelverix.navigation.core.navi.Curvyness.MEDIUM_CURVY -> com.pelverix.navigation.data.Curvyness.MEDIUM_CURVY
            com.pelverix.navigation.core.navi.Curvyness.CURVY -> com.pelverix.navigation.data.Curvyness.CURVY
            com.pelverix.navigation.core.navi.Curvyness.EXTRA_CURVY -> com.pelverix.navigation.data.Curvyness.EXTRA_CURVY
          },
          curvyExact = routeRequest.options.curvyExact,
          avoidMainRoad = routeRequest.options.avoidMainRoad,
          avoidSmallRoads = routeRequest.options.avoidSmallRoads,
          avoidSameRoadTwice = routeRequest.options.avoidSameRoadTwice,
          considerTraffic = routeRequest.options.considerTraffic
        ),
        routingEngine = routingEngine,
        routingType = routingType,
        distance = calculatedRoute?.distanceMeters,
        duration = calculatedRoute?.durationSeconds?.toString(),
        routeShapePolyline6 = if(previewWidthPixel != null) {
          // The preview is built only when a pixel width is given. The geometry is simplified for
          // that width and encoded as a polyline with six-digit precision.
          val preview = allGeoPoints.simplifyForMap(previewWidthPixel).map {
            it.toMapboxPoint()
          }
          PolylineUtils.encode(preview,6)
        } else null,
        source = source,
        importSource = importSource,
      ).let {
        // The route is saved first, then the search result selection and the route refresh request
        // are cleared.
        saveRouteAction?.dispatch(it)
        selectSearchResultAction?.dispatchReset()
        refreshRequestedRouteAction?.dispatchReset()
      }
    }
  }
}
