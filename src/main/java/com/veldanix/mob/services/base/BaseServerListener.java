/*
 * The CCU side of the base service: answers each request with its response.
 */
package com.veldanix.mob.services.base;

import com.veldanix.mob.access.AccessControl;
import com.veldanix.mob.services.base.messages.BatteryStatusResponse;
import com.veldanix.mob.services.base.messages.BikeErrorsResponse;
import com.veldanix.mob.services.base.messages.EraseAllBikeErrorsResponse;
import com.veldanix.mob.services.base.messages.FactoryResetResponse;
import com.veldanix.mob.services.base.messages.GetCcuFwResponse;
import com.veldanix.mob.services.base.messages.GetCcuIdResponse;
import com.veldanix.mob.services.base.messages.GetCcuLogsResponse;
import com.veldanix.mob.services.base.messages.GetCcuStatusResponse;
import com.veldanix.mob.services.base.messages.GetKmrcVersionResponse;
import com.veldanix.mob.services.base.messages.GetVinResponse;
import com.veldanix.mob.services.base.messages.SetLedBrightResponse;
import com.veldanix.mob.services.base.messages.SetUtcSystemTimeResponse;
import com.veldanix.mob.services.base.messages.VehicleStatusResponse;

/**
 * Handlers called to answer base requests. Each request's process casts its listener to this type,
 * calls one method and keeps the returned response as its own.
 */
public interface BaseServerListener extends AccessControl {
    EraseAllBikeErrorsResponse onEraseAllBikeErrors();

    FactoryResetResponse onFactoryReset();

    BatteryStatusResponse onGetBatteryStatus();

    /**
     * BikeErrorsRequest.process calls this, and the BikeErrorsResponse returned, whether it holds
     * errors or only a failing Result, becomes that request's response.
     */
    BikeErrorsResponse onGetBikeErrors();

    GetCcuFwResponse onGetCcuFw();

    GetCcuIdResponse onGetCcuId();

    GetCcuLogsResponse onGetCcuLogs();

    GetCcuStatusResponse onGetCcuStatus();

    GetKmrcVersionResponse onGetKmrcVersion();

    VehicleStatusResponse onGetVehicleStatus();

    GetVinResponse onGetVin();

    /**
     * BaseResponseCodes has LED_VAL_OOR for a brightness out of range, and BaseLedValueOutOfRange
     * carries that code.
     */
    SetLedBrightResponse onSetLedBrightness(Integer brightness);

    SetUtcSystemTimeResponse onSetUtcSystemTime(Long secondsSinceEpoch);
}
