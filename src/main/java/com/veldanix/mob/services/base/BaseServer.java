/*
 * Server of a CCU's base service.
 */
package com.veldanix.mob.services.base;

import com.veldanix.kmrc.io.Connectable;

public interface BaseServer extends Connectable {
}
