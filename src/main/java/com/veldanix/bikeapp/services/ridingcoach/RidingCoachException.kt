/*
 * A failure of the riding coach backend while a session is synced or processed. The riding coach
 * actions report it as the riding coach error rather than as a failed sync.
 */
package com.veldanix.bikeapp.services.ridingcoach

class RidingCoachException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
