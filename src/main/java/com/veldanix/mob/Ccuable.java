/*
 * A CCU as its service listeners see it: identity, password and VIN, the Wi-Fi module, the CCU's
 * own state (firmware, status, logs, LED, system time), the vehicle's state and bike errors, and a
 * log.
 */
package com.veldanix.mob;

import com.veldanix.kmrc.request_response.exceptions.RrException;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.mob.services.base.params.BatteryStatus;
import com.veldanix.mob.services.base.params.BikeError;
import com.veldanix.mob.services.base.params.CcuStatus;
import com.veldanix.mob.services.base.params.VehicleStatus;

public interface Ccuable extends KLogger {
    String getCcuId();

    String getPassword();

    void setPassword(String password);

    String getVin();

    VinLookupMode getVinMode();

    void wifiSetState(String state) throws RrException;

    void wifiSetSsidAndPassohrase(String passphrase, String ssid) throws RrException;

    BatteryStatus getBatteryStatus();

    BikeError[] getNewRandomBikeErrors();

    VehicleStatus getNewRandomVehicleStatus();

    void eraseBikeErrors();

    String getCcuFirmwareVersion();

    byte[] getCcuLogs();

    CcuStatus getCcuStatus();

    void setLedBrightness(Integer brightness) throws RrException;

    void setUtcSystemTime(Long secondsSinceEpoch) throws RrException;

    void setFactoryResetState(String password);
}
