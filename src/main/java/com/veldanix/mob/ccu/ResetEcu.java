/*
 * Resets the engine control unit's parameters through the CCU's user settings service.
 */
package com.veldanix.mob.ccu;

import org.jetbrains.annotations.NotNull;

public abstract class ResetEcu extends LoginAndProcess {
    public interface Listener extends CcuServiceListener {
        void onSuccess();
    }

    public abstract void trigger(@NotNull String password, @NotNull String vin, @NotNull String networkAddress);

    public abstract void addListener(@NotNull Listener listener);

    public abstract void removeListener(@NotNull Listener listener);
}
