/*
 * The cached in-app purchase state the remote control (RCM) code reads. No purchase of RCM is
 * recorded by this build's billing side, so RCM is neither owned nor covered by a subscription.
 */
package com.veldanix.bikeapp.repo.impl

import com.veldanix.bikeapp.repo.CacheRepository

class CacheRepositoryImpl : CacheRepository {
    override fun isRcmOwned(): Boolean = false

    override fun isRcmSubscribed(): Boolean = false
}
