/*
 * Keeps the objects drawn on the map for the current route, as a singleton map data model that
 * also observes the activity lifecycle. One route slot holds either a RouteModel or an
 * OffroadRouteModel. A RouteModel tracks one primary route and its alternatives, each with
 * markers, non-navigable polylines and smart labels, while an OffroadRouteModel only draws tracks.
 * Route models add and remove map objects through the owning MapDataModel, so every drawn object
 * is held by this one instance. Label visibility is toggled for all routes by routeLabelsEnabled.
 * Saved state is restored only when this instance was not kept alive past the save.
 */
package com.brilabex.navi.map

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brilabex.navi.di.utils.OffroadRoute
import com.brilabex.navi.map.tracks.TracksModel
import com.brilabex.navi.utils.PolylineModel
import com.brilabex.navi.utils.extensions.createNonNavigableParts
import com.brilabex.navi.utils.extensions.createRouteMarkers
import com.brilabex.sdk.map.MapView
import com.brilabex.sdk.map.data.SimpleMapDataModel
import com.brilabex.sdk.map.`object`.MapMarker
import com.brilabex.sdk.map.`object`.MapPolyline
import com.brilabex.sdk.map.`object`.MapRoute
import com.brilabex.sdk.map.`object`.MapSmartLabel
import com.brilabex.sdk.map.`object`.StyledText
import com.brilabex.sdk.map.`object`.data.RouteData
import com.brilabex.sdk.position.GeoCoordinates
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MapDataModel @Inject constructor(private val nonNavigableLineModel: PolylineModel,
                                       @OffroadRoute private val offroadLineModel: PolylineModel) : SimpleMapDataModel(), DefaultLifecycleObserver {

    /**
     * Becomes true after the first save. While it is true, onRestoreInstance skips the base
     * restore, because the objects added before the save are still held by this same singleton.
     */
    private var objectStateSurvived: Boolean = false
    /**
     * Every assignment, including null, emits whether a route exists on observeHasRoute, so
     * observers see each replace and clear.
     */
    var route: BaseRouteModel? = null
        set(value) {
            field = value
            observeHasRoute.onNext(value != null)
        }
    /**
     * Going from false to true adds the existing labels of a RouteModel to the map, and the
     * reverse removes them. Assigning the current value does nothing. Labels built later by
     * setRouteLabel are added only while this is true.
     */
    var routeLabelsEnabled = false

    set(value) {
        if (field != value) {
            if (value) showRouteLabels() else hideRouteLabels()
            field = value
        }
    }

    /**
     * A BehaviorSubject replays its latest value to new subscribers, but it has no value until
     * route is first assigned.
     */
    val observeHasRoute = BehaviorSubject.create<Boolean>()

    fun hasRoute() = route != null

    abstract class BaseRouteModel(protected val mapDataModel: MapDataModel, var tracks: TracksModel? = null) {

        val observeIsOffroad = BehaviorSubject.create<Boolean>()

        /**
         * Returns the marker's index in tracks, or -1 when there are no tracks. The index is read
         * before the two removals so it refers to the list as it was.
         */
        fun selectTrack(mapMarker: MapMarker): Int {
            val index = tracks?.getIndex(mapMarker) ?: -1
            tracks?.let { it.removeAllExcept(mapMarker) }
            tracks?.let { it.removeMapMarker(mapMarker) }
            return index
        }

        /**
         * Does nothing when tracks is null, when get returns null for the index, or when that
         * track has no marker.
         */
        fun selectTrack(index: Int) {
            tracks?.get(index)?.trackMarker?.let {
                selectTrack(it)
            }
        }

        /**
         * True only when exactly one track remains; with null tracks the comparison is null == 1,
         * which is false.
         */
        fun isTrackSelected(): Boolean {
            return tracks?.size() == 1
        }

        /**
         * RouteModel calls this after removing its own objects, so observeIsOffroad emits false
         * only once the map is emptied.
         */
        open fun clear() {
            tracks?.removeAll()
            tracks = null
            observeIsOffroad.onNext(false)
        }

        abstract fun isOffroad(): Boolean
    }

    class RouteModel(mapDataModel: MapDataModel, private val nonNavigableLineModel: PolylineModel, tracks: TracksModel? = null) : BaseRouteModel(mapDataModel, tracks) {
        /**
         * Alternatives have only their route line and label on the map; add keeps their markers
         * and non-navigable parts off the map.
         */
        val alternativeRoutes: MutableList<RouteHolder> = mutableListOf()

        var primaryRoute: RouteHolder? = null

        fun hasPrimaryRoute() = primaryRoute != null

        /**
         * Both public overloads match by equality with a holder's mapRoute or mapLabel and return
         * false when no alternative matches, for example for the primary route's own line.
         */
        fun selectAlternativeRoute(mapRoute: MapRoute): Boolean {
            alternativeRoutes.firstOrNull { it.mapRoute == mapRoute }?.let {
                selectAlternativeRoute(it)
                return true
            }
            return false
        }

        fun selectAlternativeRoute(mapSmartLabel: MapSmartLabel): Boolean {
            alternativeRoutes.firstOrNull { it.mapLabel == mapSmartLabel }?.let {
                selectAlternativeRoute(it)
                return true
            }
            return false
        }

        /**
         * Swaps roles: the chosen holder is rebuilt at z-index 4 and the old primary at 3. The old
         * primary's markers and non-navigable parts leave the map and it rejoins the alternatives.
         * The chosen holder leaves the list and becomes primaryRoute.
         */
        private fun selectAlternativeRoute(route: RouteHolder) {
            // selected route becomes the primary type (0) drawn above the alternatives
            updateMapRouteObject(route, 4, 0)
            route.nonNavigableParts.forEach { mapDataModel.addMapObject(it) }

            primaryRoute?.let {
                // previous primary route becomes an alternative (type 1)
                updateMapRouteObject(it, 3, 1)
                it.routeMarkers.forEach { mapDataModel.removeMapObject(it) }
                it.nonNavigableParts.forEach { mapDataModel.removeMapObject(it) }
                alternativeRoutes.add(it)
            }

            route.routeMarkers.forEach { mapDataModel.addMapObject(it) }

            primaryRoute = route
            alternativeRoutes.remove(route)
        }

        override fun isOffroad(): Boolean = false

        /**
         * The drawn object is not changed in place. It is removed, rebuilt from the same
         * underlying route with the new type and z-index, then added and stored back in the
         * holder, so later removals target the object actually on the map.
         */
        private fun updateMapRouteObject(route: RouteHolder, newZIndex: Int, newRouteType: Int) {
            route.mapRoute?.let { mapRoute ->
                mapDataModel.removeMapObject(mapRoute)
                val newMapRoute = MapRoute.from((mapRoute.data as RouteData).route)
                        .setType(newRouteType)
                        .setZIndex(newZIndex)
                        .build()
                mapDataModel.addMapObject(newMapRoute)
                route.mapRoute = newMapRoute
            }
        }

        /**
         * A given startMarker replaces the first created marker at index 0, which keeps the start
         * marker across replacePrimaryRoute. A route of type 0 overwrites primaryRoute without
         * removing the old one's objects, which is why replacePrimaryRoute clears first.
         */
        fun add(mapRoute: MapRoute, label: StyledText?, startMarker: MapMarker? = null) {
            val routeHolder = RouteHolder(
                    mapRoute,
                    (mapRoute.data as RouteData).route.createRouteMarkers().apply { startMarker?.let { set(0, it) } },
                    (mapRoute.data as RouteData).route.createNonNavigableParts(nonNavigableLineModel).toMutableList()
            )

            when (mapRoute.data.routeType) {
                // route type 0 is the primary route
                0 -> {
                    primaryRoute = routeHolder
                    primaryRoute?.routeMarkers?.forEach { mapDataModel.addMapObject(it) }
                    primaryRoute?.nonNavigableParts?.forEach { mapDataModel.addMapObject(it) }
                }
                else -> alternativeRoutes.add(routeHolder)
            }
            // The route line is added for every type. The label goes through setRouteLabel, which
            // shows it only while labels are enabled.
            mapDataModel.addMapObject(mapRoute)
            label?.let {
                mapDataModel.setRouteLabel(routeHolder, it)
            }
        }

        /**
         * Removes everything add put on the map for the primary, including its label. With no
         * primary, only the null assignment takes effect.
         */
        fun clearPrimaryRoute() {
            primaryRoute?.let {
                it.mapRoute?.let { mapDataModel.removeMapObject(it) }
                it.mapLabel?.let { mapDataModel.removeMapObject(it) }
                it.routeMarkers.forEach { mapDataModel.removeMapObject(it) }
                it.nonNavigableParts.forEach { mapDataModel.removeMapObject(it) }
            }
            primaryRoute = null
        }

        /**
         * Only the line and label of each alternative are removed, matching what add put on the
         * map for them.
         */
        fun clearAlternatives() {
            alternativeRoutes.forEach {
                it.mapRoute?.let { mapDataModel.removeMapObject(it) }
                it.mapLabel?.let { mapDataModel.removeMapObject(it) }
            }
            alternativeRoutes.clear()
        }

        /**
         * The first marker is read before clearing so the new primary keeps it as its start
         * marker. With no primary, add keeps the marker it creates.
         */
        fun replacePrimaryRoute(route: MapRoute, label: StyledText? = null) {
            val startMarker = primaryRoute?.routeMarkers?.firstOrNull()

            this.clearPrimaryRoute()
            this.add(route, label, startMarker)
        }

        /**
         * Clears the primary, then the alternatives, then the base part, which drops the tracks
         * and emits false for offroad.
         */
        override fun clear() {
            clearPrimaryRoute()
            clearAlternatives()
            super.clear()
        }
    }

    class OffroadRouteModel(mapDataModel: MapDataModel,
                            tracks: TracksModel? = null)
        : BaseRouteModel(mapDataModel, tracks) {

        override fun isOffroad(): Boolean = true
    }

    /**
     * Does nothing when route is null or offroad. Only map objects change; each holder keeps its
     * mapLabel for a later show.
     */
    private fun hideRouteLabels() {
        (route as? RouteModel)?.apply {
            primaryRoute?.mapLabel?.let { removeMapObject(it) }
            for (route in alternativeRoutes) {
                route.mapLabel?.let { removeMapObject(it) }
            }
        }
    }

    private fun showRouteLabels() {
        (route as? RouteModel)?.apply {
            primaryRoute?.mapLabel?.let { addMapObject(it) }
            for (route in alternativeRoutes) {
                route.mapLabel?.let { addMapObject(it) }
            }
        }
    }

    /**
     * Creates an offroad model with tracks only when the slot is empty. An existing route of
     * either kind receives the track instead, and it must already have tracks.
     */
    fun addOffroadRoute(track: List<GeoCoordinates>, showEndPins: Boolean = true) {
        if (route == null) {
            route = createOffroadRouteModel(createTracksModel())
        }

        route!!.tracks!!.apply {
            addTrack(track)
            if (showEndPins) {
                showEndPins()
            }
        }
    }

    /**
     * Map objects are removed before the model is dropped; the null assignment also emits false on
     * observeHasRoute.
     */
    fun clearRoutes() {
        route?.clear()
        route = null
    }

    fun createTracksModel() = TracksModel(this, offroadLineModel)

    override fun getInitialSkins() = ArrayList<String>().apply {
        add("pedestrian")
        add("portrait")
        add("default")
        add("default")
    }

    /**
     * Reuses the existing route only when it is a RouteModel. routeModel is null for an offroad
     * route, so this requires that no offroad route is held.
     */
    fun addRoute(mapRoute: MapRoute, label: StyledText?, startMarker: MapMarker? = null) {
        if (route == null) {
            route = createRouteModel()
        }
        routeModel!!.add(mapRoute, label, startMarker)
    }

    /**
     * Attaches a new tracks model when the current route has none, so the track always has a model
     * to go into.
     */
    fun addRoute(track: List<GeoCoordinates>) {
        if (route == null) {
            route = createRouteModel(createTracksModel())
        } else if (route!!.tracks == null) {
            route!!.tracks = createTracksModel()
        }
        route!!.tracks!!.addTrack(track)
    }

    private fun createOffroadRouteModel(tracksModel: TracksModel? = null): OffroadRouteModel =
            OffroadRouteModel(this, tracksModel)

    private fun createRouteModel(tracksModel: TracksModel? = null): RouteModel =
            RouteModel(this, nonNavigableLineModel, tracksModel)

    /**
     * Clears only when the owner is a finishing activity. A configuration change destroys the
     * activity without finishing it, so the singleton keeps its objects for the recreated one.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if ((owner as? AppCompatActivity)?.isFinishing == true) {
            clear()
        }
    }

    override fun onRestoreInstance(inState: Bundle?) {
        if (!objectStateSurvived) {
            super.onRestoreInstance(inState)
        }
    }

    override fun onSaveInstance(mapView: MapView, outState: Bundle) {
        super.onSaveInstance(mapView, outState)
        objectStateSurvived = true
    }

    /**
     * Both typed views return null when the slot is empty or holds the other kind.
     */
    val routeModel: RouteModel?
        get() = route as? RouteModel

    val routeOffroadModel: OffroadRouteModel?
        get() = route as? OffroadRouteModel

    /**
     * updateMapRouteObject replaces mapRoute when a route is restyled, and setRouteLabel replaces
     * mapLabel.
     */
    class RouteHolder(var mapRoute: MapRoute,
                      var routeMarkers: MutableList<MapMarker> = mutableListOf(),
                      var nonNavigableParts: MutableList<MapPolyline> = mutableListOf(),
                      var mapLabel: MapSmartLabel? = null)

    /**
     * Removes any previous label object before building a new one at z-index 0 from the same
     * route. The label is stored even while labels are disabled, so showRouteLabels can add it
     * later.
     */
    fun setRouteLabel(route: RouteHolder, text: StyledText) {
        val mapRoute = route.mapRoute ?: return
        route.mapLabel?.let { removeMapObject(it) }
        route.mapLabel = MapSmartLabel.with((mapRoute.data as RouteData).route)
                .setText(text)
                .setZIndex(0)
                .build()
                .also {
                    if (routeLabelsEnabled) {
                        addMapObject(it)
                    }
                }
    }
}
