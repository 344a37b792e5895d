/* Stand-in for the map engine's position listener interfaces (outside code). */
package com.brilabex.sdk.position.listeners

import com.brilabex.sdk.position.MapMatchingError
import com.brilabex.sdk.position.Road
import com.brilabex.sdk.position.Trajectory
import com.brilabex.sdk.position.TunnelPositionMode

interface RoadDirectionListener { fun onDirection(direction: Road.DirectionType) }
interface RoadIsOpenListener { fun onIsOpen(isOpen: Boolean) }
interface RoadSpeedLimitListener { fun onSpeedLimit(speedLimit: Float) }
interface RoadsListener {
    fun onSuccess(roads: List<Road>)
    fun onError(error: MapMatchingError)
}
interface GetTunnelPositionModeListener { fun onGet(mode: TunnelPositionMode) }
interface SetTunnelPositionModeListener { fun onSet() }
interface OnTrajectoryCreated {
    fun onSuccess(trajectory: Trajectory)
    fun onError(resultCode: Trajectory.ResultCode)
}
