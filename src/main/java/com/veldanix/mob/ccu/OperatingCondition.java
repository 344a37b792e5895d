/*
 * Reads the vehicle status (operating condition) of a bike through its CCU's base service.
 */
package com.veldanix.mob.ccu;

import com.veldanix.mob.services.base.params.VehicleStatus;

import org.jetbrains.annotations.NotNull;

public abstract class OperatingCondition extends LoginAndProcess {
    public interface Listener extends CcuServiceListener {
        void onSuccess(@NotNull VehicleStatus vehicleStatus);
    }

    public abstract void get(@NotNull String password, @NotNull String vin, @NotNull String networkAddress);

    public abstract void addListener(@NotNull Listener listener);

    public abstract void removeListener(@NotNull Listener listener);
}
