/*
 * Wraps a native positioning engine whose native state is set up by Initialize when the object is
 * built and released by Destroy when the owning context is torn down. Position and course changes
 * arrive in the private onPositionChanged and onCourseChanged methods, which have no Kotlin caller
 * here, and are passed to every PositionChangeListener added through addPositionChangeListener. A
 * CustomPositionUpdater can be attached to supply positions itself; its callbacks are routed into
 * UpdatePosition and UpdateCourse. Road lookups, tunnel mode access, map matching and projection
 * are asynchronous: each passes the native call a wrapper holding result lambdas and the caller's
 * executor, and the listener is reached only through that wrapper.
 */
package com.brilabex.sdk.position

import androidx.annotation.RestrictTo

import com.brilabex.sdk.NativeMethodsReceiver
import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.position.listeners.GetTunnelPositionModeListener
import com.brilabex.sdk.position.listeners.RoadsListener
import com.brilabex.sdk.position.listeners.SetTunnelPositionModeListener
import com.brilabex.sdk.utils.GenericListenerWrapper
import com.brilabex.sdk.utils.GenericListenerWrapperWithErrorHandling

import java.util.concurrent.Executor

/**
 * Provides functionality to track the current position.
 */
class PositionManager : NativeMethodsReceiver(), BrilabexContext.OnContextDestroyListener {
    /**
     * Holds the updater currently attached so setCustomPositionUpdater can unregister it before
     * replacing it; assigning this public field directly skips both the register call and the
     * SetCustomPositioner/RemoveCustomPositioner switch.
     */
    var mCustomPositionUpdater: CustomPositionUpdater? = null

    /**
     * Runs on construction, so native state exists before any other external method can be called
     * on this instance.
     */
    init {
        Initialize()
    }

    /**
     * PositionManagerProvider calls this from its own destroy hook and then clears its cached
     * instance.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    override fun onContextDestroy() {
        mCustomPositionUpdater?.unregister()
        mCustomPositionUpdater = null
        Destroy()
    }

    /**
     * Get the last known position
     */
    val lastKnownPosition: GeoPosition
        get() = GetLastKnownPosition()

    /**
     * Adds listener to position/course changes.
     *
     * @param listener listener to be added.
     * @param executor executor to run listener on.
     */
    @Synchronized
    @JvmOverloads
    fun addPositionChangeListener(
        listener: PositionChangeListener,
        executor: Executor? = null
    ) {
        // Listeners are stored under the PositionChangeListener key, the same key
        // onPositionChanged and onCourseChanged dispatch on; a null executor is passed through
        // unchanged. Both add and remove are synchronized, so they never interleave on one
        // instance.
        register(PositionChangeListener::class.java, listener, executor)
    }

    /**
     * Removes listener to position/course changes
     *
     * @param listener listener to be removed.
     */
    @Synchronized
    fun removePositionChangeListener(listener: PositionChangeListener) {
        unregister(PositionChangeListener::class.java, listener)
    }

    /**
     * The old updater is unregistered first so it stops feeding positions before the new one is
     * wired in; passing null only detaches the current one, and passing the same instance again
     * unregisters and then re-registers it.
     */
    fun setCustomPositionUpdater(customPositionUpdater: CustomPositionUpdater?) {
        mCustomPositionUpdater?.unregister()
        mCustomPositionUpdater = customPositionUpdater

        // The first lambda receives positions and the second courses; each forwards its value
        // straight to the native side with no filtering.
        customPositionUpdater?.register(
            { geoPosition -> UpdatePosition(geoPosition) }
        ) { geoCourse -> UpdateCourse(geoCourse) }

        // The field was just set from the argument, so a non-null updater selects the custom
        // source and null restores the native default.
        if (mCustomPositionUpdater != null) {
            SetCustomPositioner()
        } else {
            RemoveCustomPositioner()
        }
    }

    /**
     * Starts position updating.
     */
    fun startPositionUpdating() {
        StartPositionUpdating()
    }

    /**
     * Stops position updating.
     */
    fun stopPositionUpdating() {
        StopPositionUpdating()
    }

    /**
     * Asynchronously gets information about roads specified by RoadIDs.
     *
     * @param roadIds list of road ids
     * @param listener Provides information about the result, when the roads are returned
     * @param executor Executor on which will be listener executed.
     */
    @JvmOverloads
    fun getRoads(roadIds: List<RoadId>, listener: RoadsListener, executor: Executor? = null) {
        // The native side completes the wrapper later: a list of Road goes to onSuccess, a
        // MapMatchingError to onError, each delivered via the given executor.
        GetRoads(
            roadIds,
            GenericListenerWrapperWithErrorHandling(
                { roads -> listener.onSuccess(roads) },
                { mapMatchingError -> listener.onError(mapMatchingError) },
                executor
            )
        )
    }

    /**
     * Obtains the current tunnel position mode.
     *
     * @param listener a listener called when current tunnel position mode is obtained
     * @param executor executor to run listener on.
     */
    @JvmOverloads
    fun getTunnelPositionMode(
        listener: GetTunnelPositionModeListener,
        executor: Executor? = null
    ) {
        GetTunnelPositionMode(
            GenericListenerWrapper(
                { mode -> listener.onGet(mode) },
                executor
            )
        )
    }

    /**
     * Sets the tunnel position mode.
     *
     * @param mode     Tunnel position mode.
     * @param listener a listener called when tunnel position mode is set
     * @param executor executor to run listener on.
     */
    @JvmOverloads
    fun setTunnelPositionMode(
        mode: TunnelPositionMode,
        listener: SetTunnelPositionModeListener,
        executor: Executor? = null
    ) {
        // The native call reports completion with a Void value that is dropped, because onSet
        // takes no argument.
        SetTunnelPositionMode(
            mode,
            GenericListenerWrapper(
                { void -> listener.onSet() },
                executor
            )
        )
    }

    /**
     * Matches input data represented by a sequence of successive geographical positions to road segments
     * from Digital Map.
     *
     * @param positions          is a vector of geo coordinates
     * @param listener           this callback is called when the match road is determined.
     * @param executor           executor to run listener on.
     * @param precisions         precisions of the particular positions
     * @param timestamps         timestamps associated with the positions
     */
    @JvmOverloads
    fun match(
        positions: List<GeoCoordinates>,
        listener: OnMapMatchingMatched,
        executor: Executor? = null,
        precisions: List<Double> = emptyList(),
        timestamps: List<Long> = emptyList()
    ) {
        // Lists become primitive arrays for the native call; with the defaults, three positions
        // and no precisions or timestamps are sent as zero-length DoubleArray and LongArray. A
        // successful result is a list of submatchings, each its own list of RoadId.
        Match(
            positions, precisions.toDoubleArray(), timestamps.toLongArray(),
            GenericListenerWrapperWithErrorHandling(
                { roadIDs -> listener.onSuccess(roadIDs) },
                { mapMatchingError -> listener.onError(mapMatchingError) },
                executor
            )
        )
    }

    /**
     * This function provides information about matched geometry's projections onto the road network.
     *
     * @param positions          is a vector of geo coordinates
     * @param matchedRoadIds     matchedRoadIds is a vector of RoadIDs
     * @param tolerance          tolerance used for the projection
     * @param listener           this callback is called when projections are found.
     * @param executor           executor to run listener on.
     */
    @JvmOverloads
    fun projectMatchedGeometry(
        positions: List<GeoCoordinates>,
        matchedRoadIds: List<RoadId>,
        tolerance: Int,
        listener: OnMatchedGeometryProjected,
        executor: Executor? = null
    ) {
        // The tolerance is handed to the native side unchanged; results are MatchedRoad
        // projections or a MapMatchingError.
        ProjectMatchedGeometry(
            positions, matchedRoadIds, tolerance,
            GenericListenerWrapperWithErrorHandling(
                { roads -> listener.onSuccess(roads) },
                { mapMatchingError -> listener.onError(mapMatchingError) },
                executor
            )
        )
    }

    /**
     * callMethod applies the lambda to the listeners registered under the PositionChangeListener
     * key.
     */
    private fun onPositionChanged(geoPosition: GeoPosition) {
        callMethod(PositionChangeListener::class.java) { positionChangeListener ->
            positionChangeListener.onPositionChanged(
                geoPosition
            )
        }
    }

    /**
     * Same dispatch as onPositionChanged, but calls onCourseChanged on each listener.
     */
    private fun onCourseChanged(geoCourse: GeoCourse) {
        callMethod(PositionChangeListener::class.java) { positionChangeListener ->
            positionChangeListener.onCourseChanged(
                geoCourse
            )
        }
    }

    private external fun Initialize()

    private external fun Destroy()

    private external fun StartPositionUpdating()

    private external fun StopPositionUpdating()

    private external fun GetLastKnownPosition(): GeoPosition

    /**
     * The precisions and timestamps arrays may be empty even when positions is not, since match
     * supplies empty defaults.
     */
    private external fun Match(
        positions: List<GeoCoordinates>,
        precisions: DoubleArray,
        timestamps: LongArray,
        listener: GenericListenerWrapperWithErrorHandling<List<List<RoadId>>, MapMatchingError>
    )

    private external fun ProjectMatchedGeometry(
        positions: List<GeoCoordinates>,
        matchedRoadIds: List<RoadId>,
        tolerance: Int,
        listener: GenericListenerWrapperWithErrorHandling<List<MatchedRoad>, MapMatchingError>
    )

    private external fun GetRoads(
        roadIds: List<RoadId>,
        listener: GenericListenerWrapperWithErrorHandling<List<Road>, MapMatchingError>
    )

    private external fun SetTunnelPositionMode(
        tunnelPositionMode: TunnelPositionMode,
        listenerWrapper: GenericListenerWrapper<Void>
    )

    private external fun GetTunnelPositionMode(listenerWrapper: GenericListenerWrapper<TunnelPositionMode>)

    private external fun SetCustomPositioner()

    private external fun RemoveCustomPositioner()

    /**
     * Called only from the lambda given to a custom updater in setCustomPositionUpdater.
     */
    private external fun UpdatePosition(position: GeoPosition)

    /**
     * Called only from the course lambda given to a custom updater in setCustomPositionUpdater.
     */
    private external fun UpdateCourse(course: GeoCourse)

    /**
     * Listener on position/course changes.
     */
    interface PositionChangeListener : NativeMethodsReceiver.NativeListener {
        fun onPositionChanged(geoPosition: GeoPosition)
        fun onCourseChanged(geoCourse: GeoCourse)
    }

    interface OnMapMatchingMatched {
        /**
         * Each inner list is one submatching, a sequence of RoadId produced by Match for the input
         * positions.
         */
        fun onSuccess(submatchings: List<List<RoadId>>)

        /**
         * Called when MapMatching fails.
         *
         * @param error Error code related to reason why MapMatching failed.
         */
        fun onError(error: MapMatchingError)
    }

    interface OnMatchedGeometryProjected {
        /**
         * Receives the projections produced by ProjectMatchedGeometry for the given positions and
         * road IDs.
         */
        fun onSuccess(projections: List<MatchedRoad>)

        /**
         * Called when MapMatching fails.
         *
         * @param error Error code related to reason why MapMatching failed.
         */
        fun onError(error: MapMatchingError)
    }
}
