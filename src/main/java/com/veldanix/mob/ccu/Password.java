/*
 * Answer of the rider when a CCU password is asked for: the password entered, or cancel.
 */
package com.veldanix.mob.ccu;

import org.jetbrains.annotations.NotNull;

public interface Password {
    void onEntered(@NotNull String ccuPassword);

    void onCanceled();
}
