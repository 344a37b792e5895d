/*
 * Holds bitmaps in an LRU cache whose budget is counted in bytes, not entries, because sizeOf
 * reports each bitmap's allocation size. When a logger is supplied, the cache tags it and logs
 * every removal with the old and new bitmap sizes in MiB.
 */
package com.veldanix.bikeapp.util.impl

import android.graphics.Bitmap
import androidx.collection.LruCache
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.util.bytesToMiB

class BitmapMemoryCache<K : Any>(
    sizeBytes: Int,
    private val logger: AppLogger? = null
) : LruCache<K, Bitmap>(sizeBytes) {

    init {
        logger?.let {
            it.tag = "MemoryCache"
            it.verbose("init")
        }
    }

    override fun entryRemoved(
        evicted: Boolean,
        key: K,
        oldValue: Bitmap,
        newValue: Bitmap?
    ) {
        super.entryRemoved(evicted, key, oldValue, newValue)
        logger?.verbose(
            "evicted: $evicted," +
                    " key: $key," +
                    " oldValue.sizeOf: ${bytesToMiB(oldValue.allocationByteCount)}MiB," +
                    " newValue.sizeOf: ${newValue?.let { "${bytesToMiB(it.allocationByteCount)}MiB" }}"
        )
    }

    /**
     * Measuring in bytes makes sizeBytes a limit on total pixel memory rather than on the number
     * of bitmaps.
     */
    override fun sizeOf(key: K, value: Bitmap): Int {
        return value.allocationByteCount
    }
}
