/*
 * One entry of the CUO's log index: the position, the file name and the size in bytes.
 */
package com.veldanix.mob.services.rpc.services

data class LogIndexEntry(val index: Int, val fileName: String, val size: Int)
