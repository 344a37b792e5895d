/*
 * Simulates a CCU in memory for the Ccuable interface. The constructor builds one CcuStatus and
 * one VehicleStatus, and every supported getter or setter reads or changes those two objects in
 * place. Getters hand out the live instances, so a caller holding an earlier result sees later
 * changes, such as a new battery voltage or a freshly randomized error list. Battery voltage is
 * drawn anew on each getBatteryStatus call and its warning is derived from it. Bike errors and
 * operation hours change only through the getNewRandom methods, eraseBikeErrors and
 * setFactoryResetState, and log text goes straight to the KLogger given at construction.
 */
package com.veldanix.mob.services.base.impl.grpc.shell;

import com.veldanix.kmrc.request_response.RRAction;
import com.veldanix.kmrc.request_response.RRServer;
import com.veldanix.kmrc.request_response.exceptions.RrException;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.mob.Ccuable;
import com.veldanix.mob.Service;
import com.veldanix.mob.ServiceType;
import com.veldanix.mob.VinLookupMode;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.exceptions.MobProtocolData;
import com.veldanix.mob.exceptions.MobWriteError;
import com.veldanix.mob.services.base.exceptions.BaseLedValueOutOfRange;
import com.veldanix.mob.services.base.params.BatteryStatus;
import com.veldanix.mob.services.base.params.BikeError;
import com.veldanix.mob.services.base.params.CcuStatus;
import com.veldanix.mob.services.base.params.VehicleStatus;
import com.veldanix.mob.services.logging.exceptions.LoggingBucketDoesNotExist;
import com.veldanix.mob.services.logging.exceptions.LoggingInvalidCcuMode;
import com.veldanix.mob.services.logging.params.BucketGetSpec;
import com.veldanix.mob.services.logging.params.BucketInfo;
import com.veldanix.mob.services.logging.params.LogStatus;
import com.veldanix.mob.services.ust.params.FcParams;
import com.veldanix.mob.services.ust.params.IcParams;
import com.veldanix.mob.services.ust.params.LcParams;
import com.veldanix.mob.services.ust.params.MapPoints;
import com.veldanix.mob.services.ust.params.TcParam;
import com.veldanix.mob.services.ust.params.UstParams;

import java.io.PrintStream;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class Ccu3Settings
        implements Ccuable
{
    /**
     * Receives all log and logErr output and is never replaced after construction.
     */
    private final KLogger kLogger;
    /**
     * The single CCU state object shared by getCcuId, getCcuStatus, setLedBrightness and
     * setUtcSystemTime; getCcuStatus returns this very instance.
     */
    private final CcuStatus ccuStatus;
    /**
     * The single vehicle state object; battery status, bike errors and operation hours all live
     * inside it and are changed in place rather than replaced.
     */
    private final VehicleStatus vehicleStatus;

    public Ccu3Settings(final KLogger kLogger)
    {
        this.kLogger = kLogger;
        ccuStatus = new CcuStatus();
        // The reset runs before the explicit values below so that those values are what the object
        // starts with, whatever the reset itself assigns.
        ccuStatus.setFactoryresetState();
        ccuStatus.setCcuId("CCUID-00001234");
        // 0x0004_0000 is 262144, and the used figure below, 131072, is exactly half of it.
        ccuStatus.setMemoryAvailable(0x0004_0000);
        ccuStatus.setMemoryUsed(0x0002_0000);

        vehicleStatus = new VehicleStatus();
        vehicleStatus.setFactoryresetState();
        // Picks the second entry of VehicleStatus.VALID_TYPES, set after the reset for the same
        // reason as the CCU values above.
        vehicleStatus.setType(VehicleStatus.VALID_TYPES[1]);
    }

    @Override
    public void delete()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public void eraseBikeErrors()
    {
        // Replaces the errors with an empty array rather than null, so callers of bikeErrors() can
        // iterate without a null check.
        vehicleStatus.setBikeErrors(new BikeError[0]);
    }

    @Override
    public BucketInfo[] eraseLoggingBucketData(final String s)
            throws MobProtocolData, MobWriteError, MobProtocolArg
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public PrintStream err()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public UstParams getAllUstParams()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public BatteryStatus getBatteryStatus()
    {
        // nextInt(0, 200) yields 0 to 199, and dividing by 10 gives 0.0 to 19.9 volts in steps of
        // 0.1; for example a draw of 95 gives 9.5.
        vehicleStatus.batteryStatus().setVoltage(ThreadLocalRandom.current().nextInt(0, 120 + 80)/10d);
        // Thresholds are checked lowest first: below 8 takes VALID_WARNINGS[2], 8 up to below 12
        // takes [1], and 12 or more takes [0]; the 9.5 example lands on [1], and exactly 12.0
        // lands on [0].
        if(vehicleStatus.batteryStatus().getVoltage() < 8)
            vehicleStatus.batteryStatus().setWarning(BatteryStatus.VALID_WARNINGS[2]);
        else if(vehicleStatus.batteryStatus().getVoltage() < 12)
            vehicleStatus.batteryStatus().setWarning(BatteryStatus.VALID_WARNINGS[1]);
        else
            vehicleStatus.batteryStatus().setWarning(BatteryStatus.VALID_WARNINGS[0]);
        // Returns the shared battery object, which the next call overwrites with a new voltage and
        // warning.
        return vehicleStatus.batteryStatus();
    }

    @Override
    public String getCcuFirmwareVersion()
    {
        return "CCUFW-2.18-beta";
    }

    @Override
    public String getCcuId()
    {
        return ccuStatus.ccuId();
    }

    @Override
    public byte[] getCcuLogs()
    {
        // Every call allocates a new all-zero array of 8 * 1024 + 1 = 8193 bytes; nothing is ever
        // written into it.
        return new byte[8 * 1024 + 1];
    }

    @Override
    public CcuStatus getCcuStatus()
    {
        // The live object is returned, not a copy, so changes a caller makes to it become this
        // simulator's state.
        return ccuStatus;
    }

    @Override
    public Boolean getLoggingAutStart()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public byte[] getLoggingBucket(final BucketGetSpec bucketGetSpec)
            throws LoggingInvalidCcuMode, MobProtocolData, LoggingBucketDoesNotExist
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public Integer getLoggingFollowUpTime()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public String getLoggingMode()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public LogStatus getLoggingStatus()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public BikeError[] getNewRandomBikeErrors()
    {
        // The new errors are stored in vehicleStatus, so the array returned here is also what
        // getNewRandomVehicleStatus exposes until the next randomization or eraseBikeErrors.
        vehicleStatus.randomBikeErrors();
        return vehicleStatus.bikeErrors();
    }

    @Override
    public VehicleStatus getNewRandomVehicleStatus()
    {
        vehicleStatus.randomBikeErrors();
        // Each call advances the running total by 0.1, for example 12.3 becomes 12.4; because this
        // is a double sum, repeated steps can drift slightly from exact tenths.
        vehicleStatus.operationHours().setTotal(vehicleStatus.operationHours().getTotal() + 0.1);
        // The same instance is returned on every call, so the errors and hours just changed are
        // visible through any reference obtained earlier.
        return vehicleStatus;
    }

    @Override
    public String getPassword()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public FcParams getUstFcParams()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public IcParams getUstIcParams()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public LcParams getUstLcParams()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public MapPoints getUstMapPoints()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public TcParam getUstTcParam()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public String getVin()
    {
        // A fixed value that is stored nowhere, so no state change alters it.
        return "VBKEXK208WM714856";
    }

    @Override
    public VinLookupMode getVinMode()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public void log(final String msg)
    {
        // Plain delegation; this class adds no prefix or filtering.
        kLogger.log(msg);
    }

    @Override
    public void logErr(final String msg)
    {
        kLogger.logErr(msg);
    }

    @Override
    public PrintStream out()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public void postSendAction(final RRServer rrServer, final RRAction.PostSendActionType postSendActionType)
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public void savePersistenceDb()
            throws MobWriteError
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public Map<ServiceType, Service> services()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public void setFactoryResetState(final String password)
    {
        // The string argument is ignored and only vehicleStatus is reset; ccuStatus, including LED
        // brightness and system time, keeps its values.
        vehicleStatus.setFactoryresetState();
    }

    @Override
    public void setLedBrightness(final Integer brightness)
            throws RrException
    {
        // Accepts 0 through 100 inclusive, so 0 and 100 pass while -1 or 101 throw before
        // ccuStatus is touched; a null Integer fails on unboxing with NullPointerException.
        if(brightness < 0 || brightness > 100)
            throw new BaseLedValueOutOfRange("ledBrightness value out of range");
        ccuStatus.setLedBrightness(brightness);
    }

    @Override
    public void setLoggingAutStart(final boolean b)
            throws MobWriteError
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public void setLoggingFollowUpTime(final Integer integer)
            throws MobWriteError
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public void setLoggingMode(final String s)
            throws MobWriteError
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public void setPassword(final String password)
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public void setUstFactorySettings()
            throws MobWriteError
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public void setUstParams(final UstParams ustParams)
            throws MobWriteError
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public void setUtcSystemTime(final Long secondsSinceEpoch)
            throws RrException
    {
        // Stored as given, with no range or null check.
        ccuStatus.setUtcSystemTime(secondsSinceEpoch);
    }

    @Override
    public void setVin(final String s)
            throws MobWriteError
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public void setVinMode(final VinLookupMode vinLookupMode)
            throws MobWriteError
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public void shutdown()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public void start()
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public void wifiSetSsidAndPassohrase(final String passphrase, final String ssid)
            throws MobWriteError
    {
        throw new RuntimeException("CCU3 not implemented");
    }

    @Override
    public void wifiSetState(final String state)
            throws MobWriteError
    {
        throw new RuntimeException("CCU3 not implemented");
    }
}
