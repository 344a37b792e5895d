/*
 * Callback that receives the bytes read so far, the total length and a completion flag.
 */
package com.veldanix.bikeapp.util.manuals

interface ProgressListener {
    fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean)
}
