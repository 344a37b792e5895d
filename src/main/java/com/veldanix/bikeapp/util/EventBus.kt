/*
 * Provides a process-wide publish and subscribe channel: post pushes any object into one shared
 * flow, and every active collector of events receives it.
 */
package com.veldanix.bikeapp.util

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Global event bus; posted events are delivered to collectors of [events].
 * When the buffer is full, the oldest events are dropped.
 */
object EventBus {

    enum class EventType {
        DialogDismissEvent,
    }

    private val mutableEvents =
        MutableSharedFlow<Any>(
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
            replay = 0,
            extraBufferCapacity = 10
        )

    val events: Flow<Any> = mutableEvents

    fun post(event: Any) {
        // tryEmit never suspends and its result is ignored; with replay at zero, an event posted
        // while nothing collects is discarded.
        mutableEvents.tryEmit(event)
    }

}
