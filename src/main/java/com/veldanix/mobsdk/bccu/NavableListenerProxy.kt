/*
 * Forwards every NavableListener callback to each listener in navableListeners, passing the
 * arguments through unchanged, so several listeners can share one registration point. The set is
 * public and mutable, and callers add or remove listeners on it directly. Delivery follows
 * insertion order, because mutableSetOf keeps that order.
 */
package com.veldanix.mobsdk.bccu

import com.veldanix.mob.services.etbt.Navable
import com.veldanix.mob.services.etbt.NavableListener
import com.veldanix.mob.services.etbt.msg.UpOrDown

class NavableListenerProxy : NavableListener {
    /**
     * A listener added twice is kept once, so it is called once per event. Changing the set from
     * inside a callback while forEach is running can throw ConcurrentModificationException.
     */
    val navableListeners = mutableSetOf<NavableListener>()

    override fun onAdjustGuidanceVolumeRequest(navable: Navable, upOrDown: UpOrDown?) {
        navableListeners.forEach {
            it.onAdjustGuidanceVolumeRequest(navable, upOrDown)
        }
    }

    override fun onGetPOIsByCategoryRequest(navable: Navable, requestedCategory: String) {
        navableListeners.forEach {
            it.onGetPOIsByCategoryRequest(navable, requestedCategory)
        }
    }

    /**
     * Nullable arguments such as msg and upOrDown are forwarded as they are, null included.
     */
    override fun onServiceMsg(navable: Navable, msg: String?) {
        navableListeners.forEach {
            it.onServiceMsg(navable, msg)
        }
    }

    override fun onServiceOffline(navable: Navable) {
        navableListeners.forEach {
            it.onServiceOffline(navable)
        }
    }

    override fun onServiceOnline(navable: Navable) {
        navableListeners.forEach {
            it.onServiceOnline(navable)
        }
    }

    override fun onSkipWayPointRequest(navable: Navable, wayPointId: String) {
        navableListeners.forEach {
            it.onSkipWayPointRequest(navable, wayPointId)
        }
    }

    override fun onStartGuidanceRequest(navable: Navable, routePlanId: String) {
        navableListeners.forEach {
            it.onStartGuidanceRequest(navable, routePlanId)
        }
    }

    override fun onStopGuidanceRequest(navable: Navable) {
        navableListeners.forEach {
            it.onStopGuidanceRequest(navable)
        }
    }
}
