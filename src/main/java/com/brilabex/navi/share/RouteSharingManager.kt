/*
 * Defines the route sharing contract: start returns share text or throws when no valid last
 * position exists, stop ends sharing, and isSharing or observeSharing report the state.
 */
package com.brilabex.navi.share

import com.brilabex.navi.utils.FormattedString

import io.reactivex.Observable

interface RouteSharingManager {
    data class ShareData(
        val subject: FormattedString,
        val body: FormattedString
    )

    /**
     * Start route sharing.
     * @return share data with subject and body
     */
    @Throws(LastKnownPositionIsNotValidException::class)
    suspend fun start(): ShareData

    /**
     * Stop route sharing.
     */
    suspend fun stop()

    /**
     * Whether the current route sharing is in progress
     */
    fun isSharing(): Boolean

    /**
     * Streams sharing state changes, unlike the one-off isSharing check.
     */
    fun observeSharing(): Observable<Boolean>

    class LastKnownPositionIsNotValidException : RuntimeException()
}
