/*
 * Holds the app's in-memory data as process-wide mutable state in a single object, with two
 * separate resets. clearData empties the collections but leaves the sufficiency flags alone.
 * invalidateCache leaves the collections intact, marks athletes and devices insufficient, requests
 * a static key-value cache clear and clears CacheManager.
 */
package com.zenribex.litpromx.modules.lpmain.repository

import com.zenribex.litpromx.modules.lpmain.api.CacheManager
import com.zenribex.litpromx.modules.lpmain.models.Athlete
import com.zenribex.litpromx.modules.lpmain.models.AthleteActivityMetrics
import com.zenribex.litpromx.modules.lpmain.models.Device
import com.zenribex.litpromx.modules.lpmain.models.Feed
import com.zenribex.litpromx.modules.lpmain.models.Session
import com.zenribex.litpromx.modules.lpmain.util.LPFrameworkUtils

/**
 * In-memory cache of the main app data (athletes, feed, sessions keyed by user email, devices).
 */

object LPCache {
    var clearStaticKVCache: Boolean = false
    val athletes: MutableList<Athlete> = mutableListOf()
    val athleteActivityMap: MutableMap<String, AthleteActivityMetrics> = mutableMapOf()
    val feed: MutableList<Feed> = mutableListOf()
    /**
     * Keyed by user email; invalidateSessionsCacheForUser converts a customer ID to that email
     * before removing the user's list.
     */
    val sessions: MutableMap<String, MutableList<Session>> = mutableMapOf()
    var devices: MutableList<Device> = mutableListOf()
    /**
     * clearData does not reset these flags; within this object only invalidateCache sets them back
     * to false.
     */
    var athletesCacheSufficient: Boolean = false
    var devicesCacheSufficient: Boolean = false

    fun clearData() {
        athletes.clear()
        feed.clear()
        sessions.clear()
        devices.clear()
        athleteActivityMap.clear()

    }


    fun invalidateCache() {
        athletesCacheSufficient = false
        devicesCacheSufficient = false
        clearStaticKVCache = true
        CacheManager.clearCache()

    }

    fun invalidateSessionsCache() {
        sessions.clear()
    }

    fun invalidateSessionsCacheForUser(customerID: String) {
        val email = LPFrameworkUtils.ktmCustomerEmailFromCustomerID(customerID)
        sessions.remove(email)
    }
}
