/*
 * Lists the reasons a sync row can fail, carried by SyncRowException.
 */
package com.veldanix.bikeapp.util

enum class SyncRowError {
    OFFLINE,
    ERROR,
    INCOMPLETE
}
