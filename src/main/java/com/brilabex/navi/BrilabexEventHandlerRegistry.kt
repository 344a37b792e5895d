/*
 * Holds the host app's BrilabexEventHandler, which the launcher sets before the module starts. The
 * module's screens report their events to it; handler is null until the host sets one. Callers use
 * both forms, the property and getHandler()/setHandler(), so both are offered.
 */
package com.brilabex.navi

object BrilabexEventHandlerRegistry {

    @get:JvmName("handlerValue")
    @set:JvmName("setHandlerValue")
    @Volatile
    var handler: BrilabexEventHandler? = null

    @JvmStatic
    fun getHandler(): BrilabexEventHandler? = handler

    @JvmStatic
    fun setHandler(eventHandler: BrilabexEventHandler?) {
        handler = eventHandler
    }
}
