/*
 * Cached in-app purchase state, as the remote control (RCM) code asks for it: whether RCM was
 * bought outright or is covered by a running subscription.
 */
package com.veldanix.bikeapp.repo

interface CacheRepository {
    fun isRcmOwned(): Boolean

    fun isRcmSubscribed(): Boolean
}
