/*
 * Converts Int byte counts to and from mebibytes of 1,048,576 bytes.
 */
package com.veldanix.bikeapp.util

private const val BYTES_PER_MIB = 1024 * 1024
/**
 * Integer division truncates, so 3,000,000 bytes gives 2.
 */
fun Int.MiBFromByteCount() = this / BYTES_PER_MIB
fun Int.MiBToByteCount() = this * BYTES_PER_MIB
