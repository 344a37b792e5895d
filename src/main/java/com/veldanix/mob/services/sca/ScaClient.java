/*
 * The app's side of the handlebar (SCA) service: a connection that receives the handlebar keys.
 */
package com.veldanix.mob.services.sca;

import com.veldanix.kmrc.io.Connectable;

public interface ScaClient extends Connectable {
}
