/*
 * Claims a bike's CCU for the rider: logs in with the factory password and sets the rider's
 * application password (or logs in with it when already set), checks the VIN the CCU reports and
 * reads the vehicle status. Listeners hear the events, an error, or the success with the address,
 * password and VIN of the claimed CCU and its vehicle status.
 */
package com.veldanix.mob.ccu;

import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.mob.resolver.datamodel.BikeModel;
import com.veldanix.mob.services.base.params.VehicleStatus;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Claiming extends LoginAndProcess {
    public interface Listener extends CcuServiceListener {
        void onSuccess(@NotNull KTransportProtocol transportProtocol, @NotNull String networkAddress, @NotNull String password,
                       @NotNull String receivedVin, @NotNull VehicleStatus vehicleStatus);
    }

    public abstract void claim(@NotNull BikeModel bikeModel, @NotNull List<String> allowedSubStrings, @Nullable String friendlyName);

    public abstract void addListener(@NotNull Listener listener);

    public abstract void removeListener(@NotNull Listener listener);
}
