/*
 * Describes a single road segment as a parcelable value and forwards time-based questions about
 * that segment to native code. Each public query wraps the caller's listener and optional executor
 * in a GenericListenerWrapper and passes it, with the query arguments, to a private external
 * function. The answer reaches the caller only through that listener, so the public methods return
 * nothing and the caller must keep its listener ready for a later callback.
 */
package com.brilabex.sdk.position

import android.os.Parcelable
import com.brilabex.sdk.position.data.VehicleProfile
import com.brilabex.sdk.position.listeners.RoadDirectionListener
import com.brilabex.sdk.position.listeners.RoadIsOpenListener
import com.brilabex.sdk.position.listeners.RoadSpeedLimitListener
import com.brilabex.sdk.utils.GenericListenerWrapper
import java.util.concurrent.Executor
import kotlinx.parcelize.Parcelize

/**
 * Class that represents attributes of a single road segment.
 *
 * @property id Unique identifier of the road.
 * @property street Street name.
 * @property city City name.
 * @property area Region/state name.
 * @property countryIso Country ISO code.
 * @property length Road segment length.
 * @property roadType Road category; see [RoadType].
 * @property attributes List of road attributes; see [RoadAttribute].
 * @property geometry List of coordinates describing the geometry of a road segment.
 */
@Parcelize
class Road(
    val id: RoadId,
    val street: String,
    val city: String,
    val area: String,
    val countryIso: String,
    val length: Float,
    val roadType: RoadType,
    val attributes: List<RoadAttribute>,
    val geometry: List<GeoCoordinates>,
) : Parcelable {

    /**
     * Values delivered by getDirection to RoadDirectionListener.onDirection.
     */
    enum class DirectionType {
        DirectionUnknown,
        DirectionOpenPositive,
        DirectionOpenNegative,
        DirectionOpenBoth,
        DirectionClosed
    }

    /**
     * Values that fill the attributes list; one road can carry several of them at once.
     */
    enum class RoadAttribute {
        RoadAttributeRamp,
        RoadAttributeHighway,
        RoadAttributeUrban,
        RoadAttributeLogistics,
        RoadAttributeFerry, // Vehicle must be transported on the ferry.
        RoadAttributeBrunnel,
        RoadAttributeRoundAbout,
        RoadAttributeNoThroughTraffic,
        RoadAttributeWalkway,
        RoadAttributePedestrianZone,
        RoadAttributeScenicRoute,
        RoadAttributeTollRoad,
        RoadAttributePaved,
        RoadAttributeSpecialArea,
    }

    /**
     * Provide information about road direction.
     */
    @JvmOverloads
    fun getDirection(time: Long, listener: RoadDirectionListener, executor: Executor? = null) {
        // @JvmOverloads gives Java callers an overload without the executor, which then stays
        // null. The lambda adapts the wrapper's single-value callback to
        // RoadDirectionListener.onDirection.
        GetRoadDirection(time, GenericListenerWrapper({ direction -> listener.onDirection(direction) }, executor))
    }

    /**
     * Returns access data for road at certain time and for a given vehicle.
     */
    @JvmOverloads
    fun getIsOpen(time: Long, positive: Boolean, profile: VehicleProfile, restrictions: Map<Int, Int>, listener: RoadIsOpenListener, executor: Executor? = null) {
        // Copies each map entry into a Pair because the native IsRoadOpen takes a list of pairs.
        // No entry is dropped or changed, order follows the map's iteration, and an empty map
        // gives an empty list.
        val filteredRestrictions = restrictions.map { (id, value) -> id to value }
        // time, positive and profile are passed through unchanged, and the Boolean answer goes to
        // RoadIsOpenListener.onIsOpen.
        IsRoadOpen(time, positive, profile, filteredRestrictions, GenericListenerWrapper({ isOpen -> listener.onIsOpen(isOpen) }, executor))
    }

    /**
     * Provide information about road speed limit.
     */
    @JvmOverloads
    fun getSpeedLimit(time: Long, positive: Boolean, profile: VehicleProfile, listener: RoadSpeedLimitListener, executor: Executor? = null) {
        // The native result arrives as a Float and is handed to
        // RoadSpeedLimitListener.onSpeedLimit, on the executor if one was given.
        GetRoadSpeedLimit(time, positive, profile, GenericListenerWrapper({ limit -> listener.onSpeedLimit(limit) }, executor))
    }

    /**
     * The bodies of these three external functions live in native code. The wrapper each one
     * receives is their only path back to the caller.
     */
    private external fun GetRoadDirection(time: Long, listener: GenericListenerWrapper<DirectionType>)

    private external fun IsRoadOpen(time: Long, positive: Boolean, profile: VehicleProfile, restrictions: List<Pair<Int, Int>>, listener: GenericListenerWrapper<Boolean>)

    private external fun GetRoadSpeedLimit(time: Long, positive: Boolean, profile: VehicleProfile, listener: GenericListenerWrapper<Float>)
}
