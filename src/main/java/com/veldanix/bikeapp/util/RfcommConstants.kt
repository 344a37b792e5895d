/*
 * Defines a private log tag constant, usable only inside its own source file.
 */
package com.veldanix.bikeapp.util

private const val TAG = "RfcommHelper"
