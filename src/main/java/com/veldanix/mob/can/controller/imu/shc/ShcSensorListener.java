/*
 * What a ShcSensorReceiver reports of the IMU's LAS_SHC_Sensor message.
 */
package com.veldanix.mob.can.controller.imu.shc;

import com.veldanix.mob.can.CanReceiverListener;

public interface ShcSensorListener extends CanReceiverListener {
    void onAccidentDetected(ShcAccident accident);

    void onShcSensorFailure(boolean failure);
}
