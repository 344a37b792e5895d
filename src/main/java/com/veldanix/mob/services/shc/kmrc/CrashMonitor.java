/*
 * The bike's side of the smart help call: with the ignition on it listens for the call manager
 * (the phone app), keeps the rider's SHC activation, turns the IMU's crash values into emergency
 * requests and reports their progress to its listeners.
 */
package com.veldanix.mob.services.shc.kmrc;

import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CrashMonitor {
    void open(@NotNull KTransportProtocol protocol, @NotNull TransportMap transportMap,
              @NotNull String callManagerIpAddress) throws IOException, RuntimeException;

    void open() throws IOException, RuntimeException;

    void close();

    void processImuSensorCrashValue(@NotNull CrashValue crashValue);

    void registerActivationListener(@Nullable CrashMonitorActivationListener listener);

    void registerEmergencyListener(@Nullable CrashMonitorEmergencyListener listener);

    void registerEmergencyProgressListener(@Nullable CrashMonitorEmergencyProgressListener listener);

    void registerMsgListener(@Nullable CrashMonitorMsgListener listener);

    void registerShcIndicatorListener(@Nullable CrashMonitorShcIndicatorListener listener);

    void rejectSlightEmergency();

    void toggleShcActivation();

    void turnIgnitionOff();

    void turnIgnitionOn(@NotNull KTransportProtocol protocol, @NotNull TransportMap transportMap,
                        @NotNull String callManagerIpAddress) throws IOException;
}
