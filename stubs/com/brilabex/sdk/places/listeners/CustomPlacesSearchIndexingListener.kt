/* Stand-in for the map engine's custom places search indexing listener (outside code). */
package com.brilabex.sdk.places.listeners

import com.brilabex.sdk.NativeMethodsReceiver

interface CustomPlacesSearchIndexingListener : NativeMethodsReceiver.NativeListener {
    enum class ErrorCode { UnknownError }

    fun onStarted(dataset: String)
    fun onSuccess(dataset: String)
    fun onError(dataset: String, errorCode: ErrorCode, message: String)
}
