/*
 * Provides helpers to convert dp to pixels, sum the bytes under a file tree, suspend on an OkHttp
 * call, and throttle a flow. Cancelling the awaiting coroutine cancels the call, and the throttle
 * keeps only the newest pending item.
 */
package com.pelverix.navigation.mapbox

import android.content.Context
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The result is truncated toward zero, so 1.5dp at density 2.0 gives 3, but 0.3dp at density 1.5
 * gives 0.
 */
fun Context.dpToPx(dp: Float) =
    (dp * resources.displayMetrics.density).toInt()

/**
 * A plain file lists no children, so only its own length counts.
 */
fun directorySize(file: File): Long = file.length() + (file.listFiles()?.sumOf { directorySize(it) } ?: 0L)

suspend fun Call.executeAsync(): Response = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    this.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // Only report the failure if the coroutine has not been cancelled.
            if (!continuation.isCancelled) {
                continuation.resumeWithException(e)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            // The caller takes ownership of the returned response.
            continuation.resume(response)
        }
    })
}

// Emits at most one item per period; an item arriving too early is delayed and may be replaced by a newer one.
fun <T> Flow<T>.throttleLatest(period: Duration): Flow<T> = channelFlow {
    var previousItemTime = -1L
    conflate().collectLatest { item ->
        val currentTime = System.currentTimeMillis()
        // With a 1000 ms period and a send at 5000, an item arriving at 5400 waits 600 ms; a newer
        // item arriving during that wait cancels it.
        val nextItemTime = previousItemTime + period.inWholeMilliseconds
        if (previousItemTime == -1L || currentTime > nextItemTime) {
            send(item)
            previousItemTime = currentTime
        } else {
            delay(nextItemTime - currentTime)
            send(item)
            previousItemTime = System.currentTimeMillis()
        }
    }
}
