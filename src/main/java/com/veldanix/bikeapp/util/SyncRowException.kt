/*
 * An exception that carries a SyncRowError, whose name becomes its message.
 */
package com.veldanix.bikeapp.util

class SyncRowException(val syncRowError: SyncRowError) : Exception(syncRowError.toString()) {

}
