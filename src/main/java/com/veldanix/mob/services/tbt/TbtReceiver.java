/*
 * The dashboard's side of the (legacy) turn-by-turn service: it accepts the navigation app and
 * hands each guidance state it is sent to its TbtReceiverEvent. Implemented over KMRC.
 */
package com.veldanix.mob.services.tbt;

import com.veldanix.kmrc.io.Connectable;

public interface TbtReceiver extends Connectable {
}
