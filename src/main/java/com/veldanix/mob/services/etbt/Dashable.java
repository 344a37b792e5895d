/*
 * The dashboard side of the extended turn-by-turn service: it receives what a Navable sends and
 * reports it to its DashableListener.
 */
package com.veldanix.mob.services.etbt;

import com.veldanix.kmrc.io.Connectable;

public interface Dashable extends Connectable {
}
