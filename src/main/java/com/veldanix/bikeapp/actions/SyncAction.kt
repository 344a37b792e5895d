/*
 * The riding coach's sync of a bike's logs: takes a VIN typed into the sync dialog and cancels a
 * running log download.
 */
package com.veldanix.bikeapp.actions

interface SyncAction {
    fun execute(value: String)

    fun cancelLogDownload()
}
