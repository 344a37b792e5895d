/*
 * Turns the navigation SDK's signpost stream into junction picture descriptions.
 * listenOnJunctionInfo maps each signpost list through onSignpostInfoChanged, which picks the
 * first on-route signpost whose distance and junction pass the validity checks.
 * processJunctionInfo then builds drawable names from that junction's lane counts, exit type and
 * turn direction. The last input and its result are kept, so an equal junction reuses the earlier
 * result, and equal consecutive results are dropped downstream.
 */
package com.brilabex.navi.navigation.manager

import com.brilabex.navi.utils.TextUtils
import com.brilabex.sdk.navigation.routeeventnotifications.SignpostInfo
import com.brilabex.sdk.navigation.routeeventnotifications.SignpostJunctionInfo
import com.brilabex.sdk.rx.navigation.RxNavigationManager

import io.reactivex.Observable

import javax.inject.Inject

class JunctionInfoManager @Inject constructor(private val rxNavigationManager: RxNavigationManager) {

    /**
     * Holds the last junction processed and its result; only onSignpostInfoChanged reads or writes
     * it.
     */
    private var lastJunctionInfo: Pair<SignpostJunctionInfo, JunctionInfo>? = null

    private fun SignpostInfo.isValid(): Boolean {
        // Accepts distances from 0 up to DISTANCE_LIMIT, with both ends included.
        return distance in DISTANCE_LIMIT downTo 0
    }

    private fun SignpostJunctionInfo.isValid(): Boolean {
        if (fromLanesCount == 0 && toLeftLanesCount == 0 && toRightLanesCount == 0) {
            return false
        }

        return when {
            turnDirection == 0 -> false
            turnLeadStraight() -> false
            else -> true
        }
    }

    private fun SignpostJunctionInfo.getBackgroundTypeByRoad(): String {
        val junctionIdentifier = getIdentifier()
        val isExit = isExit()

        // For example, 2 from-lanes, 1 right lane and 2 left lanes give identifier 212 and
        // background b1; identifiers outside these lists give an empty string, which
        // processJunctionInfo turns into None.
        val background = when (junctionIdentifier) {
            211, 212, 111 -> "b1"
            312, 313, 413, 414, 423, 523, 524, 514 -> "b2"
            322, 422 -> "b3"
            else -> return ""
        }

        return if (isExit) "e" else background
    }

    // Lane counts packed as digits: from-lanes, to-right lanes, to-left lanes
    private fun SignpostJunctionInfo.getIdentifier() =
        (fromLanesCount * 100) + (toRightLanesCount * 10) + toLeftLanesCount

    private fun getValidJunctionInfo(naviSignInfoList: List<SignpostInfo>): SignpostJunctionInfo? {
        val onRouteNaviSign =
            naviSignInfoList.firstOrNull { it.isOnRoute && it.isValid() && it.junctionInfo.isValid() }

        return onRouteNaviSign?.junctionInfo
    }

    private fun SignpostJunctionInfo.isExit(): Boolean {
        return turnType == 1
    }

    private fun SignpostJunctionInfo.isPossibleTurnRight(): Boolean {
        return turnDirection != 1
    }

    internal fun onSignpostInfoChanged(naviSignInfoList: List<SignpostInfo>): JunctionInfo {
        val junctionInfo = getValidJunctionInfo(naviSignInfoList) ?: return JunctionInfo.None

        // Equality with the cached SignpostJunctionInfo decides reuse; on a miss, the new pair
        // replaces the cache.
        return lastJunctionInfo
            ?.takeIf { junctionInfo == it.first }?.second
            ?: processJunctionInfo(junctionInfo).also { lastJunctionInfo = Pair(junctionInfo, it) }
    }

    private fun processJunctionInfo(junctionInfo: SignpostJunctionInfo): JunctionInfo {
        val background = junctionInfo.getBackgroundTypeByRoad()

        if (TextUtils.isEmpty(background)) {
            return JunctionInfo.None
        }

        val backgroundResName = "jw_$background" + (if (junctionInfo.areaType == 1) "_city" else "")

        // For lane counts 2, 1, 2 on an exit, the road name is ic_jw_2_1_2_e, and the direction
        // name adds _r, or _l when turnDirection is 1.
        var roadResName =
            "ic_jw_" + junctionInfo.fromLanesCount + "_" + junctionInfo.toRightLanesCount + "_" + junctionInfo.toLeftLanesCount + "_"
        roadResName += if (junctionInfo.isExit()) "e" else "b"
        val directionResName = roadResName + (if (junctionInfo.isPossibleTurnRight()) "_r" else "_l")

        return JunctionInfo.Junction(
            backgroundResName,
            roadResName,
            directionResName,
            mirrored = junctionInfo.isMirroring
        )
    }

    private fun SignpostJunctionInfo.turnLeadStraight(): Boolean {
        return if (!isPossibleTurnRight()) {
            // This check applies only when turnDirection is 1; then any identifier outside this
            // list counts as leading straight, which isValid rejects.
            getIdentifier() !in listOf(111, 211, 212, 422, 322)
        } else {
            false
        }
    }

    fun listenOnJunctionInfo(): Observable<JunctionInfo> =
        rxNavigationManager.naviSigns
            .map { onSignpostInfoChanged(it) }
            .distinctUntilChanged()

    sealed class JunctionInfo {
        data class Junction(
            val backgroundImageResName: String, val roadImageResName: String,
            val directionImageResName: String, val mirrored: Boolean
        ) : JunctionInfo()

        object None : JunctionInfo()
    }

    companion object {
        const val DISTANCE_LIMIT = 500
    }
}
