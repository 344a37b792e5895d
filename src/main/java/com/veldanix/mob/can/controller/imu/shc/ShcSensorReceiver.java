/*
 * Turns received LAS_SHC_Sensor messages into listener callbacks (accident event, sensor failure),
 * each only when its signal changed, in the form of CcuStatusReceiver.
 */
package com.veldanix.mob.can.controller.imu.shc;

import com.veldanix.mob.can.CanReceiverBase;
import com.veldanix.mob.can.messages.CanMessageBase;
import com.veldanix.mob.can.messages.generated.LAS_SHC_Sensor_1373;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the last LAS_SHC_Sensor values in the inherited messageCache and reports a signal only
 * when it differs from that copy, or on an initial message.
 */
public class ShcSensorReceiver extends CanReceiverBase {
	private final ShcSensorListener shcSensorListener;

	public ShcSensorReceiver(@NotNull ShcSensorListener shcSensorListener) {
		super(new LAS_SHC_Sensor_1373(), shcSensorListener, "IMU");
		this.shcSensorListener = shcSensorListener;
	}

	@Override
	public void dispatchCanMessage(@NotNull final CanMessageBase canMessage, final boolean isInitialMessage) {
		final LAS_SHC_Sensor_1373 messageCache = (LAS_SHC_Sensor_1373) this.messageCache;
		if (!(canMessage instanceof LAS_SHC_Sensor_1373)) {
			return;
		}
		final LAS_SHC_Sensor_1373 message = (LAS_SHC_Sensor_1373) canMessage;
		if (isInitialMessage || message.LAS_SHC_Event.get() != messageCache.LAS_SHC_Event.get()) {
			// The event code is stored before decoding, so a code with no ShcAccident constant is
			// remembered and is not looked up again until it changes.
			messageCache.LAS_SHC_Event.set(message.LAS_SHC_Event.get());
			ShcAccident accident = ShcAccident.valueOf((int) messageCache.LAS_SHC_Event.get());
			if (accident != null) {
				shcSensorListener.onAccidentDetected(accident);
			}
		}
		if (isInitialMessage || message.LAS_SHC_Failure.get() != messageCache.LAS_SHC_Failure.get()) {
			messageCache.LAS_SHC_Failure.set(message.LAS_SHC_Failure.get());
			// Any nonzero raw value counts as a failure. There is no enum lookup here, so this
			// callback fires on every change, including a change back to 0 (false).
			shcSensorListener.onShcSensorFailure(messageCache.LAS_SHC_Failure.get() != 0);
		}
	}
}
