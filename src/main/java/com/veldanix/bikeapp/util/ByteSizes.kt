/*
 * Byte counts in MiB (1 MiB = 1024 * 1024 bytes), as the memory cache logs them.
 */
package com.veldanix.bikeapp.util

fun bytesToMiB(bytes: Int): Float = bytes / (1024f * 1024f)
