/*
 * Turns received DASH_Driv_Sens_Req messages into listener callbacks, one for each switch and
 * setting, in the form of CcuStatusReceiver: a callback fires only when its signal changed (or the
 * message is flagged initial); a code without a constant is not reported.
 */
package com.veldanix.mob.can.controller.dash.drvsens;

import com.veldanix.mob.can.CanReceiverBase;
import com.veldanix.mob.can.messages.CanMessageBase;
import com.veldanix.mob.can.messages.generated.DASH_Driv_Sens_Req_1361;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the last decoded DASH_Driv_Sens_Req values in the inherited messageCache and compares each
 * new message with it signal by signal. That cache is the only state kept between calls, so every
 * dispatch both reads it and writes it.
 */
public class DrvSensorReceiver extends CanReceiverBase {
	/**
	 * Kept as the concrete listener type so the typed callbacks can be called without a cast; the
	 * same object is also handed to the base class.
	 */
	private final DrvSensorListener drvSensorListener;

	public DrvSensorReceiver(@NotNull DrvSensorListener drvSensorListener) {
		// dispatchCanMessage casts the inherited messageCache to DASH_Driv_Sens_Req_1361, and the
		// message passed here is of that type. The sender tag equals that message's SENDER
		// constant.
		super(new DASH_Driv_Sens_Req_1361(), drvSensorListener, "DASH");
		this.drvSensorListener = drvSensorListener;
	}

	@Override
	public void dispatchCanMessage(@NotNull final CanMessageBase canMessage, final boolean isInitialMessage) {
		// This cast runs before the type check below, so it depends on how the cache was set up,
		// not on the incoming message.
		final DASH_Driv_Sens_Req_1361 messageCache = (DASH_Driv_Sens_Req_1361) this.messageCache;
		// Any other message type returns here, with the cache unchanged and no callback.
		if (!(canMessage instanceof DASH_Driv_Sens_Req_1361)) {
			return;
		}
		final DASH_Driv_Sens_Req_1361 message = (DASH_Driv_Sens_Req_1361) canMessage;
		// Every signal goes through the same three steps: compare with the cached raw value, copy
		// the new raw value into the cache, then decode from the cache. With isInitialMessage set,
		// every signal is reported even if it is unchanged. Example: the cache holds 0 and the
		// message carries 1, so the cache becomes 1 and onAraSwitchEvent gets the constant for 1;
		// a following message that still carries 1 fires nothing.
		if (isInitialMessage || message.DASH_ARA_Switch.get() != messageCache.DASH_ARA_Switch.get()) {
			// The cache is written before decoding. A raw code with no constant is therefore still
			// remembered, and it stays silent until the signal changes again.
			messageCache.DASH_ARA_Switch.set(message.DASH_ARA_Switch.get());
			SwitchEvent value = SwitchEvent.valueOf((int) messageCache.DASH_ARA_Switch.get());
			if (value != null) {
				drvSensorListener.onAraSwitchEvent(value);
			}
		}
		if (isInitialMessage || message.DASH_BT_Switch.get() != messageCache.DASH_BT_Switch.get()) {
			messageCache.DASH_BT_Switch.set(message.DASH_BT_Switch.get());
			SwitchEvent value = SwitchEvent.valueOf((int) messageCache.DASH_BT_Switch.get());
			if (value != null) {
				drvSensorListener.onBluetoothSwitchEvent(value);
			}
		}
		// This 2-bit setting is checked third although it is declared later in the message.
		// Callbacks from one message reach the listener in the order of these blocks, not in field
		// order.
		if (isInitialMessage || message.DASH_Coming_Home_Light_Req.get() != messageCache.DASH_Coming_Home_Light_Req.get()) {
			messageCache.DASH_Coming_Home_Light_Req.set(message.DASH_Coming_Home_Light_Req.get());
			ComingHomeLight value = ComingHomeLight.valueOf((int) messageCache.DASH_Coming_Home_Light_Req.get());
			if (value != null) {
				drvSensorListener.onComingHomeLightChanged(value);
			}
		}
		if (isInitialMessage || message.DASH_Corded_Headset_Switch.get() != messageCache.DASH_Corded_Headset_Switch.get()) {
			messageCache.DASH_Corded_Headset_Switch.set(message.DASH_Corded_Headset_Switch.get());
			SwitchEvent value = SwitchEvent.valueOf((int) messageCache.DASH_Corded_Headset_Switch.get());
			if (value != null) {
				drvSensorListener.onCordedHeadsetSwitchEvent(value);
			}
		}
		if (isInitialMessage || message.DASH_DRL_Switch.get() != messageCache.DASH_DRL_Switch.get()) {
			messageCache.DASH_DRL_Switch.set(message.DASH_DRL_Switch.get());
			SwitchEvent value = SwitchEvent.valueOf((int) messageCache.DASH_DRL_Switch.get());
			if (value != null) {
				drvSensorListener.onDrlSwitchEvent(value);
			}
		}
		// This is a 2-bit signal, so valueOf sees raw codes 0 to 3; only the codes that have a
		// GripHeatLevel constant reach the listener.
		if (isInitialMessage || message.DASH_Grip_Heat_Level_Req.get() != messageCache.DASH_Grip_Heat_Level_Req.get()) {
			messageCache.DASH_Grip_Heat_Level_Req.set(message.DASH_Grip_Heat_Level_Req.get());
			GripHeatLevel value = GripHeatLevel.valueOf((int) messageCache.DASH_Grip_Heat_Level_Req.get());
			if (value != null) {
				drvSensorListener.onGripHeatLevelChanged(value);
			}
		}
		// This is a 1-bit signal, so only codes 0 and 1 can arrive here.
		if (isInitialMessage || message.DASH_Grip_Installation.get() != messageCache.DASH_Grip_Installation.get()) {
			messageCache.DASH_Grip_Installation.set(message.DASH_Grip_Installation.get());
			GripInstallationState value = GripInstallationState.valueOf((int) messageCache.DASH_Grip_Installation.get());
			if (value != null) {
				drvSensorListener.onGripInstallationStateChanged(value);
			}
		}
		if (isInitialMessage || message.DASH_HBS_Brightness_Reques.get() != messageCache.DASH_HBS_Brightness_Reques.get()) {
			messageCache.DASH_HBS_Brightness_Reques.set(message.DASH_HBS_Brightness_Reques.get());
			HbsBrightness value = HbsBrightness.valueOf((int) messageCache.DASH_HBS_Brightness_Reques.get());
			if (value != null) {
				drvSensorListener.onHbsBrightnessChanged(value);
			}
		}
		if (isInitialMessage || message.DASH_LDD_Switch.get() != messageCache.DASH_LDD_Switch.get()) {
			messageCache.DASH_LDD_Switch.set(message.DASH_LDD_Switch.get());
			SwitchEvent value = SwitchEvent.valueOf((int) messageCache.DASH_LDD_Switch.get());
			if (value != null) {
				drvSensorListener.onLddSwitchEvent(value);
			}
		}
		// When PressureWarning.valueOf returns null, the callback is skipped but the cache keeps
		// the new code, so the same code is not looked up again on the next message.
		if (isInitialMessage || message.DASH_Warning_Press_Request.get() != messageCache.DASH_Warning_Press_Request.get()) {
			messageCache.DASH_Warning_Press_Request.set(message.DASH_Warning_Press_Request.get());
			PressureWarning value = PressureWarning.valueOf((int) messageCache.DASH_Warning_Press_Request.get());
			if (value != null) {
				drvSensorListener.onPressureWarning(value);
			}
		}
		if (isInitialMessage || message.DASH_SHC_Suppress_Switch.get() != messageCache.DASH_SHC_Suppress_Switch.get()) {
			messageCache.DASH_SHC_Suppress_Switch.set(message.DASH_SHC_Suppress_Switch.get());
			SwitchEvent value = SwitchEvent.valueOf((int) messageCache.DASH_SHC_Suppress_Switch.get());
			if (value != null) {
				drvSensorListener.onShcSuppressSwitchEvent(value);
			}
		}
		// The last block; once it has run, the cache matches the incoming message in every signal
		// handled here.
		if (isInitialMessage || message.DASH_SHC_Switch.get() != messageCache.DASH_SHC_Switch.get()) {
			messageCache.DASH_SHC_Switch.set(message.DASH_SHC_Switch.get());
			SwitchEvent value = SwitchEvent.valueOf((int) messageCache.DASH_SHC_Switch.get());
			if (value != null) {
				drvSensorListener.onShcSwitchEvent(value);
			}
		}
	}
}
