/*
 * State of the profile avatar transfer: set to STARTED before and FINISHED after each download.
 */
package com.veldanix.bikeapp.repo.impl

enum class SyncStatus {
    STARTED,
    FINISHED
}
