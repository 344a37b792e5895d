/*
 * Stands in for what a bike's connectivity unit (a device) shows at Bluetooth LE: the name it
 * advertises, its GATT services, and its side of one link. The phone connects, writes
 * characteristics and switches their notifications on; the unit notifies values over the link and
 * may drop it (out of range, reboot). The host's Bluetooth joins a unit to the phone.
 */
package com.veldanix.mob.standin

import java.util.UUID

interface StandInUnit {
    /** The name the unit advertises. */
    val name: String

    /** The unit's GATT services (all advertised), each with its characteristics. */
    val services: Map<UUID, List<UUID>>

    /** The phone connected over [link]. */
    fun linkUp(link: Link)

    /** The phone disconnected. */
    fun linkDown()

    /** The phone wrote [value] to [characteristic]. */
    fun onWrite(characteristic: UUID, value: ByteArray)

    /** The phone switched the notifications (or indications) of [characteristic] on. */
    fun onSubscribe(characteristic: UUID) {}

    /** The unit's end of a link. */
    interface Link {
        /** Notifies (or indicates) [value] of [characteristic]; the phone gets it once it switched that on. */
        fun notify(service: UUID, characteristic: UUID, value: ByteArray)

        /** The unit ends the link. */
        fun drop()
    }
}
