/*
 * Forwards an event to receiveEventNotification, using the event's staticValue when set and
 * otherwise the non-null value passed in.
 */
@file:JvmName("LPFrameworkUtilsKt")

package com.zenribex.litpromx.modules.lpmain.util

fun LPInterface.postEventNotification(event: EventNotification, value: Any? = null) {
    val v = event.staticValue ?: value!!
    receiveEventNotification(event, v)
}
