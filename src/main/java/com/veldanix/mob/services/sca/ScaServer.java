/*
 * The bike's side of the handlebar (SCA) service: sends each key pressed to the connected app.
 */
package com.veldanix.mob.services.sca;

import com.veldanix.kmrc.io.Connectable;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface ScaServer extends Connectable {
    void onKeyPressed(@NotNull KeyEvent keyEvent) throws IOException;
}
