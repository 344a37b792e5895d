/*
 * Wraps a native search handle: sessions are created from it under the object's lock, and the
 * handle is destroyed and set to zero when the object is finalized.
 */
package com.brilabex.sdk.search

/**
 * Used for search respective instantiation and representation.
 */
open class Search internal constructor(
    internal var searchHandle: Long,
    private val searchManager: SearchManager
) {

    private external fun CreateSession(search: Long): Long
    private external fun Destroy(searchHandle: Long);

    private fun destroy() {
        synchronized(this) {
            Destroy(searchHandle)
            // Zeroing after the native call means the object no longer holds the released handle.
            searchHandle = 0
        }
    }

    fun createSession(): Session {
        synchronized(this) {
            return Session(CreateSession(searchHandle), searchManager, this)
        }
    }

    // release the native search handle
    fun finalize() {
        destroy()
    }
}
