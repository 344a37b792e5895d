/*
 * Answers storage queries from a StatFsHolder, converting byte counts to the requested unit and
 * passing null through unchanged.
 */
package com.brilabex.navi.managers.storage

import com.brilabex.navi.managers.storage.StorageManager.SizeUnit

class StorageManagerImpl(private val statHolder: StatFsHolder) : StorageManager {
    override val availableSpaceInBytes: Long?
        get() {
            // Refreshes first so free space is current, while total size is read from the cached
            // stats without a refresh.
            statHolder.restat()
            return statHolder.availableBytes
        }

    override fun getAvailableSpaceInSizeUnit(sizeUnit: SizeUnit): Float? = availableSpaceInBytes?.let { sizeUnit.convertFromBytes(it) }

    override val totalSpaceInBytes: Long?
        get() = statHolder.totalBytes

    override fun getTotalSpaceInSizeUnit(sizeUnit: SizeUnit): Float? = totalSpaceInBytes?.let { sizeUnit.convertFromBytes(it) }
}
