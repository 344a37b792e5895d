/*
 * Wraps one LAS_SHC_Sensor_1373 message in CanSenderBase and sets its accident event and failure
 * signals, each setter calling check() before casting canMessage to that type.
 */
package com.veldanix.mob.can.controller.imu.shc;

import com.veldanix.mob.can.CanSenderBase;
import com.veldanix.mob.can.messages.generated.LAS_SHC_Sensor_1373;

public class ShcSensorSender extends CanSenderBase {

	public ShcSensorSender() {
		super(new LAS_SHC_Sensor_1373(), 500, "IMU");
	}
	
	public void setShcAccidentEvent(ShcAccident shcAccident) {
		check();
		var msg = (LAS_SHC_Sensor_1373) canMessage;
		// Stores the enum's numeric code, so SLIGHT_ACCIDENT writes 2; a null argument throws
		// here.
		msg.LAS_SHC_Event.set(shcAccident.getValue());
	}
	
	public void setShcAccidentFailure(boolean shcFailure) {
		check();
		var msg = (LAS_SHC_Sensor_1373) canMessage;
		// true is written as 1, false as 0.
		msg.LAS_SHC_Failure.set(shcFailure ? 1L : 0L);
	}
}
